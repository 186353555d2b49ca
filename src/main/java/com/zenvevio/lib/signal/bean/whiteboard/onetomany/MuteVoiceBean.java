/*
 * Pairs a muted flag with a mobile string. The two-argument constructor sets both, while the
 * no-argument constructor leaves them false and null. Neither field can change after construction.
 */
package com.zenvevio.lib.signal.bean.whiteboard.onetomany;

public class MuteVoiceBean {
    private boolean ismuted;//是否禁言
    private String mobile;

    public MuteVoiceBean(boolean ismuted, String mobile) {
        this.ismuted = ismuted;
        this.mobile = mobile;
    }

    public MuteVoiceBean() {
    }

    public boolean isIsmuted() {
        return ismuted;
    }

    public String getMobile() {
        return mobile;
    }
}
