/*
 * Holds a flag and a mobile string, both set through setters; only the flag has a getter, so the
 * mobile value cannot be read back from this class.
 */
package com.zenvevio.lib.signal.bean.whiteboard.onetomany;

public class AnswerAskBean {
    private boolean flag;
    private String mobile;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
