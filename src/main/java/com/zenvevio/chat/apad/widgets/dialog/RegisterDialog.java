/*
 * Registration dialog that collects a phone number, a verification code and a grade, and hands
 * them to caller-supplied listeners. A Builder gathers the listeners, the cancel flags and an
 * optional protocol bean. The private constructor copies them in, attaches the text watcher and
 * labels the two protocol links. Every edit to phone or code, and every grade pick, runs
 * checkChange, which styles and enables the register button only when all three fields hold text.
 * Clicks go through onViewClicked. The caller drives the code countdown through setCodeTiming and
 * supplies grades through showGradePick; while no grades are held, a grade tap asks the select
 * listener instead.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.model.bean.PrivacyProtocolBean;
import com.zenvevio.chat.apad.webview.CommonWebviewActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;
import com.zenvevio.chat.library.widgets.picker.CustomOptionsPickerView;

import java.util.List;

import standin.http.StandInHost;

/**
 * 注册弹窗
 */
public class RegisterDialog extends BaseDialog {


    @BindView(R.id.et_phone)
    EditText etPhone;//手机

    @BindView(R.id.tv_phone_warning)
    TextView tvPhoneWarning;//手机号警告

    @BindView(R.id.et_code)
    EditText etCode;//验证码

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;//获取验证码

    @BindView(R.id.tv_code_warning)
    TextView tvCodeWarning;//验证码警告

    @BindView(R.id.btn_register)
    Button btnRegister;//注册

    @BindView(R.id.tv_register_protocol_one)
    TextView tvRegisterProtocolOne;//协议

    @BindView(R.id.tv_register_protocol_two)
    TextView tvRegisterProtocolTwo;//协议

    @BindView(R.id.tv_grade)
    TextView tvGrade;//年级

    @BindView(R.id.iv_select)
    ImageView ivSelect;//下

    @BindView(R.id.ll_register_protocol)
    LinearLayout llRegisterProtocol; //注册协议

    private OnRegisterClickListener onRegisterClickListener;//注册事件

    private OnCodeClickListener onCodeClickListener;//验证码事件

    private OnSelectClickListener onSelectClickListener;//选择点击
    /**
     * Grade list last passed to showGradePick, and null until then; the picker callback indexes
     * into this field by the chosen position.
     */
    private List<String> grades;//年级列表

    /**
     * Last picked grade, used to preselect the same entry when the picker is reopened; null until
     * a pick is made.
     */
    private String grade;

    /**
     * Optional protocol data: getText2 labels the first link and getText1 the second, and link
     * entries 1 and 0 give their targets. Null means the built-in labels and pages are used.
     */
    private PrivacyProtocolBean privProtocol;


    /**
     * Rebuilt on every showGradePick call, so it always shows the list passed last.
     */
    private CustomOptionsPickerView gradePick;


    /**
     * The constructor works on bound view fields right away, so those fields must already be
     * filled when the superclass constructor returns. The register button starts unclickable until
     * checkChange sees all three fields filled.
     */
    private RegisterDialog(Builder builder, int theme) {
        super(builder.mContext, theme);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        onRegisterClickListener = builder.onRegisterClickListener;
        onCodeClickListener = builder.onCodeClickListener;
        onSelectClickListener = builder.onSelectClickListener;
        // Both fields share one watcher, so typing in either one re-runs checkChange.
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        btnRegister.setClickable(false);
        privProtocol = builder.privProtocol;

        // The default labels are used unless a bean exists with both labels non-blank; a bean with
        // only one label falls back to both defaults.
        if (privProtocol == null || StringUtils.isBlank(privProtocol.getText2()) || StringUtils.isBlank(privProtocol.getText1())) {
            tvRegisterProtocolOne.setText("《用户服务协议》");
            tvRegisterProtocolTwo.setText("《隐私政策》");
        } else {
            tvRegisterProtocolOne.setVisibility(StringUtils.isBlank(privProtocol.getText2()) ? View.GONE : View.VISIBLE);
            tvRegisterProtocolTwo.setVisibility(StringUtils.isBlank(privProtocol.getText1()) ? View.GONE : View.VISIBLE);
            // The first link is labelled from text2 and the second from text1.
            tvRegisterProtocolOne.setText(privProtocol.getText2());
            tvRegisterProtocolTwo.setText(privProtocol.getText1());
        }

        // Passes this dialog's event key to AgentHelper.onEvent on each construction.
        AgentHelper.onEvent(getContext(), "0_zhuce");

    }

    /**
     * Theme 0 is forwarded, so this reaches the same constructor as a Builder with an explicit
     * theme.
     */
    private RegisterDialog(Builder builder) {
        this(builder, 0);
    }

    /**
     * Stores the list, builds a fresh bottom picker over it and shows it. The callback looks the
     * chosen position up in the stored field. For example, picking position 2 of G1, G2, G3 sets
     * grade to G3, writes it into tvGrade in the darker colour and re-checks the register button.
     */
    public void showGradePick(List<String> grades) {
        this.grades = grades;
        gradePick = new CustomOptionsPickerView.Builder(mContext, new CustomOptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                grade = RegisterDialog.this.grades.get(options1);
                tvGrade.setText(grade);
                tvGrade.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                checkChange();
            }
        })
                .setTitleText(mContext.getString(R.string.select_grade))
                .isDialog(true)
                .isBottomDialog(true)
                .build();
        gradePick.setPicker(this.grades);
        // Reopening preselects the previous pick by its index in the new list.
        if (!TextUtils.isEmpty(grade)) {
            gradePick.setSelectOptions(RegisterDialog.this.grades.indexOf(grade));
        }
        gradePick.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_register;
    }


    /**
     * Cancelable and canceledOnTouchOutside both default to true, and this builder has a setter
     * only for the second.
     */
    public static class Builder {
        //上下文
        Context mContext;
        //样式
        int mTheme;
        //点击返回键是否dismiss
        boolean cancelable = true;
        //点击外部是否dismiss
        boolean canceledOnTouchOutside = true;
        private OnRegisterClickListener onRegisterClickListener;//注册事件

        private OnCodeClickListener onCodeClickListener;//验证码事件

        private OnSelectClickListener onSelectClickListener;

        private PrivacyProtocolBean privProtocol;

        public Builder(Context context) {
            this.mContext = context;
        }


        public Builder setTheme(int theme) {
            this.mTheme = theme;
            return this;
        }


        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setRegisterClickListener(OnRegisterClickListener onRegisterClickListener) {
            this.onRegisterClickListener = onRegisterClickListener;
            return this;
        }

        public Builder setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
            this.onCodeClickListener = onCodeClickListener;
            return this;
        }

        public Builder setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
            this.onSelectClickListener = onSelectClickListener;
            return this;
        }

        /**
         * A zero theme, the value when setTheme is never called, takes the one-argument
         * constructor.
         */
        public RegisterDialog build() {
            if (mTheme == 0)
                return new RegisterDialog(this);
            else
                return new RegisterDialog(this, mTheme);
        }

        public Builder setProtocolBean(PrivacyProtocolBean bean) {
            this.privProtocol = bean;
            return this;
        }
    }


    /**
     * One handler for all six bound clicks, told apart by view id.
     */
    @OnClick({R.id.btn_register, R.id.tv_get_code, R.id.iv_back, R.id.ll_grade, R.id.tv_register_protocol_one, R.id.tv_register_protocol_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The only phone check is an exact length of 11 characters. A 10-character entry
                // shows the warning and stops here; an 11-character one hides it with INVISIBLE,
                // so the layout keeps its space.
                if (etPhone.getText().toString().length() != 11) {
                    tvPhoneWarning.setText(mContext.getString(R.string.please_input_correct_phone));
                    tvPhoneWarning.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvPhoneWarning.setVisibility(View.INVISIBLE);
                }

                if (onRegisterClickListener != null) {
                    // The dialog stays open here, and the grade passed on is the label text rather
                    // than the grade field.
                    onRegisterClickListener.onClick(this, etPhone.getText().toString(), tvGrade.getText().toString(), etCode.getText().toString());
                }
                AgentHelper.onEvent(getContext(), "0_zhuce_ljzc");
                break;
            case R.id.tv_get_code:
                // Same 11-character gate as registering; the dialog does not start the countdown
                // itself, the caller does through setCodeTiming.
                if (etPhone.getText().toString().length() != 11) {
                    tvPhoneWarning.setText(mContext.getString(R.string.please_input_correct_phone));
                    tvPhoneWarning.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvPhoneWarning.setVisibility(View.INVISIBLE);
                }

                if (onCodeClickListener != null) {
                    onCodeClickListener.onClick(this, etPhone.getText().toString());
                }
                AgentHelper.onEvent(getContext(), "0_zhuce_hqyzm");
                break;
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.ll_grade:
                // With no grades held and a listener set, the caller is asked to supply them and
                // can then call showGradePick; otherwise the picker opens on the held list.
                if (ListUtils.isEmpty(grades) && onSelectClickListener != null) {
                    onSelectClickListener.onClick(this);
                } else {
                    showGradePick(grades);
                }
                break;
            case R.id.tv_register_protocol_one:
                // The first link uses linkContent entry 1, so it needs at least two entries. With
                // one entry it falls back to the default agreement page, while the second link
                // still uses entry 0.
                if (privProtocol == null || privProtocol.getLinkContent() == null || privProtocol.getLinkContent().size() <= 1) {
                    goWeb(StandInHost.url("https://static.app.example/protocol.html?type=1"), "《用户服务协议》");
                } else {
                    goWeb(privProtocol.getLinkContent().get(1).getHref(), privProtocol.getLinkContent().get(1).getText());
                }
                break;
            case R.id.tv_register_protocol_two:
                // The second link uses entry 0 and falls back only when the bean or its list is
                // null or empty.
                if (privProtocol == null || privProtocol.getLinkContent() == null || privProtocol.getLinkContent().size() <= 0) {
                    goWeb(StandInHost.url("https://static.app.example/protocol.html"), "《隐私政策》");
                } else {
                    goWeb(privProtocol.getLinkContent().get(0).getHref(), privProtocol.getLinkContent().get(0).getText());
                }
                break;
        }
    }

    /**
     * Starts the in-app web activity from the dialog's context, passing the page address and its
     * title as string extras.
     */
    private void goWeb(String url, String title) {
        Intent intent = new Intent(getContext(), CommonWebviewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        getContext().startActivity(intent);
    }


    /**
     * Caller-driven countdown. Any positive value, for example 60, shows the get-again text
     * followed by 60s on the filled background and blocks clicks. Zero or below restores the
     * original label, colour and clickability. A null argument fails when unboxed.
     */
    public void setCodeTiming(Long second) {
        if (second > 0) {
            tvGetCode.setBackgroundResource(R.drawable.bg_got_verification_code);
            tvGetCode.setTextColor(getContext().getResources().getColor(R.color.white));
            tvGetCode.setText(getContext().getString(R.string.get_again) + second + "s");
            tvGetCode.setClickable(false);
        } else {
            tvGetCode.setBackgroundResource(R.drawable.bg_get_verification_code);
            tvGetCode.setTextColor(getContext().getResources().getColor(R.color.color_FF5D45));
            tvGetCode.setText(getContext().getString(R.string.get_verification_code));
            tvGetCode.setClickable(true);
        }
    }

    /**
     * Only onTextChanged acts, re-evaluating the button after each edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkChange();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Needs the grade label, phone and code all non-empty; clearing any one reverts the background
     * and clickability together. Phone length is checked only on click, not here.
     */
    private void checkChange() {
        if (!TextUtils.isEmpty(tvGrade.getText().toString())
                && !TextUtils.isEmpty(etPhone.getText().toString())
                && !TextUtils.isEmpty(etCode.getText().toString())
                ) {
            btnRegister.setBackgroundResource(R.drawable.btn_login_button_perfect);
            btnRegister.setClickable(true);
        } else {
            btnRegister.setBackgroundResource(R.drawable.btn_login_button);
            btnRegister.setClickable(false);
        }
    }

    /**
     * 注册点击事件
     */
    public interface OnRegisterClickListener {
        /**
         * Called only after the phone passes the 11-character check, with the raw entered phone,
         * grade label and code.
         */
        void onClick(RegisterDialog dialog, String phone, String grade, String code);

    }

    /**
     * 验证码点击事件
     */
    public interface OnCodeClickListener {
        /**
         * Called only after the 11-character check; the receiver can reply through setCodeTiming
         * on the given dialog.
         */
        void onClick(RegisterDialog dialog, String phone);

    }

    /**
     * 获取年级点击事件
     */
    public interface OnSelectClickListener {
        /**
         * Called when a grade tap finds no grade list held; the receiver can answer with
         * showGradePick.
         */
        void onClick(RegisterDialog dialog);

    }


}
