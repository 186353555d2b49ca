package com.geetest.sdk;

/**
 * Stand-in for the GeeTest captcha SDK (com.geetest.sdk), a proprietary sign-in service SDK that is not served:
 * the steps of a verification, reported to the app.
 */
public abstract class GT3Listener {

    public abstract void onApi1Result(String result);

    public abstract void onDialogReady(String duration);

    /** The user passed the captcha: JSON with geetest_challenge, geetest_validate, geetest_seccode. */
    public abstract void onDialogResult(String result);

    public abstract void onApi2Result(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    /** The flow has started: the app fetches the challenge (API 1) and hands it over. */
    public abstract void onButtonClick();
}
