package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), not served by the
 * registry: the plain load-more footer, a progress spinner and a line of text that follows the
 * layout's state.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        mTitle = new TextView(context);
        mTitle.setText("上拉加载更多");
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Size of the progress drawable, in pixels. */
    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        lp.width = (int) size;
        lp.height = (int) size;
        mProgress.setLayoutParams(lp);
        return this;
    }

    /** Size of the text, in pixels. */
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * Colors are ignored in this stub, while the library's footer applies them to its background
     * and text.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(GONE);
        mTitle.setText(success ? "加载完成" : "加载失败");
        // Returning 0 makes the layout hide the footer at once, unlike the library's footer, which
        // keeps the finished text showing for its finish duration.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Loading) {
            mTitle.setText("正在加载...");
        } else if (newState == RefreshState.None) {
            mTitle.setText("上拉加载更多");
        }
    }
}
