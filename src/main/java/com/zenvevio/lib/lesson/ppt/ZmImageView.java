/*
 * CropImageView subclass that only guards drawing: any exception thrown by the parent's onDraw is
 * caught, so that frame is skipped instead of the exception spreading.
 */
package com.zenvevio.lib.lesson.ppt;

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

    public ZmImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }
}
