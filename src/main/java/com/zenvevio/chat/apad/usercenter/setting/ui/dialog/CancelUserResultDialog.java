/*
 * Last dialog after an account-cancellation attempt, showing one of two outcomes picked by the
 * type argument. UNPAY is a finished cancellation, and PAYED is a refusal because the user has
 * paid. onCreate reads the type from the arguments, and it then decides both the texts in
 * onViewCreatedFinish and what happens on dismiss. Only the UNPAY case posts LoginOutEventbusBean
 * when the dialog closes.
 */
package com.zenvevio.chat.apad.usercenter.setting.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.EventBusHelper;

public class CancelUserResultDialog extends BaseDialogFragment {


    @BindView(R.id.tv_cancel_result_title)
    TextView tvCancelResultTitle;
    @BindView(R.id.tv_cancel_result_text)
    TextView tvCancelResultText;
    @BindView(R.id.tv_iknow)
    TextView tvIknow;

    /**
     * Outcome type; it stays 0, which equals UNPAY, when there are no arguments.
     */
    private int mType;

    /**
     * Type values for newInstance. Any other value skips both branches and leaves the layout's own
     * texts.
     */
    public static int UNPAY = 0;
    public static int PAYED = 1;

    public static CancelUserResultDialog newInstance(int type) {
        CancelUserResultDialog fragment = new CancelUserResultDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_account_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "type" key also falls back to UNPAY.
            mType = getArguments().getInt("type", UNPAY);
        }
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // The success text is grey, and the paid-user refusal is shown in red.
        if (mType == UNPAY) {
            tvCancelResultTitle.setText("账号注销成功");
            tvCancelResultText.setText("感谢您长久以来对星河的支持");
            tvCancelResultText.setTextColor(getResources().getColor(R.color.color_666666));
        } else if (mType == PAYED) {
            tvCancelResultTitle.setText("您是付费用户，暂不能注销账号");
            tvCancelResultText.setText("有问题请联系您的班主任老师");
            tvCancelResultText.setTextColor(Color.parseColor("#E54851"));
        }

        tvIknow.setOnClickListener((View v) -> dismiss());

    }

    /**
     * Posting on dismiss means the logout event fires for UNPAY however the dialog closes, not
     * only through the button.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mType == UNPAY) {
            EventBusHelper.post(new LoginOutEventbusBean());
        }

    }
}
