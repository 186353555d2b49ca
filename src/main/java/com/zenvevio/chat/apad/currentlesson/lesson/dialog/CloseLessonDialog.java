/*
 * Shows a one-button notice that the current lesson was closed automatically, and turns either the
 * confirm button or the back key into a CloseCurrentLesson event with isToast false, posted
 * through EventBusHelper for a subscriber to act on.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.zenvevio.chat.apad.widgets.dialog.CustomOneBtnDialog;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;

public class CloseLessonDialog extends CustomOneBtnDialog<CloseLessonDialog> {
    private Context mContext;

    public CloseLessonDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void setUiBeforShow() {
        setTitleStr("关闭提醒");
        setContentStr("未按照规定要求开始上课，系统已自动关闭本节课程");
        setConfirmStr("确定");
        getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first and only then is the event posted.
                CloseLessonDialog.this.dismiss();
                CloseCurrentLesson closeCurrentLesson = new CloseCurrentLesson();
                closeCurrentLesson.isToast = false;
                EventBusHelper.post(closeCurrentLesson);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseCurrentLesson closeCurrentLesson = new CloseCurrentLesson();
            closeCurrentLesson.isToast = false;
            EventBusHelper.post(closeCurrentLesson);
        }
        // Back posts the event but still falls through to the superclass, so its own key handling
        // is kept; any other key goes only to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
