/*
 * Parses the eraser's one-element option array into a fresh bean holding the radius.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * eraser: [eraserRadius]
 */
public class EraserOptionsBean extends BaseSocketEventFactory {
    int eraserRadius;

    public int getEraserRadius() {
        return eraserRadius;
    }

    public void setEraserRadius(int eraserRadius) {
        this.eraserRadius = eraserRadius;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        EraserOptionsBean s = new EraserOptionsBean();
        // The length guard lets [] leave the radius at 0, but a first entry that isn't numeric
        // still makes getInt throw JSONException.
        if (jsonArray.length() >= 1) {
            s.setEraserRadius(jsonArray.getInt(0));
        }
        return s;
    }
}
