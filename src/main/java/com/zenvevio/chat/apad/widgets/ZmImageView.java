/*
 * CropImageView that catches any Exception thrown by the parent's onDraw and drops it. A failed
 * draw therefore leaves that frame unfinished instead of propagating the exception; Errors are not
 * caught and still propagate.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.cesards.cropimageview.CropImageView;

public class ZmImageView extends CropImageView {
    public ZmImageView(Context context) {
        super(context);
    }

    public ZmImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // draw failures are ignored
        }
    }
}
