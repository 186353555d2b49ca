/*
 * A RelativeLayout with no added behaviour; the shorter constructors pass null attributes and
 * style 0 down to the three-argument one.
 */
package com.zenvevio.chat.apad.widgets.sideDragLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SubViewLayout extends RelativeLayout {

    public SubViewLayout(Context context) {
        this(context, null);
    }

    public SubViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
