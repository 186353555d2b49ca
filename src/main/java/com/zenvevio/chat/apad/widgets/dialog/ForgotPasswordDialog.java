/*
 * Shows the first step of password recovery, where the user enters a phone number and a
 * verification code. A shared TextWatcher on both inputs switches the next button between a
 * disabled look and an enabled look. onViewClicked checks the phone length before it asks the
 * OnCodeClickListener to send a code, and it hands phone and code to OnNextClickListener. The
 * caller drives the resend countdown by calling setCodeTiming with the seconds left, and
 * AgentHelper events are recorded when the dialog opens, when a code is requested and on next
 * step.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

/**
 * 修改密码1
 */
public class ForgotPasswordDialog extends BaseDialog {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone_warning)
    TextView tvPhoneWarning;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_code_warning)
    TextView tvCodeWarning;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    private OnNextClickListener onNextClickListener;
    private OnCodeClickListener onCodeClickListener;
    /**
     * Both inputs share this watcher, and it reads both fields on every change, so an edit in
     * either field re-evaluates the pair.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields must be non-empty, and whitespace counts as content because only
            // emptiness is checked. For example, a filled phone with an empty code keeps the plain
            // background and makes the button unclickable.
            if (TextUtils.isEmpty(etPhone.getText().toString())
                    || TextUtils.isEmpty(etCode.getText().toString())) {
                btnNextStep.setBackgroundResource(R.drawable.btn_login_button);
                btnNextStep.setClickable(false);
            } else {
                btnNextStep.setBackgroundResource(R.drawable.btn_login_button_perfect);
                btnNextStep.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private ForgotPasswordDialog(Builder builder) {
        // Passes theme 0, the same value build uses when no theme was set.
        this(builder, 0);
    }

    private ForgotPasswordDialog(Builder builder, int theme) {
        super(builder.mContext, theme);
        setCancelable(builder.cancelable);
        this.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        this.onNextClickListener = builder.onNextClickListener;
        this.onCodeClickListener = builder.onCodeClickListener;

        // Relies on the views being bound by the time super returns.
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        // The button starts unclickable until the watcher sees both fields filled.
        // View.setOnClickListener makes a view clickable, so this call must come after any click
        // listener is attached to the button.
        btnNextStep.setClickable(false);

        AgentHelper.onEvent(getContext(), "0_wjmm");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_forgot_password;
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ForgotPasswordDialog.this.dismiss();
                break;
            case R.id.tv_get_code:
                // Only the length is checked, and it must be exactly 11 characters, whether digits
                // or not. A shorter or longer entry shows the warning, and no listener is called.
                if (etPhone.getText().toString().length() != 11) {
                    tvPhoneWarning.setText(mContext.getString(R.string.please_input_correct_phone));
                    tvPhoneWarning.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the warning's space, so the layout does not
                    // shift when the warning toggles.
                    tvPhoneWarning.setVisibility(View.INVISIBLE);
                    if (onCodeClickListener != null) {
                        onCodeClickListener.onClick(ForgotPasswordDialog.this, etPhone.getText().toString());
                    }
                    AgentHelper.onEvent(getContext(), "0_wjmm_hqyzm");
                }
                break;
            case R.id.btn_next_step:
                // There is no check here because the watcher already makes the button clickable
                // only when both fields are non-empty. The strings are passed untrimmed.
                if (onNextClickListener != null) {
                    onNextClickListener.onClick(ForgotPasswordDialog.this, etPhone.getText().toString(), etCode.getText().toString());
                }
                AgentHelper.onEvent(getContext(), "0_wjmm_xyb");
                break;
        }
    }

    /**
     * The caller's own timer drives this. For example, s = 30 shows the get-again text followed by
     * 30s and blocks taps, while 0 or less restores the normal text, colors and tapping. A null s
     * throws on unboxing.
     */
    public void setCodeTiming(Long s) {
        if (s > 0) {
            tvGetCode.setBackgroundResource(R.drawable.bg_got_verification_code);
            tvGetCode.setTextColor(getContext().getResources().getColor(R.color.white));
            tvGetCode.setText(String.valueOf(getContext().getString(R.string.get_again) + s + "s"));
            tvGetCode.setClickable(false);
        } else {
            tvGetCode.setBackgroundResource(R.drawable.bg_get_verification_code);
            tvGetCode.setTextColor(getContext().getResources().getColor(R.color.color_FF5D45));
            tvGetCode.setText(String.valueOf(getContext().getString(R.string.get_verification_code)));
            tvGetCode.setClickable(true);
        }
    }


    public static class Builder {
        Context mContext;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        /**
         * Zero means no theme was chosen, and build then takes the single-argument constructor.
         */
        int mTheme;

        OnNextClickListener onNextClickListener;
        OnCodeClickListener onCodeClickListener;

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


        public Builder setOnNextClickListener(OnNextClickListener onNextClickListener) {
            this.onNextClickListener = onNextClickListener;
            return this;
        }

        public Builder setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
            this.onCodeClickListener = onCodeClickListener;
            return this;
        }

        public ForgotPasswordDialog build() {
            if (mTheme == 0) {
                return new ForgotPasswordDialog(this);
            } else {
                return new ForgotPasswordDialog(this, mTheme);
            }
        }
    }


    /**
     * The listener receives the raw input strings, and checking the code is left to it.
     */
    public interface OnNextClickListener {
        void onClick(ForgotPasswordDialog dialog, String phone, String code);
    }

    public interface OnCodeClickListener {
        void onClick(ForgotPasswordDialog dialog, String phone);
    }
}
