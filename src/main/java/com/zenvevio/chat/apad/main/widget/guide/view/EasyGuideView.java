/*
 * Each draw fills a full-size mask bitmap with translucent black, clears one shape per
 * HighlightArea so the views beneath show through, then draws the mask over this layout. A hole's
 * position is its view's screen location shifted by this view's own screen location.
 * setHightLightAreas replaces the list and asks for a redraw; recyclerBitmap frees the mask, and
 * the next draw makes a new one.
 */
package com.zenvevio.chat.apad.main.widget.guide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.zenvevio.chat.apad.main.widget.guide.bean.HighlightArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Dims the whole window except holes over the highlighted views; tip views are its children and
 * are drawn on top of the dim layer.
 */
public class EasyGuideView extends RelativeLayout {

    /**
     * Black with alpha 0xB3, which is 179 of 255, or about 70% opaque.
     */
    private static final int MASK_COLOR = 0xB3000000;

    /**
     * CLEAR sets every pixel it covers to fully transparent, and that is what cuts the holes.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HighlightArea> areas = new ArrayList<>();
    private Bitmap maskBitmap;

    public EasyGuideView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; without this call the mask would never be drawn.
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHightLightAreas(List<HighlightArea> areas) {
        // A null list becomes an empty one, so the loop in onDraw never sees null. A non-null list
        // is kept by reference, so later changes to it show at the next draw.
        this.areas = areas == null ? new ArrayList<>() : areas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // createBitmap throws on a width or height of 0, so nothing is drawn before layout.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The bitmap is reused across draws and rebuilt only when the view's size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            recyclerBitmap();
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas maskCanvas = new Canvas(maskBitmap);
        // SRC overwrites every pixel, so holes cut in the previous draw are filled in again before
        // the new ones are cut.
        maskCanvas.drawColor(MASK_COLOR, PorterDuff.Mode.SRC);
        int[] self = new int[2];
        getLocationOnScreen(self);
        for (HighlightArea area : areas) {
            if (area.mHightlightView == null) {
                continue;
            }
            RectF rect = area.getRectF();
            // getRectF is in screen coordinates, and subtracting this view's origin maps it into
            // the mask. A view at screen (300, 500) under a guide at (0, 80) gets a hole at (300,
            // 420).
            rect.offset(-self[0], -self[1]);
            switch (area.mShape) {
                case HighlightArea.CIRCLE:
                    // The circle spans the longer side, so a 100x60 view gets radius 50 and the
                    // hole reaches past its shorter sides.
                    float radius = Math.max(rect.width(), rect.height()) / 2;
                    maskCanvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
                    break;
                case HighlightArea.OVAL:
                    maskCanvas.drawOval(rect, clearPaint);
                    break;
                case HighlightArea.ROUND_RECTANGLE:
                    // 8dp in pixels, which is 16 px at density 2.
                    float corner = 8 * getResources().getDisplayMetrics().density;
                    maskCanvas.drawRoundRect(rect, corner, corner, clearPaint);
                    break;
                case HighlightArea.CAPSULE:
                    // A radius of half the shorter side fully rounds the short ends; a 200x60 view
                    // gets radius 30.
                    float half = Math.min(rect.width(), rect.height()) / 2;
                    maskCanvas.drawRoundRect(rect, half, half, clearPaint);
                    break;
                // RECTANGLE and any unknown shape value land here.
                default:
                    maskCanvas.drawRect(rect, clearPaint);
                    break;
            }
        }
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    /**
     * Frees the mask's pixels and clears the field, so the next onDraw allocates a new bitmap; a
     * second call finds null and does nothing.
     */
    public void recyclerBitmap() {
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        maskBitmap = null;
    }
}
