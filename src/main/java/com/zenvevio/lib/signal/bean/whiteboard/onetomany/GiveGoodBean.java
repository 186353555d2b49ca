package com.zenvevio.lib.signal.bean.whiteboard.onetomany;

/**
 * The teacher praises a student (by mobile).
 */
public class GiveGoodBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
