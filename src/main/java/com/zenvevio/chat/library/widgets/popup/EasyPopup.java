/*
 * Builds a PopupWindow from a layout id or a ready view and shows it, dimming the host Activity's
 * window while it is open if asked. The content, size, focus and outside-touch options are read
 * only by createPopup, so they take effect only when it runs, and every show call needs
 * createPopup to have run first. Dimming is read at show time and the dismiss listener at dismiss
 * time. Each show path dims first and then shows; the dismiss callback undims the window and then
 * passes the event on.
 */
package com.zenvevio.chat.library.widgets.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow helper: set a content view (a layout id or a view, with an optional size), create
 * it, then show it next to an anchor by a vertical and a horizontal position.
 * <p>
 * Vertical: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom.
 * Horizontal: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    /**
     * Window alpha while dimmed; onDismiss always sets it back to 1.
     */
    private static final float DIM_ALPHA = 0.7f;

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * 0 means no layout; a set content view takes priority over it in createPopup.
     */
    private int mLayoutId;
    /**
     * WRAP_CONTENT and MATCH_PARENT are negative, so showAtAnchorView uses the measured content
     * size in their place.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Passed to both setFocusable and setOutsideTouchable.
     */
    private boolean mFocusAndOutsideEnable = true;
    /**
     * Read by dim at show time, so it can be changed after createPopup.
     */
    private boolean mBackgroundDimEnable;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public EasyPopup(Context context) {
        this.mContext = context;
    }

    /**
     * Drops any view set earlier so that createPopup inflates this layout anew; the size set
     * before is kept.
     */
    public EasyPopup setContentView(int layoutId) {
        this.mContentView = null;
        this.mLayoutId = layoutId;
        return this;
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        return setContentView(layoutId);
    }

    /**
     * Clears the layout id; the size set before is kept.
     */
    public EasyPopup setContentView(View contentView) {
        this.mContentView = contentView;
        this.mLayoutId = 0;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.mOnDismissListener = listener;
        return this;
    }

    public EasyPopup createPopup() {
        // A set view is reused as it is; with neither a view nor a layout id, mContentView stays
        // null.
        if (mContentView == null && mLayoutId != 0) {
            // No parent is passed, so the layout root's own layout params are dropped and mWidth
            // and mHeight alone size the window.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        // A transparent background drawable, so only the content view shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // This class listens itself so the window is undimmed before the caller's listener runs.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public View getContentView() {
        return mContentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Null before a content view exists; the cast is unchecked, so a wrong T fails at the
        // caller's assignment.
        return mContentView == null ? null : (T) mContentView.findViewById(viewId);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        // Dims before showing; the undim happens in onDismiss.
        dim();
        mPopupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        // Measured with no limits so that a wrap-content popup knows its size before it has been
        // laid out.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A fixed positive size wins over the measured one.
        int popWidth = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int popHeight = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // Offsets are from the anchor's bottom-left corner, where showAsDropDown puts the popup's
        // top-left. Example with a 100-wide anchor and a 60-wide popup: left of gives -60, right
        // of 100, align left 0, align right 40, centre 20.
        int xOffset;
        switch (horizGravity) {
            case 1:
                xOffset = -popWidth;
                break;
            case 2:
                xOffset = anchorWidth;
                break;
            case 3:
                xOffset = 0;
                break;
            case 4:
                xOffset = anchorWidth - popWidth;
                break;
            default:
                xOffset = (anchorWidth - popWidth) / 2;
                break;
        }
        // Example with a 40-high anchor and a 30-high popup: above gives -70, so the popup ends at
        // the anchor's top; below 0; align top -40; align bottom -30; centre -35, which puts both
        // centres 20 below the anchor's top.
        int yOffset;
        switch (vertGravity) {
            case 1:
                yOffset = -(anchorHeight + popHeight);
                break;
            case 2:
                yOffset = 0;
                break;
            case 3:
                yOffset = -anchorHeight;
                break;
            case 4:
                yOffset = -popHeight;
                break;
            default:
                yOffset = -(anchorHeight + popHeight) / 2;
                break;
        }
        // x and y are extra shifts added on top of the computed offsets; dimming happens inside
        // showAsDropDown.
        showAsDropDown(anchor, xOffset + x, yOffset + y);
    }

    public void dismiss() {
        // Does nothing before createPopup has run.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Resets alpha even when dimming was off; this has an effect only for an Activity context.
        setWindowAlpha(1f);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void dim() {
        if (mBackgroundDimEnable) {
            setWindowAlpha(DIM_ALPHA);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Other contexts give no window to change, so dimming and undimming are skipped.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }
}
