/*
 * Parses an ellipse's option array into a fresh bean through create, which reads by position and
 * never throws on a short array: each missing number becomes 0 and a missing colour becomes black.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * ellipse: [first (width), second (1: filled), color, third (1: circle)]
 */
public class EllipseOptionsBean extends BaseSocketEventFactory {
    int first;
    int second;
    String color;
    int third;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    /**
     * Builds a new instance instead of filling this one, so the receiver only acts as a factory.
     * Example: [3, 1] gives width 3, filled, black, not a circle (third 0).
     */
    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        EllipseOptionsBean s = new EllipseOptionsBean();
        s.setFirst(jsonArray.optInt(0));
        s.setSecond(jsonArray.optInt(1));
        s.setColor(jsonArray.optString(2, "black"));
        s.setThird(jsonArray.optInt(3));
        return s;
    }
}
