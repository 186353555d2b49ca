/*
 * Parses a star's option array into a new bean; the bean has getters only, so create writes the
 * fields directly.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * star: [starRadius (width), starColor, sincere (1: filled)]
 */
public class StarOptionsBean extends BaseSocketEventFactory {
    int starRadius;
    String starColor;
    int sincere;

    public int getStarRadius() {
        return starRadius;
    }

    public String getStarColor() {
        return starColor;
    }

    public int getSincere() {
        return sincere;
    }

    /**
     * Missing entries read as radius 0, colour black and fill 0 (not filled). For example, [6]
     * gives radius 6, black, unfilled.
     */
    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        StarOptionsBean s = new StarOptionsBean();
        s.starRadius = jsonArray.optInt(0);
        s.starColor = jsonArray.optString(1, "black");
        s.sincere = jsonArray.optInt(2);
        return s;
    }
}
