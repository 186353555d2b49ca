/*
 * Shows a dialog whose text is the free_audition_mobile string formatted with a masked mobile
 * number, and whose single button calls a listener. The Builder gathers the context, theme, cancel
 * flags, listener and an optional mobile. The constructor falls back to the stored user mobile,
 * masks it with PhoneNumUtils and writes the text. show moves the window up from the centre before
 * displaying it.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.PhoneNumUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

public class FreeAuditionSuccessDialog extends BaseDialog {


    @BindView(R.id.tv_mobile_text)
    TextView tvMbileText;
    private OnKnowClickListener onKnowClickListener;

    private FreeAuditionSuccessDialog(Builder builder) {
        this(builder, 0);
    }

    private FreeAuditionSuccessDialog(Builder builder, int themeResId) {
        super(builder.mContext, themeResId);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        this.onKnowClickListener = builder.onKnowClickListener;

        // An empty or missing builder mobile is replaced by the stored user mobile, and the
        // replacement is written back into the builder.
        if(StringUtils.isEmpty(builder.mobile)){
            builder.mobile = UserHelper.getUserMobile();
        }
        // The number is masked before formatting, so the TextView receives only the masked form.
        setMobileText(PhoneNumUtils.hidePhoneNum(builder.mobile));
    }



    private void setMobileText(String mobile){
        tvMbileText.setText(mContext.getResources().getString(R.string.free_audition_mobile,mobile));
    }
    @OnClick(R.id.btn_know)
    public void onViewClicked(View view) {
        // The button does not dismiss the dialog itself; with no listener a tap does nothing.
        if (view.getId()== R.id.btn_know && onKnowClickListener!=null){
            onKnowClickListener.onClick(this);

        }
    }
    /**
     * The window attributes are set before super.show so the dialog first appears in its final
     * position.
     */
    @Override
    public void show() {

        Window window = getWindow();
        WindowManager.LayoutParams params=window.getAttributes();

        window.setGravity(Gravity.CENTER);
        Resources resources = getContext().getResources();

        // With CENTER gravity, y is an offset from the centre, so the negative x50 dimension lifts
        // the dialog by that many pixels.
        params.y= -resources.getDimensionPixelOffset(R.dimen.x50);
        window.setAttributes(params);

        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_audition_success;
    }


    public interface OnKnowClickListener {
        void onClick(FreeAuditionSuccessDialog dialog);
    }

    public static class Builder {
        Context mContext;
        int mTheme;
        OnKnowClickListener onKnowClickListener;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        String mobile;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTheme(int theme) {
            this.mTheme = theme;
            return this;
        }

        public Builder setMobile(String mobile){
            this.mobile = mobile;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnKnowClickListener(OnKnowClickListener listener) {
            this.onKnowClickListener = listener;
            return this;
        }

        /**
         * Theme 0 and an unset theme both reach the two-argument constructor with 0.
         */
        public FreeAuditionSuccessDialog build() {
            if (mTheme == 0) {
                return new FreeAuditionSuccessDialog(this);
            }
            return new FreeAuditionSuccessDialog(this, mTheme);
        }
    }


}
