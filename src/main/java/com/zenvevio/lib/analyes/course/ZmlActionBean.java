package com.zenvevio.lib.analyes.course;

/**
 * A "zmlMessage" for the courseware page: its action (e.g. "scrollTop", "setHeightRatio") and
 * data (a ScrollTopBean, a ratio or a JSONObject).
 */
public class ZmlActionBean {
    private String action;
    private Object data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
