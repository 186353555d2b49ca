/*
 * Confirmation step before account cancellation. Confirming calls the host's
 * IEnsureCancelUser.ensure, and the cancel button only dismisses. The dialog does not dismiss
 * itself on confirm, so closing it afterwards is up to the host.
 */
package com.zenvevio.chat.apad.usercenter.setting.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;

public class CancelUserEnsureDialog extends BaseDialogFragment {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    public static CancelUserEnsureDialog newInstance() {
        CancelUserEnsureDialog fragment = new CancelUserEnsureDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_account_ensure;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Confirming does nothing when no callback has been set.
        tvEnsure.setOnClickListener((View v) -> {
            if (ensureCancelUser != null) {
                ensureCancelUser.ensure();
            }
        });

        tvCancel.setOnClickListener((View v) -> dismiss());
    }
    public interface IEnsureCancelUser {
        void ensure();
    }

    /**
     * Host callback set through setEnsureCancelUser; it may be null until then.
     */
    private IEnsureCancelUser ensureCancelUser;

    public void setEnsureCancelUser(IEnsureCancelUser iEnsureCancelUser) {
        ensureCancelUser = iEnsureCancelUser;
    }
}
