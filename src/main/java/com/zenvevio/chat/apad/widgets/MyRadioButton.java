/*
 * Radio button that takes its left, top, right and bottom drawables from custom attributes and
 * draws each one as a square of a single configured size instead of its intrinsic size. The
 * constructor gathers the drawables and the size, then passes them through the overridden
 * setCompoundDrawablesWithIntrinsicBounds(), which sets the bounds; later calls to that method
 * from other code get the same square bounds.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.zenvevio.chat.apad.R;

public class MyRadioButton extends RadioButton {

    /**
     * Side in pixels of every compound drawable; stays 0 when rbDrawableSize is not set, which
     * gives 0 by 0 bounds.
     */
    private int mDrawableSize;
    public MyRadioButton(Context context){
        this(context,null, 0);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        int indexCount = tp.getIndexCount();
        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;
        // getIndexCount() counts only attributes that have a value, so each case runs only for an
        // attribute that was set.
        for (int i = 0; i < indexCount; i++) {
            int index = tp.getIndex(i);
            switch (index) {
                case R.styleable.MyRadioButton_rbDrawableRight:
                    right = tp.getDrawable(index);
                    break;
                case R.styleable.MyRadioButton_rbDrawableLeft:
                    left = tp.getDrawable(index);
                    break;
                case R.styleable.MyRadioButton_rbDrawableBottom:
                    bottom = tp.getDrawable(index);
                    break;
                case R.styleable.MyRadioButton_rbDrawableSize:
                    mDrawableSize = tp.getDimensionPixelSize(R.styleable.MyRadioButton_rbDrawableSize, 50);
                    break;
                case R.styleable.MyRadioButton_rbDrawableTop:
                    top = tp.getDrawable(index);
                    break;
                default:
                    break;
            }
        }
        tp.recycle();
        setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (right != null ) {
            right.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (top != null ) {
            top.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (bottom != null ) {
            bottom.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        // setCompoundDrawables() keeps the bounds set above rather than resetting them to
        // intrinsic sizes.
        setCompoundDrawables(left, top, right, bottom);
    }
}
