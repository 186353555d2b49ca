/*
 * Static shortcuts that forward toast requests to ToastUtils, using its short duration by default
 * or a caller-given duration.
 */
package com.zenvevio.chat.library.dependence.customview;

import android.content.Context;

import com.zenvevio.chat.library.utils.ToastUtils;

public class ToastDialog {


    public static void showToast(Context context, String toast) {
        ToastUtils.showToastShort(context, toast);
    }

    public static void showToast(Context context, String toast, int duration) {
        ToastUtils.showToast(context, toast, duration);
    }

}
