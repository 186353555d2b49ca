package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;

/**
 * The options of an end point that came without any: it carries only the end point, the scales
 * and the edits.
 */
public class ShapeEndBean extends BaseSocketEventFactory {

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) {
        return new ShapeEndBean();
    }
}
