package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * An editable figure (polygon, line, dashed line, arrow, ellipse, circle, axes): the whole event
 * [x, y, actionId, name, [penWidth, penColor, [x0, y0, x1, y1, ...]], ...]. The points are
 * unscaled; markInfoList holds the mark index of each point.
 */
public class WhiteBoardToolEditBean extends BaseSocketEventFactory {
    public float penWidth;
    public String penColor;
    public float[] points = new float[0];
    private ArrayList markInfoList;

    public ArrayList getMarkInfoList() {
        return markInfoList;
    }

    public void setMarkInfoList(ArrayList markInfoList) {
        this.markInfoList = markInfoList;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        WhiteBoardToolEditBean s = new WhiteBoardToolEditBean();
        JSONArray options = jsonArray.optJSONArray(4);
        if (options == null) {
            return s;
        }
        s.penWidth = (float) options.optDouble(0, 1);
        s.penColor = options.optString(1, "black");
        JSONArray points = options.optJSONArray(2);
        if (points != null) {
            s.points = new float[points.length()];
            for (int i = 0; i < points.length(); i++) {
                s.points[i] = (float) points.getDouble(i);
            }
        }
        return s;
    }
}
