/*
 * Dialog that shows a teacher's name and phone number and closes when its acknowledge text is
 * tapped; setTeacherInfo writes into views bound in onCreateView, so it has to run after the view
 * is created.
 */
package com.zenvevio.chat.apad.course.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.utils.StringUtils;

public class CallTeacherDialog extends BaseDialog<CallTeacherDialog> implements View.OnClickListener {
    private TextView teacherName;
    private TextView teacherPhone;
    private TextView tvKnow;

    public CallTeacherDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_call_teacher, null, false);
        teacherName = (TextView) inflate.findViewById(R.id.tv_call_teacher_name);
        teacherPhone = (TextView) inflate.findViewById(R.id.tv_call_teacher_phone);
        tvKnow = (TextView) inflate.findViewById(R.id.tv_call_teacher_know);
        // Dismissal goes through this lambda, while onClick below stays empty.
        tvKnow.setOnClickListener((v) -> {dismiss();});
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    public void setTeacherInfo(String name, String phone) {
        // A blank value leaves whatever text the layout already holds, so passing a blank phone
        // keeps the layout's default text instead of clearing it.
        if (!StringUtils.isBlank(name)) {
            teacherName.setText(name);
        }
        if (!StringUtils.isBlank(phone)) {
            teacherPhone.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
