/*
 * Reads a fixed drawable size from XML. When both dimensions are positive, it forces each compound
 * drawable passed to setCompoundDrawables to those bounds before TextView lays them out. The super
 * constructor applies the XML drawables before the size is read, so the constructor passes them
 * through the override a second time.
 */
package com.zenvevio.chat.apad.home.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvevio.chat.apad.R;

/**
 * A TextView whose compound drawables (left, top, right, bottom) are drawn at the width and
 * height given by the drawableWidth and drawableHeight attributes instead of their own size.
 */
public class WHDrawableTextView extends AppCompatTextView {

    private int drawableWidth;
    private int drawableHeight;

    public WHDrawableTextView(Context context) {
        this(context, null);
    }

    public WHDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public WHDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both sizes default to 0 when the attribute is missing, which turns resizing off.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WHDrawableTextView);
        drawableWidth = array.getDimensionPixelSize(R.styleable.WHDrawableTextView_drawableWidth, 0);
        drawableHeight = array.getDimensionPixelSize(R.styleable.WHDrawableTextView_drawableHeight, 0);
        array.recycle();
        // Drawables from XML were set during super() while both sizes were still 0, so
        // sizeDrawable skipped them. Passing them through again applies the size now.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        sizeDrawable(left);
        sizeDrawable(top);
        sizeDrawable(right);
        sizeDrawable(bottom);
        // TextView uses the bounds set above to measure and place each drawable.
        super.setCompoundDrawables(left, top, right, bottom);
    }

    private void sizeDrawable(Drawable drawable) {
        // Both sizes must be positive. With width 24px and height 0, the drawable keeps the bounds
        // it already had.
        if (drawable != null && drawableWidth > 0 && drawableHeight > 0) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
    }
}
