/*
 * Holds a scroll ratio, an attached JSONObject and a uid. The uid has a setter but no getter in
 * this class.
 */
package com.zenvevio.lib.analyes.course;

import org.json.JSONObject;

public class ScrollTopBean {
    private int uid;
    private double scrollRatio;
    private JSONObject object;

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public double getScrollRatio() {
        return scrollRatio;
    }

    public void setScrollRatio(double scrollRatio) {
        this.scrollRatio = scrollRatio;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
