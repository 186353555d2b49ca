/*
 * Shows or hides the soft keyboard for an activity, and watches the activity's visible window
 * height to report keyboard show and hide events. The constructor adds a global layout listener to
 * the decor view. On each layout it compares the visible display frame height with the last
 * recorded height, and it fires the listener only on jumps larger than 200 pixels. setListener is
 * the only public way to get callbacks. It builds a new instance for each call, so every call adds
 * another layout listener to the same decor view.
 */
package com.zenvevio.chat.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @Description ${软键盘工具类}
 */
public class KeyboardUtil {

    private View rootView;//activity的根视图
    /**
     * This is the baseline visible height. A value of 0 means no layout has been seen yet, and the
     * value only moves when a change above 200 is reported.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    /**
     * 显示输入法
     * @param activity
     * @param editText
     */
    public static void showSolfInput(Activity activity, EditText editText) {
        // The field is made focusable and given focus first, so that showSoftInput has a focused
        // target view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 隐藏输入法
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView == null) {
            // With no focused view, a new unattached view stands in, so getWindowToken is never
            // called on null.
            currentFocusView = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * 构造函数
     * 参数：activity
     */
    public KeyboardUtil(Activity context) {

        rootView = context.getWindow().getDecorView();//获取activity的根视图
        // 监听软键盘弹起趋势
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);//r是显示区域
                int visibleHeight = r.height();//可见区域高度
                System.out.println("" + visibleHeight);
                // The first layout only records the baseline. Example: with a baseline of 1920, a
                // height of 1100 is a drop of 820, so keyBoardShow(820) fires and the baseline
                // becomes 1100. Going back to 1920 then fires keyBoardHide(820). A change of 150
                // fires nothing and keeps the baseline.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根视图显示高度没有变化，可以直接判断为软键盘并没有状态改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                //根视图显示高度变小了超过200，可以直接判断软键盘只能是弹起的趋势
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight); //回调
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根视图显示高度变大了超过200，可以直接判断软键盘只能是收起的趋势
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight); //回调
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        new KeyboardUtil(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    /**
     * 接口
     *
     * 暴露接口
     * 3. keyBoardHide():隐藏软键盘
     * 4. keyBoardShow():显示软键盘
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
