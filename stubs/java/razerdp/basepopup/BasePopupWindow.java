package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the BasePopup library (razerdp.basepopup), not served by the registry: a popup
 * window whose subclass supplies the content view (built in the constructor, so the subclass can
 * look its views up right after super()), shown next to an anchor view on a
 * android.widget.PopupWindow.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    /** How the popup gravity is read: relative to the anchor view. */
    public enum GravityMode {
        RELATIVE_TO_ANCHOR
    }

    /** Told when the popup is dismissed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context mContext;
    private final FrameLayout mRoot;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.NO_GRAVITY;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mContentView = onCreateContentView();
        mRoot.addView(mContentView);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(this);
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        mRoot.setClipChildren(clipChildren);
        return this;
    }

    /** The popup keeps the size of its content view (it always does here). */
    public BasePopupWindow setKeepSize(boolean keepSize) {
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mPopupWindow.setOutsideTouchable(outSideDismiss);
        mPopupWindow.setFocusable(outSideDismiss);
        return this;
    }

    /** Where the popup sits against its anchor, e.g. Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL. */
    public BasePopupWindow setPopupGravity(GravityMode mode, int popupGravity) {
        mGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        DisplayMetrics screen = mContext.getResources().getDisplayMetrics();
        // The content is measured against the screen: a match_parent root takes the screen's
        // size, a wrap_content one at most that.
        mRoot.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        int horizontal = Gravity.getAbsoluteGravity(mGravity, anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            x -= width;
        } else if (horizontal == Gravity.RIGHT) {
            x += anchor.getWidth();
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (anchor.getWidth() - width) / 2;
        }
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            y -= height;
        } else if (vertical == Gravity.BOTTOM) {
            y += anchor.getHeight();
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            y += (anchor.getHeight() - height) / 2;
        }
        // kept inside the screen
        x = Math.max(0, Math.min(x, screen.widthPixels - width));
        y = Math.max(0, Math.min(y, screen.heightPixels - height));
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }
}
