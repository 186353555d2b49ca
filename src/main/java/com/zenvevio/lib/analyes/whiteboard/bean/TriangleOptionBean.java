/*
 * Parses a triangle's option array into a new bean: stroke width, colour, the second and third
 * vertices exactly as sent, and a fill flag.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * triangle: [width, color, x2, y2, x3, y3, sincere (1: filled)], the vertices unscaled.
 */
public class TriangleOptionBean extends BaseSocketEventFactory {
    int width;
    String color;
    double x2;
    double y2;
    double x3;
    double y3;
    /**
     * Has a getter but no setter, so only create writes it.
     */
    int sincere;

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

    public double getX3() {
        return x3;
    }

    public void setX3(double x3) {
        this.x3 = x3;
    }

    public double getY3() {
        return y3;
    }

    public void setY3(double y3) {
        this.y3 = y3;
    }

    public int getSincere() {
        return sincere;
    }

    /**
     * Every read is lenient: a missing width, vertex coordinate or fill flag becomes 0, and a
     * missing colour becomes black. Example: [2, "red", 10, 20] gives width 2, red, vertices (10,
     * 20) and (0, 0), unfilled.
     */
    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        TriangleOptionBean s = new TriangleOptionBean();
        s.setWidth(jsonArray.optInt(0));
        s.setColor(jsonArray.optString(1, "black"));
        s.setX2(jsonArray.optDouble(2, 0));
        s.setY2(jsonArray.optDouble(3, 0));
        s.setX3(jsonArray.optDouble(4, 0));
        s.setY3(jsonArray.optDouble(5, 0));
        s.sincere = jsonArray.optInt(6);
        return s;
    }
}
