/*
 * Draws a block of text at a point. touchDown sets the top-left position, setText sets the
 * content, setPaintWinth sets the text size and setScaleXY sets an optional stretch. drawShape
 * lays out and paints the text. create builds a Text from a received TextToolOptionsBean, applies
 * any edit in its changeBean, and draws it at once on the view's canvas. Pointer moves have no
 * effect.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.TextToolOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 文字
 */

public class Text extends AbsShape {

    private String content;

    public void setText(String text) {
        this.content = text;
    }

    private float startX;
    private float startY;
    private float scaleX, scaleY;


    public Text(IWhiteBoardView whiteBoardView, int shapetype) {
        super(whiteBoardView, shapetype);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void touchMove(float x, float y) {
    }


    @Override
    public void touchDown(float x, float y) {
        this.startX = x;
        this.startY = y;
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        TextPaint textPaint = new TextPaint(mPaint);

        if (!TextUtils.isEmpty(content)) {

            // Lines break only at explicit newlines or beyond 3000 pixels of width. Spacing is
            // normal (multiplier 1, extra 0), with font padding included.
            StaticLayout staticLayout = new StaticLayout(content, textPaint,
                    3000, Layout.Alignment.ALIGN_NORMAL,
                    1.0F, 0.0F, true);
            canvas.save();
            canvas.translate(startX, startY);
            // Scaling is applied only when both factors are non-zero. A zero factor would collapse
            // the text to nothing.
            if (scaleX != 0 && scaleY != 0) {
                canvas.scale(scaleX, scaleY);
            }
            staticLayout.draw(canvas);
            canvas.restore();
        }
        // After a committed draw the content is emptied, so this object paints nothing until
        // setText is called again.
        if (isClear) {
            content = "";
        }
    }

    @Override
    public IShape create(IWhiteBoardView view, BaseSocketEventFactory bean) {
        Text text = new Text(view, 1);
        TextToolOptionsBean optionsBean = (TextToolOptionsBean) bean;
        text.setPaintColor(optionsBean.getColor());
        WhiteBoardToolChangeBean changeBean = optionsBean.changeBean;
        // The position is the bean's x0/y0 adjusted by dealTextEdit with the width and height
        // scales and the change bean. Elements 0 and 1 are used as x and y.
        float[] floats = WhiteBoardEditUtil.dealTextEdit(optionsBean.widthScale, optionsBean.heightScale, bean.changeBean, optionsBean.x0, optionsBean.y0);
        text.touchDown(floats[0], floats[1]);
        // The text size is the bean's first value times textScale in every branch. A change bean
        // sets scale factors unless both are 0, but drawShape uses them only when both are
        // non-zero. Its text, when not null, replaces the bean's text.
        if (changeBean != null) {
            //判断是否缩放过WhiteBoardToolChangeBean是个缩放过的model
            if (changeBean.scaleX == 0 && changeBean.scaleY == 0) {
                text.setPaintWinth(optionsBean.getFirst() * optionsBean.textScale);
            } else {
                text.setPaintWinth(optionsBean.getFirst() * optionsBean.textScale);
                text.setScaleXY(changeBean.scaleX, changeBean.scaleY);
            }
            if (changeBean.text != null) {
                text.setText(changeBean.text);
            } else {
                text.setText(optionsBean.text);
            }
        } else {
            //正常操作
            text.setPaintWinth(optionsBean.getFirst() * optionsBean.textScale);
            text.setText(optionsBean.text);
        }

        // Drawing with isClear true paints the text once and then empties it. The returned object
        // keeps its position, size and paint but no text.
        text.drawShape(view.getCanves(), true);
        return text;
    }

    /**
     * The width setter sets the text size here, and the stroke width of 1 from the constructor
     * stays unchanged.
     */
    @Override
    public void setPaintWinth(float size) {
        mPaint.setTextSize(size);
    }

    @Override
    public void clearShape() {
        content = "";
    }


}
