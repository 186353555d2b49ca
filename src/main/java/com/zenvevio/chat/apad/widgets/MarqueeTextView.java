/*
 * Scrolls single-line text sideways with a Scroller when the drawn text is wider than the view.
 * start() stops any earlier run, resets the pass state, sets the duration from the character count
 * and calls resume(), which starts the first pass from x 0 after a 2-second delay. computeScroll()
 * notices each finished pass and, when mRepeat is -1, starts another from one view width left of
 * the text so it re-enters from the right; for other values it calls stop(). onMeasure() estimates
 * how many characters fit in the width, and that estimate lengthens looping passes.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvevio.chat.apad.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * True only while a scroller pass runs; resume() starts no new pass while it is set, and
     * computeScroll() reacts to a finished scroller only when it is set.
     */
    private boolean mIsStart = false;
    /**
     * Scroll x where the next pass begins: 0 for the first pass, minus the view width for each
     * looping pass.
     */
    private int mStart = 0;
    /**
     * Only -1 makes computeScroll() start another pass; the attribute default is 1.
     */
    private int mRepeat;
    private Scroller mScroller;
    private Context mContext;
    private int scrollDuration = 1000;
    /**
     * Selects the delayed first pass in resume(); cleared once looping starts.
     */
    private boolean isFirst = true;
    private int mMaxLenth = 0; //每行最大字符数量
    private int mPerWordDuration;//每个字符所需滚动的时间
    private int mWidthDuration = 0; //滚动一行宽度所需的时间
    /**
     * Text height from font metrics, set in start(); getViewSize() uses it for both width and
     * height when a spec is not EXACTLY, so it is 0 before start().
     */
    private int defaultHeight = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;

    private Disposable timeSubscription;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        mRepeat = a.getInt(R.styleable.MarqueeTextView_marqueeRepeat, 1);
        mPerWordDuration = a.getInt(R.styleable.MarqueeTextView_marqueePerWordDuration, 1000);
        a.recycle();
        setSingleLine();
        setEllipsize(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getViewSize(widthMeasureSpec);
        viewHeight = getViewSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);

        int playWordLen = getText().toString().length();
        if (playWordLen > 0) {
            // Average glyph width is the bounds width over the character count, e.g. 200 px over
            // 10 chars gives 20; a 300 px view then fits 15 chars, and at 1000 ms each
            // mWidthDuration becomes 15000 ms.
            int wordWidth = calcLength() / playWordLen;
            if (wordWidth > 0) {
                mMaxLenth = viewWidth / wordWidth;
                mWidthDuration = mMaxLenth * mPerWordDuration;
            }
        }
    }

    public void start() {
        defaultHeight = calcHeight();
        // Cancels a running pass or a pending delayed start so a restart never stacks two.
        if (mIsStart || (timeSubscription != null && !timeSubscription.isDisposed())) {
            stop();
        }
        isFirst = true;
        mStart = 0;
        int playWordLen = getText().toString().length();
        // Duration grows with the character count, e.g. 8 chars at 1000 ms gives 8000 ms; empty
        // text keeps one character's worth.
        scrollDuration = mPerWordDuration;
        if (playWordLen > 0) {
            scrollDuration = mPerWordDuration * playWordLen;
        }
        resume();
    }

    private void resume() {
        setHorizontallyScrolling(true);

        // Created once and handed to TextView, whose computeScroll() moves the text to the
        // scroller's current x.
        if (mScroller == null) {
            mScroller = new Scroller(this.mContext, new LinearInterpolator());
            this.setScroller(mScroller);
        }
        if (!mIsStart) {
            // Taken before the timer, so the delayed scroll uses the text width at resume time.
            int scrollingLen = calcLength() - mStart;
            if (isFirst) {
                // The first pass waits 2000 ms on the main thread, then scrolls only if the text
                // is wider than the view; shorter text never moves.
                timeSubscription = Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            if (calcLength() > viewWidth) {
                                mScroller.startScroll(mStart, 0, scrollingLen, 0, scrollDuration);
                                mIsStart = true;
                                invalidate();
                            }
                        });
            } else {
                if (calcLength() > viewWidth) {
                    // Looping pass: with a 300 px view and 500 px text, mStart is -300, so the
                    // scroll runs 800 px from x -300 to 500, and its time adds mWidthDuration for
                    // the extra view width.
                    mScroller.startScroll(mStart, 0, scrollingLen, 0, scrollDuration + mWidthDuration);
                    mIsStart = true;
                    invalidate();
                }
            }
        }
    }

    private int calcLength() {
        TextPaint paint = getPaint();
        Rect bounds = new Rect();
        String str = getText().toString();
        paint.getTextBounds(str, 0, str.length(), bounds);

        return bounds.width();
    }

    private int calcHeight() {
        TextPaint paint = getPaint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (metrics.bottom - metrics.top);
    }

    public void stop() {
        if (mScroller == null)
            return;
        mIsStart = false;
        // A zero-length, zero-time scroll to x 0 finishes at once, so the next computeScroll()
        // puts the text back at its start.
        mScroller.startScroll(0, 0, 0, 0, 0);
        if (timeSubscription != null && !timeSubscription.isDisposed()) {
            timeSubscription.dispose();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller == null)
            return;
        // Handles each finished pass once, because mIsStart is cleared before resume() or by
        // stop().
        if (mScroller.isFinished() && (mIsStart)) {
            if (mRepeat == -1) {
                mIsStart = false;
                mStart = getWidth() * -1;
                isFirst = false;
                resume();
            } else {
                stop();
            }
        }
    }

    // 非 EXACTLY 模式下以文字高度作为默认尺寸
    private int getViewSize(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        int viewSize = size;

        // UNSPECIFIED gives defaultHeight; AT_MOST caps it, e.g. a 300 px limit with defaultHeight
        // 40 gives 40.
        if (mode != View.MeasureSpec.EXACTLY) {
            if (mode == View.MeasureSpec.AT_MOST) {
                viewSize = Math.min(defaultHeight, size);
            } else {
                viewSize = defaultHeight;
            }
        }

        return viewSize;
    }
}
