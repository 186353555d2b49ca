/*
 * Parses a line's option array into a new bean, reading width, colour and type by position with
 * strict getters behind length checks.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * line: [width, color, type (1: kept horizontal or vertical)]
 */
public class LineSegment extends BaseSocketEventFactory {
    int width;
    String color;
    int type;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each length check lets a short array fall back: width and type to 0, colour to black. For
     * example, [2] gives width 2, black, type 0. A width or type that is present but not numeric
     * makes getInt throw JSONException.
     */
    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        LineSegment s = new LineSegment();
        if (jsonArray.length() >= 1) {
            s.setWidth(jsonArray.getInt(0));
        }
        s.setColor(jsonArray.length() >= 2 ? jsonArray.getString(1) : "black");
        if (jsonArray.length() >= 3) {
            s.setType(jsonArray.getInt(2));
        }
        return s;
    }
}
