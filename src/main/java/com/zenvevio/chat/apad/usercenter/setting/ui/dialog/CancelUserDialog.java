/*
 * Dialog where the user enters an SMS code to cancel their account. It shows the masked mobile
 * number and enables the cancel button only while the code field has text. "Get code" and "cancel"
 * clicks go to an ICancelUserListener set by the host, and the dialog itself makes no requests.
 * afterSend starts a 60-second countdown that locks the get-code button. Dismissing clears the
 * typed code and stops that countdown.
 */
package com.zenvevio.chat.apad.usercenter.setting.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.PhoneNumUtils;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CancelUserDialog extends BaseDialogFragment {


    @BindView(R.id.iv_cancel_account_close)
    ImageView ivCancelAccountClose;
    @BindView(R.id.tv_cancel_account_title)
    TextView tvCancelAccountTitle;
    @BindView(R.id.tv_cancel_account_phone)
    TextView tvCancelAccountPhone;
    @BindView(R.id.et_cancel_account_code)
    EditText etCancelAccountCode;
    @BindView(R.id.tv_cancel_account_get_code)
    TextView tvCancelAccountGetCode;
    @BindView(R.id.tv_cancel_account)
    TextView tvCancelAccount;
    @BindView(R.id.rl_cancel_account_main)
    RelativeLayout rlCancelAccountMain;

    /**
     * The arguments bundle is empty, because the dialog takes no inputs.
     */
    public static CancelUserDialog newInstance() {
        CancelUserDialog fragment = new CancelUserDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_account;
    }

    /**
     * Removes the title and gives the window a transparent background before wiring the views.
     */
    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    /**
     * Resets the code field so a reopened dialog starts empty, and stops any running countdown.
     * timeDisposable is still null if afterSend was never called.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        etCancelAccountCode.setText("");
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
    }

    private void initView() {
        etCancelAccountCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw length, so a field with only spaces enables the button even
                // though getMsgCode trims them away and sends an empty code.
                if (s.length() > 0) {
                    tvCancelAccount.setEnabled(true);
                } else {
                    tvCancelAccount.setEnabled(false);
                }
            }
        });

        // PhoneNumUtils masks the stored mobile number before it is shown.
        tvCancelAccountPhone.setText("您的手机号 " + PhoneNumUtils.hidePhoneNum(UserHelper.getUserMobile()));

        // A click does nothing when no listener has been set; the same holds for the cancel button
        // below.
        tvCancelAccountGetCode.setOnClickListener((View v) -> {
            if (cancelUserListener != null) {
                cancelUserListener.getCode();
            }
        });

        tvCancelAccount.setOnClickListener((View v) -> {
            if (cancelUserListener != null) {
                cancelUserListener.cancelUser(getMsgCode());
            }
        });

        ivCancelAccountClose.setOnClickListener((View v) -> dismiss());
    }

    private String getMsgCode() {
        return etCancelAccountCode.getText().toString().trim();
    }

    /**
     * Callbacks the host implements: getCode asks for a code, and cancelUser receives the trimmed
     * code.
     */
    public interface ICancelUserListener {
        void getCode();

        void cancelUser(String msgCode);
    }

    private ICancelUserListener cancelUserListener;

    public void setCancelUserListener(ICancelUserListener cancelUserListener) {
        this.cancelUserListener = cancelUserListener;
    }

    /**
     * Subscription of the running countdown, kept so onDismiss can stop it.
     */
    private Disposable timeDisposable;

    // 60 秒倒计时，结束后才能重新获取验证码
    public void afterSend() {
        // interval emits 0 at once and then one value each second. take(61) keeps values 0 to 60,
        // and the map turns them into 60 down to 0, so the label counts from 60 to 0 over 60
        // seconds before onComplete fires. For example, tick 15 shows 45.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeDisposable = d;
                    }

                    // Runs on the main thread because of observeOn. Every tick, not just the
                    // first, disables the button and reapplies the grey color.
                    @Override
                    public void onNext(Long aLong) {
                        tvCancelAccountGetCode.setEnabled(false);
                        tvCancelAccountGetCode.setTextColor(getResources().getColor(R.color.color_666666));
                        tvCancelAccountGetCode.setText(aLong + "秒后重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // After all 61 ticks, restores the enabled button, the darker color and the
                    // default label.
                    @Override
                    public void onComplete() {
                        tvCancelAccountGetCode.setEnabled(true);
                        tvCancelAccountGetCode.setTextColor(getResources().getColor(R.color.color_333333));
                        tvCancelAccountGetCode.setText(getResources().getString(R.string.get_verification_code));
                    }
                });
    }
}
