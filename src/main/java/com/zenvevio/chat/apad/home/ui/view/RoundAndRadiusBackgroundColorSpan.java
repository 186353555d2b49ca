/*
 * An image span that draws its drawable at its intrinsic size, centred vertically on the text
 * line, and then paints the spanned text over it in bold with its own colour and size, centred
 * horizontally. getSize reports only the drawable width, so the covered characters take no further
 * space. draw changes the colour, size and typeface of the Paint it is given.
 */
package com.zenvevio.chat.apad.home.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 *@Description: 圆角带个背景，同时文字居中
 */

public class RoundAndRadiusBackgroundColorSpan extends ImageSpan {

    private int textColor;
    private int textSize;
    private int mSize;

    public RoundAndRadiusBackgroundColorSpan(Drawable b, int textColor, int textSize) {
        super(b);
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // 指定图片大小
        mSize = d.getIntrinsicWidth();
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable drawable = getDrawable();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of ascent and descent around baseline y, minus half the drawable height. For y
        // 50, ascent -20, descent 6 and height 30: (56 + 30) / 2 - 15 = 28.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - getDrawable().getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        getDrawable().draw(canvas);
        canvas.restore();

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create("normal", Typeface.BOLD));

        // For a 60 px drawable and 40 px of text this gives 10, a left inset that centres the text
        // on the image.
        float textLeft = (getDrawable().getIntrinsicWidth() - paint.measureText(text, start, end)) / 2;
        Paint.FontMetricsInt fi = paint.getFontMetricsInt();
        // Shifts the baseline so that the middle of the new font's top and bottom meets the middle
        // of the line's top and bottom.
        int dy = (y + fi.bottom + y + fi.top) / 2 - (bottom + top) / 2;

        canvas.drawText(text.toString(), start, end, x + textLeft, y - dy, paint);
    }
}
