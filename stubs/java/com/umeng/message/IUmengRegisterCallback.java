package com.umeng.message;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * the answer to a push registration.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
