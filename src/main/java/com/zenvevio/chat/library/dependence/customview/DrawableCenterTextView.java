/*
 * Text view that, when it has a left compound drawable, shifts its whole drawing so the drawable
 * and text sit as one block centred horizontally.
 */
package com.zenvevio.chat.library.dependence.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {


    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {

                // Measures the full text as a single run, so the centring assumes one line.
                float textWidth = getPaint().measureText(getText().toString());

                int drawablePadding = getCompoundDrawablePadding();

                int drawableWidthLeft = drawableLeft.getIntrinsicWidth();

                // 计算左边文字的偏移位置
                float bodyWidth = textWidth + drawableWidthLeft + drawablePadding;
                // For a 300px view, 100px text, 24px drawable and 8px padding, the block is 132px
                // and drawing moves right by 84px; it must come before super.onDraw to take
                // effect.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);

            }
        }
        super.onDraw(canvas);
    }


}
