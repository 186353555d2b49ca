/*
 * Unlike the library's layout, which extends ViewGroup and slides the header and footer with the
 * finger, this stub stacks them in a vertical LinearLayout and only switches their visibility; a
 * pull is judged once, on finger-up, and onMoving is never called.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), not served by the
 * registry: a vertical layout around one content view, with the default header above it and the
 * default footer below it (both hidden until used). Pulling down at the top of the content, or
 * autoRefresh(), starts a refresh and calls the refresh listener; pulling up at the bottom starts
 * a load-more and calls the load-more listener. finishRefresh/finishLoadMore end them.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachHeaderAndFooter();
    }

    private void attachHeaderAndFooter() {
        // The kernel given to the header and footer here is empty, and their height is passed as
        // 0, whereas the library hands them a working kernel and their measured height.
        RefreshKernel kernel = new RefreshKernel() {
        };
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mHeader.getView().setVisibility(GONE);
            mHeader.onInitialized(kernel, 0, 0);
        }
        if (mFooter == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mFooter.getView().setVisibility(GONE);
            mFooter.onInitialized(kernel, 0, 0);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** Starts a refresh as if the user had pulled down; false when disabled or busy. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        begin(mHeader, RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as if the user had pulled up at the end; false when disabled or busy. */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mState != RefreshState.None) {
            return false;
        }
        begin(mFooter, RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            end(mHeader, RefreshState.RefreshFinish);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            end(mFooter, RefreshState.LoadFinish);
        }
        return this;
    }

    private void begin(RefreshInternal part, RefreshState state) {
        setState(state);
        if (part != null) {
            part.getView().setVisibility(VISIBLE);
            part.onReleased(this, part.getView().getHeight(), 0);
            part.onStartAnimator(this, part.getView().getHeight(), 0);
        }
    }

    private void end(final RefreshInternal part, RefreshState finishState) {
        setState(finishState);
        int delay = part == null ? 0 : part.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (part != null) {
                    part.getView().setVisibility(GONE);
                }
                setState(RefreshState.None);
            }
        }, Math.max(delay, 0));
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    /** Watches vertical drags (passing them on untouched) to start a refresh or a load-more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            // A pull counts only when the finger travels more than four times the touch slop
            // between down and up; the library instead tracks the drag as it happens and acts on
            // release past the header's or footer's height.
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
            View content = getContent();
            if (dy > slop && (content == null || !content.canScrollVertically(-1))) {
                autoRefresh();
            } else if (dy < -slop && (content == null || !content.canScrollVertically(1))) {
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }
}
