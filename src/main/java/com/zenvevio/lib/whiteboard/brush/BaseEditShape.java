package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zenvevio.lib.analyes.utils.MarkUtils;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

import java.util.List;

/**
 * Base of the editable figures: besides the figure it draws its points as dots, each labelled
 * with its mark letter (A, B, C, ...).
 */
public abstract class BaseEditShape extends AbsShape {
    protected static final float POINT_RADIUS = 4;
    protected static final float MARK_TEXT_SIZE = 16;

    public BaseEditShape(IWhiteBoardView view, int type) {
        super(view, type);
    }

    @Override
    public void touchDown(float x, float y) {
    }

    @Override
    public void touchMove(float x, float y) {
    }

    @Override
    public void drawShape(Canvas canvas, boolean clear) {
    }

    @Override
    public void clearShape() {
    }

    protected Paint getTextPaint(WhiteBoardToolEditBean bean) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(parseColor(bean.penColor == null ? "black" : bean.penColor));
        paint.setTextSize(MARK_TEXT_SIZE);
        return paint;
    }

    protected Paint getPointPaint(WhiteBoardToolEditBean bean) {
        Paint paint = getTextPaint(bean);
        paint.setStrokeWidth(1);
        return paint;
    }

    /**
     * Writes text a little to the right of and above (x, y); the text size follows the scales.
     */
    protected void drawMarkText(Canvas canvas, Paint paint, String text, float x, float y, float widthScale, float heightScale) {
        if (canvas == null || text == null) {
            return;
        }
        paint.setTextSize(MARK_TEXT_SIZE * Math.min(widthScale, heightScale));
        canvas.drawText(text, x + POINT_RADIUS * widthScale, y - POINT_RADIUS * heightScale, paint);
    }

    /**
     * Draws a dot at each (x, y) pair of points from pair index start on, labelled with the mark
     * letter the bean keeps for that point.
     */
    protected void drawPoints(Canvas canvas, Paint paint, WhiteBoardToolEditBean bean, int start, float[] points) {
        if (canvas == null) {
            return;
        }
        List marks = bean.getMarkInfoList();
        for (int i = start * 2; i + 1 < points.length; i += 2) {
            canvas.drawCircle(points[i], points[i + 1], POINT_RADIUS * bean.penScale, paint);
            int pair = i / 2;
            if (marks != null && pair < marks.size() && marks.get(pair) instanceof Integer) {
                int mark = (Integer) marks.get(pair);
                drawMarkText(canvas, getTextPaint(bean), MarkUtils.mMarks[mark % MarkUtils.mMarks.length],
                        points[i], points[i + 1], bean.widthScale, bean.heightScale);
            }
        }
    }

    protected void drawMark(Canvas canvas, WhiteBoardToolEditBean bean, float[] points) {
        drawPoints(canvas, getPointPaint(bean), bean, 0, points);
    }
}
