package com.geetest.sdk;

/**
 * Stand-in for the GeeTest captcha SDK (com.geetest.sdk), a proprietary sign-in service SDK that is not served:
 * why a verification failed.
 */
public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
