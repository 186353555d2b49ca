package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * A whiteboard drawing tool: it takes touch points and draws itself on a canvas.
 */
public interface IShape {

    void touchDown(float x, float y);

    void touchMove(float x, float y);

    /**
     * Draws the shape; clear resets it afterwards.
     */
    void drawShape(Canvas canvas, boolean clear);

    void clearShape();

    void setPaintColor(String color);

    void setPaintWinth(float width);

    /**
     * Builds the shape of a socket action from its options.
     */
    IShape create(IWhiteBoardView view, BaseSocketEventFactory baseSocketEventFactory);
}
