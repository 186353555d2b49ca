/*
 * Parses a line arrow's option array into a new bean holding width, colour and the end point
 * exactly as sent, each read leniently by position.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * linearrow: [width, color, x2, y2], the end point unscaled.
 */
public class LinearrowOptionBean extends BaseSocketEventFactory {
    int width;
    String color;
    double x2;
    double y2;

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

    public double getX2() {
        return x2;
    }

    public void setX2(double x2) {
        this.x2 = x2;
    }

    public double getY2() {
        return y2;
    }

    public void setY2(double y2) {
        this.y2 = y2;
    }

    /**
     * The opt getters never throw here: missing or unreadable numbers become 0 and a missing
     * colour becomes black. So [4, "red"] gives width 4, red, end point (0, 0). No scaling happens
     * in this method.
     */
    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        LinearrowOptionBean s = new LinearrowOptionBean();
        s.setWidth(jsonArray.optInt(0));
        s.setColor(jsonArray.optString(1, "black"));
        s.setX2(jsonArray.optDouble(2, 0));
        s.setY2(jsonArray.optDouble(3, 0));
        return s;
    }
}
