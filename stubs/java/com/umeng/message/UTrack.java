package com.umeng.message;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * holder of the alias callback.
 */
public final class UTrack {

    private UTrack() {
    }

    /** The answer to an alias change. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
