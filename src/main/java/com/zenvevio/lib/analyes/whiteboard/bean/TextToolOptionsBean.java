/*
 * Parses a whole text-tool event, not just its options: size and colour come from the nested array
 * at index 4, and the text comes from index 6.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * texttool: the whole event [x, y, actionId, "texttool", [first (size), color], isEnd, text].
 */
public class TextToolOptionsBean extends BaseSocketEventFactory {
    int first;
    String color;
    public String text;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        TextToolOptionsBean s = new TextToolOptionsBean();
        // optJSONArray gives null when index 4 is missing or isn't an array; size then stays 0 and
        // colour stays null rather than black.
        JSONArray options = jsonArray.optJSONArray(4);
        if (options != null) {
            s.setFirst(options.optInt(0));
            s.setColor(options.optString(1, "black"));
        }
        // An event with fewer than seven entries leaves text null.
        if (jsonArray.length() >= 7) {
            s.text = jsonArray.getString(6);
        }
        return s;
    }
}
