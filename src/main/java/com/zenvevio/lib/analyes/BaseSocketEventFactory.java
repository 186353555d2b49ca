package com.zenvevio.lib.analyes;

import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Options of a whiteboard action. Each subclass parses its own options array from the socket
 * (create) and, before drawing, takes the receiving view's scales and the sender's start point.
 * x0/y0 are the sender's unscaled start point, startX/startY the same point in this view.
 */
public abstract class BaseSocketEventFactory {
    public int clientId;
    public float widthScale = 1;
    public float heightScale = 1;
    public float penScale = 1;
    public float textScale = 1;
    public float x0;
    public float y0;
    public float startX;
    public float startY;
    /**
     * The edits made to the shape since it was drawn (moves, scales, texts).
     */
    public WhiteBoardToolChangeBean changeBean;
    public List<WhiteBoardToolChangeBean> changeBeanList;

    public abstract BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException;

    public BaseSocketEventFactory clientId(int clientId) {
        this.clientId = clientId;
        return this;
    }

    public BaseSocketEventFactory widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public BaseSocketEventFactory heightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    public BaseSocketEventFactory penScale(float penScale) {
        this.penScale = penScale;
        return this;
    }

    public BaseSocketEventFactory textScale(float textScale) {
        this.textScale = textScale;
        return this;
    }

    /**
     * Takes the unscaled point; set the scales first.
     */
    public BaseSocketEventFactory startPoint(float x, float y) {
        this.x0 = x;
        this.y0 = y;
        this.startX = x * widthScale;
        this.startY = y * heightScale;
        return this;
    }
}
