/*
 * Wires a login form from the dialog layout. A text watcher on both fields enables the login
 * button only while each holds text, and a tap checks the phone length before passing phone and
 * password to the login listener. The builder carries the theme, the touch-outside setting and
 * three optional listeners into the private constructor. The register and forgot links pass the
 * dialog itself to their listeners, the back icon dismisses it, and an analytics event is logged
 * whenever a dialog is built.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

/**
 * 登录: phone and password; "登录" hands them to the login listener (which runs the captcha and
 * then the login), with links to register and to the forgotten-password flow.
 */
public class LoginDialog extends BaseDialog {

    private final EditText etPhone;
    private final EditText etPassword;
    private final TextView tvPhoneWarning;
    private final Button btnLogin;

    private final OnLoginClickListener loginClickListener;
    private final OnRegisterClickListener registerClickListener;
    private final OnForgotClickListener forgotClickListener;

    /**
     * Login is clickable only while both fields have text.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are checked on every change, whichever one fired, so clearing either
            // disables the button again.
            boolean filled = !TextUtils.isEmpty(etPhone.getText().toString())
                    && !TextUtils.isEmpty(etPassword.getText().toString());
            // The background switches with the clickable state, so the button's look always
            // matches whether a tap will work.
            btnLogin.setBackgroundResource(filled ? R.drawable.btn_login_button_perfect : R.drawable.btn_login_button);
            btnLogin.setClickable(filled);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private LoginDialog(Builder builder, int theme) {
        super(builder.mContext, theme);
        // The builder's cancelable field starts true and has no setter method.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        this.loginClickListener = builder.loginClickListener;
        this.registerClickListener = builder.registerClickListener;
        this.forgotClickListener = builder.forgotClickListener;

        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvPhoneWarning = findViewById(R.id.tv_phone_warning);
        btnLogin = findViewById(R.id.btn_login);
        etPhone.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // setOnClickListener makes the button clickable, so it is disabled only after this; the
        // reverse order would leave it tappable with empty fields.
        btnLogin.setOnClickListener(v -> onLoginClick());
        btnLogin.setClickable(false);
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_register).setOnClickListener(v -> {
            if (registerClickListener != null) {
                registerClickListener.onClick(this);
            }
        });
        findViewById(R.id.tv_forgot_password).setOnClickListener(v -> {
            if (forgotClickListener != null) {
                forgotClickListener.onClick(this);
            }
        });
        // Logged in the constructor, so each built dialog counts once whether or not it is shown.
        AgentHelper.onEvent(getContext(), "0_denglu_tc");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login;
    }

    private void onLoginClick() {
        // The phone is trimmed before the check and sent trimmed; the password is sent exactly as
        // typed, spaces included.
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked, as in the other account dialogs.
        if (phone.length() != 11) {
            tvPhoneWarning.setText(mContext.getString(R.string.please_input_correct_phone));
            tvPhoneWarning.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the warning's space, so the layout does not shift when
        // it toggles.
        tvPhoneWarning.setVisibility(View.INVISIBLE);
        if (loginClickListener != null) {
            // With no login listener, a valid tap only hides the warning.
            loginClickListener.onClick(this, phone, etPassword.getText().toString());
        }
    }

    public static class Builder {
        Context mContext;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        /**
         * Stays 0 unless setTheme is called, and is passed unchanged to the dialog superclass.
         */
        int mTheme;
        OnLoginClickListener loginClickListener;
        OnRegisterClickListener registerClickListener;
        OnForgotClickListener forgotClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTheme(int theme) {
            this.mTheme = theme;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setLoginClickListener(OnLoginClickListener listener) {
            this.loginClickListener = listener;
            return this;
        }

        public Builder setRegisterClickListener(OnRegisterClickListener listener) {
            this.registerClickListener = listener;
            return this;
        }

        public Builder setOnForgotClickListener(OnForgotClickListener listener) {
            this.forgotClickListener = listener;
            return this;
        }

        /**
         * Only builds the dialog; the caller still has to show it.
         */
        public LoginDialog build() {
            return new LoginDialog(this, mTheme);
        }
    }

    /**
     * Receives the phone (11 characters) and the password as typed.
     */
    public interface OnLoginClickListener {
        void onClick(LoginDialog dialog, String mobile, String password);
    }

    /**
     * Receives this dialog when the register link is tapped; with no listener set, the tap does
     * nothing.
     */
    public interface OnRegisterClickListener {
        void onClick(LoginDialog dialog);
    }

    public interface OnForgotClickListener {
        void onClick(LoginDialog dialog);
    }
}
