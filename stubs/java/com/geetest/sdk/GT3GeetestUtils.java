package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the GeeTest captcha SDK (com.geetest.sdk), a proprietary sign-in service SDK that is not served:
 * runs a verification. There is no captcha service or dialog here: once the app has handed over
 * a challenge (API 1, success 1), the user counts as having passed, and the listener gets
 * onDialogReady and then onDialogResult for that challenge (validate = the challenge, seccode =
 * validate + "|jordan"), on the main thread.
 */
public class GT3GeetestUtils {

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private GT3ConfigBean mConfig;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        mConfig = config;
    }

    /** Starts a flow in which the app fetches the challenge itself (onButtonClick). */
    public void startCustomFlow() {
        if (mConfig != null && mConfig.getListener() != null) {
            mConfig.getListener().onButtonClick();
        }
    }

    /** Shows the captcha for the challenge in the config's API 1 JSON. */
    public void getGeetest() {
        if (mConfig == null || mConfig.getListener() == null || mConfig.getApi1Json() == null) {
            return;
        }
        final GT3Listener listener = mConfig.getListener();
        final JSONObject api1 = mConfig.getApi1Json();
        if (api1.optInt("success") != 1) {
            return;
        }
        final String challenge = api1.optString("challenge");
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onApi1Result(api1.toString());
                listener.onDialogReady("0");
                JSONObject result = new JSONObject();
                try {
                    result.put("geetest_challenge", challenge);
                    result.put("geetest_validate", challenge);
                    result.put("geetest_seccode", challenge + "|jordan");
                } catch (JSONException e) {
                    listener.onFailed(new GT3ErrorBean("-1", e.getMessage()));
                    return;
                }
                listener.onDialogResult(result.toString());
            }
        });
    }

    /** The app's second check (API 2) passed. */
    public void showSuccessDialog() {
        if (mConfig != null && mConfig.getListener() != null) {
            mConfig.getListener().onSuccess("");
        }
    }

    /** The app's second check (API 2) failed. */
    public void showFailedDialog() {
        if (mConfig != null && mConfig.getListener() != null) {
            mConfig.getListener().onFailed(new GT3ErrorBean("api2", "second check failed"));
        }
    }

    public void dismissGeetestDialog() {
    }

    public void destory() {
        mMain.removeCallbacksAndMessages(null);
        mConfig = null;
    }
}
