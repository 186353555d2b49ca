/*
 * Shows a registration-completion dialog in which the user types a name and picks a subject from
 * the list carried by a RegisterCodeBean. The complete button hands the bean's appoint id, the
 * name and the subject text to OnCompleteClickListener. Instances come only from Builder, which
 * collects the context, cancel flags, listener and bean before build. The subject row opens a
 * bottom picker over the bean's subject list, and the back icon dismisses the dialog.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.model.bean.RegisterCodeBean;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;
import com.zenvevio.chat.library.widgets.picker.CustomOptionsPickerView;

import java.util.ArrayList;

public class RegisterCompleteDialog extends BaseDialog {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    private OnCompleteClickListener onCompleteClickListener;
    private RegisterCodeBean bean;
    private CustomOptionsPickerView subjectPick;
    private String subject;
    /**
     * Taken from the bean at construction; when the list is null or empty, tapping the subject row
     * does nothing.
     */
    private ArrayList<String> subjects;

    /**
     * Receives the dialog itself, so the caller decides when to dismiss it.
     */
    public interface OnCompleteClickListener {
        void onClick(RegisterCompleteDialog dialog, String appointId, String name, String subject);
    }

    private RegisterCompleteDialog(Builder builder) {
        this(builder, 0);
    }

    /**
     * setRegisterCodeBean must be called before build, because the bean's subject list is read
     * here.
     */
    private RegisterCompleteDialog(Builder builder, int defStyleRes) {
        super(builder.mContext, defStyleRes);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        this.onCompleteClickListener = builder.onCompleteClickListener;
        this.bean = builder.registerCodeBean;
        subjects = bean.getSubject();

    }

    @OnClick({R.id.btn_complete, R.id.iv_back, R.id.ll_subject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                if (onCompleteClickListener != null) {
                    // Reads the name and subject text straight from the views without validation;
                    // the dialog stays open unless the listener dismisses it.
                    onCompleteClickListener.onClick(this, bean.getAppointId(), etName.getText().toString(), tvSubject.getText().toString());
                }
                break;
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.ll_subject:
                showSubject();
                break;
        }
    }

    /**
     * Builds a new picker on every call. tvSubject is marked selected while the picker is showing,
     * and a choice writes the subject into tvSubject in black and clears the selected state.
     */
    public void showSubject() {
        if (ListUtils.isEmpty(subjects)) {
            return;
        }
        subjectPick = new CustomOptionsPickerView.Builder(mContext, new CustomOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index into subjects; for example, picking the second row
                // sets subject to subjects.get(1).
                subject = subjects.get(options1);
                tvSubject.setText(subject);
                tvSubject.setTextColor(mContext.getResources().getColor(R.color.black_00));
                tvSubject.setSelected(false);
            }
        }).setTitleText(mContext.getString(R.string.select_subject)).isDialog(true)
                .isBottomDialog(true).build();
        subjectPick.setPicker(subjects);
        subjectPick.show();
        tvSubject.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_register_complete;
    }

    public static class Builder {

        int mTheme;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        Context mContext;
        OnCompleteClickListener onCompleteClickListener;
        RegisterCodeBean registerCodeBean;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setTheme(int mTheme) {
            this.mTheme = mTheme;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnCompleteClickListener(OnCompleteClickListener onCompleteClickListener) {
            this.onCompleteClickListener = onCompleteClickListener;
            return this;
        }

        public Builder setRegisterCodeBean(RegisterCodeBean bean) {
            this.registerCodeBean = bean;
            return this;
        }

        /**
         * A theme of 0, which is the value when setTheme is never called, goes through the
         * one-argument constructor, and that constructor passes 0 on.
         */
        public RegisterCompleteDialog build() {
            if (mTheme == 0) {
                return new RegisterCompleteDialog(this);
            }
            return new RegisterCompleteDialog(this, mTheme);
        }
    }
}
