/*
 * Parses the rectangle eraser's option array into a new bean holding its width.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * eraserrectangle: [first (width)]
 */
public class EraserRectangle extends BaseSocketEventFactory {
    int first;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        EraserRectangle s = new EraserRectangle();
        // An empty array yields width 0; a first entry getInt can't read as a number makes create
        // throw JSONException.
        if (jsonArray.length() >= 1) {
            s.setFirst(jsonArray.getInt(0));
        }
        return s;
    }
}
