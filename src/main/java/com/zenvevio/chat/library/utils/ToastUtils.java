/*
 * Shows toasts with custom layouts at one of four placements chosen by a string flag, and skips
 * empty text. Every public overload ends in showNoRepeatToast, and the shorter overloads default
 * to the activity-center placement. For each placement, a Toast and the message TextView inside
 * its inflated layout are kept in static fields. They are created on first use from the
 * application context and then reused. Each call only sets the text and duration on that cached
 * pair and shows it.
 */
package com.zenvevio.chat.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevio.chat.library.R;

/**
 * <ul>
 * <strong>使用Toast的注意事项</strong>
 * <li>1.调用show()不会将已现示消息排队，因此，如果你多次调用show()请注意消息显示的时间（长或短）</li>
 * <li>2.Toast可以从一个线程调用显示，而不是主线程。在这种情况下，如果需要从Toast的XML布局中查看资源您还必须调用Looper.prepare()。所以建议你在UI线程中显示一个Toast</li>
 * <li>3.如果应用程序在后台，则不会显示Toast</li>
 * <ul/>
 */
public final class ToastUtils {

    /**
     * There is one Toast per placement, built once with the application context and reused
     * afterwards.
     */
    private static Toast mActivityToast = null;
    private static Toast mFragmentToast = null;
    private static Toast mSubFragmentToast = null;
    private static Toast mMsgFragmentToast = null;

    /**
     * Each field holds the tv_toast_msg view from the layout set on the matching Toast, so setting
     * its text changes what that Toast shows.
     */
    private static TextView tvActivityToast;
    private static TextView tvFragementToast;
    private static TextView tvSubFragementToast;
    private static TextView tvMsgFragementToast;

    /**
     * 默认显示在界面中心
     * @param context
     * @param text
     */
    public static void showToastShort(final Context context, final String text) {
        showToastShort(context, text, "offset_activity_center");
    }

    public static void showToastShort(final Context context, final int resId) {
        showToastShort(context, resId, "offset_activity_center");
    }

    public static void showToastLong(final Context context, final int resId) {
        showToastLong(context, resId, "offset_activity_center");
    }

    public static void showToastLong(final Context context, final String text) {
        showToastLong(context, text, "offset_activity_center");
    }

    public static void showToast(final Context context, final String text, final int duration) {
        showToast(context, text, duration, "offset_activity_center");
    }

    public static void showToastShort(final Context context, final String text, String offsetFlag) {
        if (!TextUtils.isEmpty(text)) {
            showNoRepeatToast(context, text, Toast.LENGTH_SHORT, offsetFlag);
        }
    }

    /**
     * getString is called on context before any null check, so these resource overloads need a
     * non-null context. The string is looked up twice: once to test for emptiness and once to show
     * it.
     */
    public static void showToastShort(final Context context, final int resId, String offsetFlag) {
        if (!TextUtils.isEmpty(context.getString(resId))) {
            showNoRepeatToast(context, context.getString(resId), Toast.LENGTH_SHORT, offsetFlag);
        }
    }

    public static void showToastLong(final Context context, final int resId, String offsetFlag) {
        if (!TextUtils.isEmpty(context.getString(resId))) {
            showNoRepeatToast(context, context.getString(resId), Toast.LENGTH_LONG, offsetFlag);
        }
    }

    public static void showToastLong(final Context context, final String text, String offsetFlag) {
        if (!TextUtils.isEmpty(text)) {
            showNoRepeatToast(context, text, Toast.LENGTH_LONG, offsetFlag);
        }
    }

    public static void showToast(final Context context, final String text, final int duration, String offsetFlag) {
        if (!TextUtils.isEmpty(text)) {
            showNoRepeatToast(context, text, duration, offsetFlag);
        }
    }

    /**
     * The text and context are checked again here, because the public overloads do not test for a
     * null context. offsetFlag must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    private static void showNoRepeatToast(Context context, String tips, int duration, String offsetFlag) {
        if (TextUtils.isEmpty(tips)||context==null) {
            return;
        }
        // The application context keeps the static Toasts and views from holding the calling
        // activity or fragment.
        context = context.getApplicationContext();

        switch (offsetFlag) {
            case "offset_activity_center":
                // The Toast and its view are created in separate null checks. setView runs only
                // when the text view is first created, so the two stay paired for the life of the
                // process.
                if (mActivityToast == null) {
                    mActivityToast = new Toast(context);
                    // Gravity.CENTER with no offsets places the toast in the middle of the screen.
                    mActivityToast.setGravity(Gravity.CENTER, 0, 0);
                }
                if (tvActivityToast == null) {
                    View view = View.inflate(context, R.layout.layout_activity_toast,null);
                    tvActivityToast = view.findViewById(R.id.tv_toast_msg);
                    mActivityToast.setView(view);
                }
                tvActivityToast.setText(tips);
                mActivityToast.setDuration(duration);
                mActivityToast.show();
                break;
            case "offset_fragment_center":
                if (mFragmentToast == null) {
                    mFragmentToast = new Toast(context);
                    // CENTER_VERTICAL with FILL_HORIZONTAL centers the toast vertically and
                    // stretches it across the screen width. The sub-fragment and message
                    // placements use the same gravity with their own layouts.
                    mFragmentToast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
                }
                if (tvFragementToast == null) {
                    View view = View.inflate(context, R.layout.layout_fragemnt_toast,null);
                    tvFragementToast = view.findViewById(R.id.tv_toast_msg);
                    mFragmentToast.setView(view);
                }
                tvFragementToast.setText(tips);
                mFragmentToast.setDuration(duration);
                mFragmentToast.show();
                break;

            case "offset_sub_fragment_center":
                if (mSubFragmentToast == null) {
                    mSubFragmentToast = new Toast(context);
                    mSubFragmentToast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
                }
                if (tvSubFragementToast == null) {
                    View view = View.inflate(context, R.layout.layout_sub_fragemnt_toast,null);
                    tvSubFragementToast = view.findViewById(R.id.tv_toast_msg);
                    mSubFragmentToast.setView(view);
                }
                tvSubFragementToast.setText(tips);
                mSubFragmentToast.setDuration(duration);
                mSubFragmentToast.show();
                break;

            case "offset_msg_fragment_center":
                if (mMsgFragmentToast == null) {
                    mMsgFragmentToast = new Toast(context);
                    mMsgFragmentToast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
                }
                if (tvMsgFragementToast == null) {
                    View view = View.inflate(context, R.layout.layout_msg_fragemnt_toast,null);
                    tvMsgFragementToast = view.findViewById(R.id.tv_toast_msg);
                    mMsgFragmentToast.setView(view);
                }
                tvMsgFragementToast.setText(tips);
                mMsgFragmentToast.setDuration(duration);
                mMsgFragmentToast.show();
                break;

            // Any other flag falls back to the activity-center Toast and view, so its text
            // replaces what that cached pair shows.
            default:
                if (mActivityToast == null) {
                    mActivityToast = new Toast(context);
                    mActivityToast.setGravity(Gravity.CENTER, 0, 0);
                }
                if (tvActivityToast == null) {
                    View view = View.inflate(context, R.layout.layout_activity_toast,null);
                    tvActivityToast = view.findViewById(R.id.tv_toast_msg);
                    mActivityToast.setView(view);
                }
                tvActivityToast.setText(tips);
                mActivityToast.setDuration(duration);
                mActivityToast.show();
                break;
        }
    }
}
