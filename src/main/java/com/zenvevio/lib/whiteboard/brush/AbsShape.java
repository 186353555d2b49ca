/*
 * Gives every shape one round-capped, anti-aliased stroke paint that starts black at the view's
 * pen width, and turns colour strings from the socket into paint colours; subclasses keep the
 * geometry and draw with mPaint.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * Base of the shapes: a stroking paint and the view they refresh. Type 2 is the eraser type: its
 * paint clears the pixels it covers.
 */
public abstract class AbsShape implements IShape {
    public static final int TYPE_ERASER = 2;

    protected IWhiteBoardView mView;
    protected Paint mPaint;
    protected int mType;

    public AbsShape(IWhiteBoardView view, int type) {
        mView = view;
        mType = type;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.BLACK);
        if (view != null) {
            mPaint.setStrokeWidth(view.getPenWidth());
        }
        if (type == TYPE_ERASER) {
            // CLEAR makes covered pixels transparent whatever the paint colour, so eraser strokes
            // remove earlier drawing.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    /**
     * Takes "#RRGGBB", "#AARRGGBB" (the "#" may be left out), a colour name or "rgba(r,g,b,a)".
     */
    @Override
    public void setPaintColor(String color) {
        if (color == null) {
            // A null colour keeps the previous one, which is black for a new shape.
            return;
        }
        mPaint.setColor(parseColor(color.trim()));
    }

    @Override
    public void setPaintWinth(float width) {
        mPaint.setStrokeWidth(width);
    }

    static int parseColor(String color) {
        if (color.startsWith("rgb")) {
            String[] parts = color.substring(color.indexOf('(') + 1, color.indexOf(')')).split(",");
            // The fourth value is an opacity from 0 to 1. For example, "rgba(255, 0, 0, 0.5)"
            // gives alpha round(127.5) = 128, and "rgb(1,2,3)" gets alpha 255.
            int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
            return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        }
        // Bare hex of six or eight digits gets a "#", so "ff0000" becomes "#ff0000"; a name such
        // as "red" passes through unchanged.
        if (!color.startsWith("#") && color.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            color = "#" + color;
        }
        return Color.parseColor(color);
    }
}
