package com.zenvevio.chat.apad.main.widget.guide.bean;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A view shown on the guide at an offset (see EasyGuide.addView for how offsets are read).
 */
public class TipsView {

    public View view;
    public int offsetX;
    public int offsetY;
    public RelativeLayout.LayoutParams params;

    public TipsView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.params = params;
    }
}
