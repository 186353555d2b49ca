/*
 * A pager tab title that keeps the parent's color transition and adds scaling. It grows from
 * mMinScale to full size as its tab is entered and shrinks back as the tab is left, so the
 * selected tab looks larger.
 */
package com.zenvevio.chat.apad.home.ui.activity;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale is linear, from mMinScale at 0 to 1.0 at 1; with the default 0.9 and an
        // enterPercent of 0.5, the scale is 0.9 + 0.1 × 0.5 = 0.95.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: the scale is 1.0 at a leavePercent of 0 and mMinScale at 1, so 1 −
        // 0.1 × 0.5 = 0.95 at 0.5 with the default.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
