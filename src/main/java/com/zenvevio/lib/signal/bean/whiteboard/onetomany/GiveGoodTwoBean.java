/*
 * Carries one mobile string, fixed at construction and returned unchanged by getMobile.
 */
package com.zenvevio.lib.signal.bean.whiteboard.onetomany;

public class GiveGoodTwoBean {
    private String mobile;

    public GiveGoodTwoBean(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
