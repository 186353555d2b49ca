/*
 * Builds a pull-to-refresh header for SmartRefreshLayout as a vertical stack of a spacer, a
 * frame-animated image, a status label and a second spacer. The refresh layout drives it through
 * the RefreshHeader callbacks. onStateChanged rewrites the label as the user pulls, passes the
 * release point and starts refreshing. onStartAnimator starts the frame animation, and onFinish
 * stops it and shows a success or failure message. The image view and these callbacks share one
 * AnimationDrawable, so start and stop act on the frames shown on screen.
 */
package com.zenvevio.chat.apad.widgets.smartrefreshlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zenvevio.chat.apad.R;

/**
 * description：刷新--header
 */

public class ZenvevioSmartHeader extends LinearLayout implements RefreshHeader {

    private ImageView mProgressView;
    private TextView mHeaderText;

    /**
     * Drawable shown by mProgressView; onStartAnimator starts it and onFinish stops it, so neither
     * may run before initView has set it.
     */
    AnimationDrawable mAnimationDrawable;

    public ZenvevioSmartHeader(Context context) {
        super(context);
        initView(context);
    }

    public ZenvevioSmartHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZenvevioSmartHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this once; children are added top to bottom, so the order of addView
     * calls is the on-screen order.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mHeaderText = new TextView(context);
        // getDimensionPixelOffset already returns pixels, so the size is applied in PX units to
        // avoid scaling it a second time as sp.
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.x17));
        mHeaderText.setTextColor(getResources().getColor(R.color.color_666666));

        mProgressView = new ImageView(context);
        mProgressView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cast requires frame_zenvevio_header to be an animation-list; any other drawable type
        // throws ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.frame_zenvevio_header);
        mProgressView.setImageDrawable(mAnimationDrawable);

        // Top spacer: its height, from dimension x5, is the gap above the image; the bottom
        // spacer's x18 height does the same below the label.
        View view = new View(context);
        LinearLayout.LayoutParams lp = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x10),
                getResources().getDimensionPixelOffset(R.dimen.x5));
        addView(view, lp);

        lp = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x60),
                getResources().getDimensionPixelOffset(R.dimen.x60));
        addView(mProgressView, lp);

        lp = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(mHeaderText, lp);

        view = new View(context);
        lp = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x10),
                getResources().getDimensionPixelOffset(R.dimen.x18));
        addView(view, lp);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content as it is pulled, instead of
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    /**
     * The kernel is not kept and theme colours are ignored, so primary colours set on the refresh
     * layout do not change this header.
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int i, int i1) {

    }

    @Override
    public void setPrimaryColors(int... ints) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int i, int i1) {
        mAnimationDrawable.start();
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int i, int i1) {

    }

    @Override
    public void onMoving(boolean b, float v, int i, int i1, int i2) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float v, int i, int i1) {

    }

    /**
     * The flag is true on a successful refresh; the returned 500 is the delay in milliseconds that
     * the layout waits before collapsing the header, keeping the result message visible.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean b) {
        mAnimationDrawable.stop();
        if (b) {
            mHeaderText.setText("刷新完成");
        } else {
            mHeaderText.setText("刷新失败");
        }
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh share one prompt; any state not listed, such as the finish
        // state, leaves the label as it was, so onFinish's message stays shown.
        switch (newState) {
            case None:
                mHeaderText.setText("下拉开始刷新");
                break;
            case PullDownToRefresh:
                mHeaderText.setText("下拉开始刷新");
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                break;
        }
    }

    @Override
    public View getView() {
        // The header itself is the view the refresh layout inserts.
        return this;
    }
}
