package com.zenvevio.lib.analyes.course;

import org.json.JSONObject;

/**
 * A game (zmg) message for the courseware page: its action and data.
 */
public class ZmgActionBean {
    private String action;
    private JSONObject data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
