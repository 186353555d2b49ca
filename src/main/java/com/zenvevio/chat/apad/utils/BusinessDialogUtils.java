/*
 * Shows one confirmation dialog that carries the learn message from a BeforeStartBean. When its
 * button is pressed, it closes and passes the same bean to the caller's CheckUserLessonObserver
 * callback. The caller keeps the returned dialog and passes it back on the next call, so a dialog
 * already on screen is reused instead of a second one being stacked.
 */
package com.zenvevio.chat.apad.utils;

import android.content.Context;

import com.zenvevio.chat.apad.base.retrofit.observer.CheckUserLessonObserver;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;

public class BusinessDialogUtils {

    /**
     * 低端设备强制上课 弹窗
     * 已在显示时直接返回原弹窗
     */
    public static ConfirmationDialog showLowDeviceDialog(ConfirmationDialog dialog, Context context,
                                                         final BeforeStartBean beforeStartBean,
                                                         final CheckUserLessonObserver.CallBack callBack) {
        // A null or hidden dialog is always rebuilt rather than shown again, so the returned
        // reference can be a new instance.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ConfirmationDialog.Builder(context)
                    .setDesc(beforeStartBean.getLearnMsg())
                    .setSureButton("确认", confirmationDialog -> {
                        confirmationDialog.dismiss();
                        // callBack may be null, and then pressing the button only closes the
                        // dialog.
                        if (callBack != null) {
                            callBack.canGoClass(beforeStartBean);
                        }
                    })
                    .build();
            dialog.show();
        }
        return dialog;
    }
}
