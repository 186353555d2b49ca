/*
 * Dialog that collects a new password twice, checks it when the user confirms, and passes it to a
 * listener supplied by the caller. A Builder gathers the context, theme, cancel flags and
 * listener, then build() picks a constructor based on the theme. One shared TextWatcher watches
 * both fields and makes the confirm button clickable only while both are non-empty. The click
 * handler then checks length before it checks that the two entries match.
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
 * Description:修改密码弹窗
 */

public class ResetPasswordDialog extends BaseDialog{
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_password_warning)
    TextView tvPasswordWarning;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.tv_password_again_warning)
    TextView tvPasswordAgainWarning;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Copied once from the Builder and may be null; in that case a valid confirm only logs the
     * event.
     */
    private OnSureClickListener onSureClickListener;

    private ResetPasswordDialog(Builder builder){
        this(builder, 0);
    }

    /**
     * A theme of 0 is what build() passes through the one-argument constructor. The same watcher
     * instance is attached to both fields, so editing either one re-checks both. The button starts
     * unclickable because both fields begin empty.
     */
    private ResetPasswordDialog(Builder builder, int theme){
        super(builder.mContext, theme);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        onSureClickListener = builder.onSureClickListener;
        etPassword.addTextChangedListener(textWatcher);
        etPasswordAgain.addTextChangedListener(textWatcher);
        btnSure.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reset_password;
    }

    @OnClick({R.id.btn_sure, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.btn_sure:
                // Length is checked first. For example, a 7-character entry shows only the length
                // warning and skips the match check, so the second warning keeps whatever
                // visibility it had before.
                if (etPassword.getText().toString().length() < 8) {
                    tvPasswordWarning.setText(mContext.getString(R.string.password_lenth_must_more_than_eight));
                    tvPasswordWarning.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the view's layout space, so hiding a warning does not shift
                    // the fields below it.
                    tvPasswordWarning.setVisibility(View.INVISIBLE);
                    // This is an exact, case-sensitive comparison, so "Password1" against
                    // "password1" shows the mismatch warning.
                    if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                        tvPasswordAgainWarning.setText(mContext.getString(R.string.twice_password_not_same));
                        tvPasswordAgainWarning.setVisibility(View.VISIBLE);
                    } else {
                        tvPasswordAgainWarning.setVisibility(View.INVISIBLE);
                        if(onSureClickListener != null){
                            // The first field's text is sent. The dialog is not dismissed here, so
                            // the listener decides whether to close it through the dialog it is
                            // given.
                            onSureClickListener.onClick(this, etPassword.getText().toString());
                        }
                        // Logged on every valid confirm, whether or not a listener is set.
                        AgentHelper.onEvent(getContext(), "0_wjmm_qd");
                    }
                }
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are read instead of s because this one watcher serves both EditTexts.
            // Only emptiness matters here; the 8-character minimum is enforced on click.
            if(!TextUtils.isEmpty(etPassword.getText().toString()) && !TextUtils.isEmpty(etPasswordAgain.getText().toString())) {
                btnSure.setBackgroundResource(R.drawable.btn_login_button_perfect);
                btnSure.setClickable(true);
            } else {
                btnSure.setBackgroundResource(R.drawable.btn_login_button);
                btnSure.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Defaults are cancelable and cancel-on-outside-touch both true and a theme of 0.
     */
    public static class Builder {
        Context mContext;
        OnSureClickListener onSureClickListener;
        int mTheme;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;

        public Builder(Context context){
            mContext = context;
        }

        public Builder setTheme(int resId){
            mTheme = resId;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnSureClickListener(OnSureClickListener onSureClickListener){
            this.onSureClickListener = onSureClickListener;
            return this;
        }

        public ResetPasswordDialog build(){
            // A theme of 0 means no theme was set and selects the one-argument constructor, which
            // forwards 0 anyway.
            if(mTheme == 0)
                return new ResetPasswordDialog(this);
            else
                return new ResetPasswordDialog(this, mTheme);
        }
    }

    /**
     * Receives the dialog and the password once both the length and match checks pass.
     */
    public interface OnSureClickListener{
        void onClick(ResetPasswordDialog dialog, String password);
    }
}
