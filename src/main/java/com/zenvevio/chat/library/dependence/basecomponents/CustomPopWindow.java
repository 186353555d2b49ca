/*
 * Only the nested builder can construct the window; it writes the fields straight into the window
 * and create() calls build. Each show call sets the window dimming before showing, and onDismiss
 * resets it, so the dimming lasts exactly as long as the popup is shown. Show methods must be
 * called only after create(), since they use mPopupWindow, which build sets.
 */
package com.zenvevio.chat.library.dependence.basecomponents;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow made by PopupWindowBuilder: a content view, a size, whether touching outside
 * dismisses it and whether the window behind is darkened while it shows.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    /**
     * Alpha of the activity window behind the popup while dark mode is on; 1 means fully opaque.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mBackgroundDark;
    /**
     * On by default, so a popup is dismissed by outside touches unless the builder turns this off.
     */
    private boolean mOutsideTouchableDismiss = true;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private CustomPopWindow(Context context) {
        this.mContext = context;
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        // One flag drives both focus and outside touches. A focusable popup also takes the back
        // key, so turning the flag off keeps the popup up on back presses as well.
        mPopupWindow.setFocusable(mOutsideTouchableDismiss);
        mPopupWindow.setOutsideTouchable(mOutsideTouchableDismiss);
        // The fully transparent drawable leaves only the content view visible around the popup's
        // bounds.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The popup listens to itself, so the window alpha is always reset before the caller's
        // listener runs.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // When dimming is off, alpha is still set to 1, undoing any dimming left from an earlier
        // show.
        setWindowAlpha(mBackgroundDark ? DARK_ALPHA : 1f);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(mBackgroundDark ? DARK_ALPHA : 1f);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Reset whether or not the window was dimmed, which costs nothing when it already is 1.
        setWindowAlpha(1f);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context the popup shows without
        // dimming.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mCustomPopWindow.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mCustomPopWindow.mOutsideTouchableDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mCustomPopWindow.mOnDismissListener = listener;
            return this;
        }

        /**
         * Each call rebuilds the PopupWindow on the same object, so calling create() twice
         * replaces the first window.
         */
        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
