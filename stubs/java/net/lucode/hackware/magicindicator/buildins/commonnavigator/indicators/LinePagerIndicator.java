package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), not served by the registry:
 * a line under the selected title: as wide as its text (MODE_WRAP_CONTENT), as wide as the title
 * (MODE_MATCH_EDGE) or of a set width (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mTitles = new ArrayList<>();
    private List<Rect> mContents = new ArrayList<>();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mYOffset;
    private float mRoundRadius;
    private int mSelected;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** The first colour is the line's colour. */
    public void setColors(Integer... colors) {
        // Only the first colour is used here; the library gives each page a colour from the list
        // in turn and blends between them while scrolling.
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        mTitles = titleBounds;
        mContents = contentBounds;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The line jumps to the new title here, while the library slides it across as the pager
        // scrolls.
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelected < 0 || mSelected >= mTitles.size()) {
            return;
        }
        Rect title = mTitles.get(mSelected);
        float left;
        float right;
        if (mMode == MODE_WRAP_CONTENT) {
            left = mContents.get(mSelected).left;
            right = mContents.get(mSelected).right;
        } else if (mMode == MODE_EXACTLY) {
            float center = (title.left + title.right) / 2f;
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        } else {
            left = title.left;
            right = title.right;
        }
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
