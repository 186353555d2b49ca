/*
 * Success dialog that shows the new account's mobile and password from a RegisterCodeBean. It
 * offers two actions: a button that dismisses it and a reset button that calls back to the caller.
 * The Builder collects the context, theme, cancel flags, listener and bean. The private
 * constructor fills both text views at once, so the bean must be set before build. show is
 * overridden to centre the window and lift it by a dimension before displaying.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.model.bean.RegisterCodeBean;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

/**
 * 注册成功弹窗
 */
public class RegisterSuccessDialog extends BaseDialog {


    @BindView(R.id.tv_account)
    TextView tvAccount;//账号
    @BindView(R.id.tv_password)
    TextView tvPassword;//密码
    private OnResetClickListener onResetClickListener;//重置密码事件
    /**
     * Read in the constructor, so a null bean fails there.
     */
    private RegisterCodeBean bean;

    private RegisterSuccessDialog(Builder builder, int theme) {
        super(builder.mContext, theme);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        onResetClickListener = builder.onResetClickListener;
        bean = builder.registerCodeBean;
        // Each line joins a localized prefix with a bean value; a null value shows up as the text
        // null.
        tvAccount.setText(getContext().getString(R.string.account_is) + bean.getMobile());
        tvPassword.setText(getContext().getString(R.string.password_is) + bean.getPassword());
        // Passes the success event key to AgentHelper.onEvent on each construction.
        AgentHelper.onEvent(getContext(), "0_zhuce_ljzc_cg");

    }

    private RegisterSuccessDialog(Builder builder) {
        this(builder, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_register_success;
    }


    public static class Builder {
        //上下文
        Context mContext;
        //样式
        int mTheme;
        //点击返回键是否dismiss
        boolean cancelable = true;
        //点击外部是否dismiss
        boolean canceledOnTouchOutside = true;
        private OnResetClickListener onResetClickListener;//重置密码事件

        private RegisterCodeBean registerCodeBean;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTheme(int theme) {
            this.mTheme = theme;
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


        public Builder setOnResetClickListener(OnResetClickListener onResetClickListener) {
            this.onResetClickListener = onResetClickListener;
            return this;
        }

        public Builder setRegisterCodeBean(RegisterCodeBean bean) {
            this.registerCodeBean = bean;
            return this;
        }

        /**
         * A zero theme takes the one-argument constructor, which forwards 0 anyway.
         */
        public RegisterSuccessDialog build() {
            if (mTheme == 0)
                return new RegisterSuccessDialog(this);
            else
                return new RegisterSuccessDialog(this, mTheme);
        }
    }


    @OnClick({R.id.tv_know, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                dismiss();
                break;
            // Reset does not dismiss the dialog; the listener receives the dialog and decides.
            case R.id.tv_reset:
                if (onResetClickListener != null) {
                    onResetClickListener.onClick(this);
                }
                break;
        }
    }


    @Override
    public void show() {
        // The window attributes are set before super.show, so the first layout already uses them.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // With centre gravity, y is measured from the middle, so the negative value raises the
        // dialog by the x50 dimension in pixels.
        lp.y = -getContext().getResources().getDimensionPixelOffset(R.dimen.x50);
        window.setAttributes(lp);
        super.show();
    }

    /**
     * 重置密码点击事件
     */
    public interface OnResetClickListener {
        /**
         * Called on a reset tap; the dialog is still showing at that point.
         */
        void onClick(RegisterSuccessDialog dialog);

    }


}
