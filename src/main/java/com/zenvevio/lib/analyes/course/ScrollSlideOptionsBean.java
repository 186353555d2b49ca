/*
 * Parses scroll options from a socket JSON array. create builds a fresh instance rather than
 * filling the receiver. scrollDistances is filled only through its setter.
 */
package com.zenvevio.lib.analyes.course;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class ScrollSlideOptionsBean extends BaseSocketEventFactory {
    public int orientation;
    private String scrollDistances;

    public String getScrollDistances() {
        return scrollDistances;
    }

    public void setScrollDistances(String scrollDistances) {
        this.scrollDistances = scrollDistances;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        ScrollSlideOptionsBean data = new ScrollSlideOptionsBean();
        // An empty array leaves orientation at 0.
        if (jsonArray.length() >= 1) {
            // A non-numeric first item makes getInt throw JSONException, which create passes on to
            // its caller.
            data.orientation = jsonArray.getInt(0);
        }
        return data;
    }
}
