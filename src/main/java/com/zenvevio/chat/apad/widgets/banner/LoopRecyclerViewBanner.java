/*
 * Hosts a horizontal RecyclerView with a PagerSnapHelper, so scrolling settles on one page, and a
 * turnPage runnable that advances a page every INTERVAL ms and reposts itself. A settled page is
 * reported either by the scroll listener when a scroll goes idle or by turnPage directly on
 * wrap-around. Both paths go through onPageSelected, which updates currentIndex and tells the
 * listener only on a real change. Touches, attachment and detachment start or stop the timer
 * through schedule.
 */
package com.zenvevio.chat.apad.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal banner: one page at a time, turning by itself every INTERVAL ms (back to the first
 * page after the last) unless touched, and reporting each page it settles on.
 */
public class LoopRecyclerViewBanner extends FrameLayout {

    private static final long INTERVAL = 4000;

    public interface OnBannerIndexListener {
        void onIndex(int index);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private OnBannerIndexListener indexListener;
    private int currentIndex;

    /**
     * Each run reposts itself, so the timer keeps ticking with no adapter or a single page, and it
     * picks up pages added later.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                // With 3 pages, index 2 gives (2+1)%3 = 0, which takes the wrap-around branch.
                int next = (currentIndex + 1) % adapter.getItemCount();
                if (next == 0) {
                    // The jump back to the first page is instant rather than animated, and page 0
                    // is reported here directly instead of through the scroll listener.
                    recyclerView.scrollToPosition(0);
                    onPageSelected(0);
                } else {
                    // When the smooth scroll settles, the scroll listener reports the new page.
                    recyclerView.smoothScrollToPosition(next);
                }
            }
            schedule();
        }
    };

    public LoopRecyclerViewBanner(Context context) {
        this(context, null);
    }

    public LoopRecyclerViewBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopRecyclerViewBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After snapping, the fully visible item is the settled page; NO_POSITION
                    // means no page is fully shown, and that state is ignored.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onPageSelected(position);
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        // Resets the index without telling the listener about page 0 of the new adapter.
        currentIndex = 0;
        schedule();
    }

    public void setOnBannerIndexListener(OnBannerIndexListener listener) {
        this.indexListener = listener;
    }

    private void onPageSelected(int index) {
        if (index != currentIndex) {
            currentIndex = index;
            if (indexListener != null) {
                indexListener.onIndex(index);
            }
        }
    }

    private void schedule() {
        // Removing first keeps at most one pending turn, so repeated calls restart the interval
        // instead of stacking turns.
        removeCallbacks(turnPage);
        // Nothing is posted while detached; onAttachedToWindow calls schedule again.
        if (isAttachedToWindow()) {
            postDelayed(turnPage, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses the timer, and lifting or cancelling restarts it with a full
        // interval. The event still reaches the children through super, so swipes keep working.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnPage);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending turn so the runnable no longer fires after the view leaves the window.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
