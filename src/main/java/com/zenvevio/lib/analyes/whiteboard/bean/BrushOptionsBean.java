/*
 * Parses brush settings from a JSON array in which index 0 is the radius and index 1 the colour
 * string.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class BrushOptionsBean extends BaseSocketEventFactory {

    /**
     * brushColor
     */
    String brushColor;
    /**
     * brushRadius
     */
    int brushRadius;

    public String getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(String brushColor) {
        this.brushColor = brushColor;
    }

    public int getBrushRadius() {
        return brushRadius;
    }

    public void setBrushRadius(int brushRadius) {
        this.brushRadius = brushRadius;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        BrushOptionsBean s = new BrushOptionsBean();
        // With fewer than two entries the colour falls back to "black"; with an empty array the
        // radius also stays 0.
        if (jsonArray.length() >= 2) {
            s.setBrushColor(jsonArray.getString(1));
        } else {
            s.setBrushColor("black");
        }
        if (jsonArray.length() >= 1) {
            // For [5,"rgba(72,194,64,0)"] this gives radius 5 and that colour string.
            s.setBrushRadius(jsonArray.getInt(0));
        }
        return s;
    }
}
