/*
 * Change-password form with three inputs, a commit button and two reminder labels. Injection
 * builds the component from the application's AppComponent and a module that wraps this fragment
 * as the view, and that component supplies the presenter. One TextWatcher, shared by all three
 * inputs, rechecks the lengths and whether the two new entries match. It updates both reminders
 * and enables or disables the button. A click sends the old password and the confirmation entry to
 * the presenter.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.usercenter.setting.model.bean.FinishSettingEvent;
import com.zenvevio.chat.apad.usercenter.updatepassword.contract.UpdatePasswordContract;
import com.zenvevio.chat.apad.usercenter.updatepassword.di.component.DaggerUpdatePasswordComponent;
import com.zenvevio.chat.apad.usercenter.updatepassword.di.module.UpdatePasswordModule;
import com.zenvevio.chat.apad.usercenter.updatepassword.presenter.UpdatePasswordPresenter;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;

/**
 * 修改密码Fragment
 */
public class UpdatePasswordFragment extends BaseMVPFragment<UpdatePasswordPresenter> implements UpdatePasswordContract.View{

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.input_old_Password)
    EditText oldPasswordEditText;

    @BindView(R.id.input_new_password)
    EditText newPasswordEditText;

    @BindView(R.id.input_new_password_again)
    EditText newPasswordAgainEditText;

    @BindView(R.id.commit)
    Button commitButton;

    @BindView(R.id.tv_old_password_input_remind)
    TextView oldPasswordInputRemind;

    @BindView(R.id.tv_password_again_remind)
    TextView newPasswordInputRemind;

    @Override
    protected void injectComponent() {
        DaggerUpdatePasswordComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .updatePasswordModule(new UpdatePasswordModule(this))
                .build().inject(this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view,savedInstanceState);
        titleBarView.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onclick() {
                // Back does not pop the fragment here. It posts a FinishSettingEvent with false
                // and leaves the handling to whoever subscribes to that event.
                EventBusHelper.post(new FinishSettingEvent(false));
            }
        });

        // The same watcher sits on all three fields, so an edit in any one of them reruns every
        // check against the current text of all three.
        oldPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordAgainEditText.addTextChangedListener(textWatcher);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentHelper.onEvent(getContext(), "4_shezhi_mima_queding");
                String oldPassword = oldPasswordEditText.getEditableText().toString().trim();
                // This reads the confirmation field rather than newPasswordEditText. The button is
                // only clickable when the two trimmed entries are equal, so either field gives the
                // same value.
                String newPassword = newPasswordAgainEditText.getEditableText().toString().trim();

                getPresenter().updatePassword(getActivity(), oldPassword, newPassword);
            }
        });
        // The button starts unclickable, and only the watcher turns it on.
        commitButton.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_password;
    }
    /**
     * Created as a field initialiser, before the views are bound. Its methods read the views only
     * when text changes, which happens after binding.
     */
    TextWatcher   textWatcher      = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The old password is measured untrimmed, while both new entries are trimmed before
            // checking. Leading or trailing spaces therefore count toward the length only for the
            // old password.
            String oldPassword = oldPasswordEditText.getEditableText().toString();
            String newPassword = newPasswordEditText.getEditableText().toString().trim();
            String newPasswordAgain = newPasswordAgainEditText.getEditableText().toString().trim();
            int oldPasswordLength = oldPassword.length();
            int newPasswordLength = newPassword.length();

            // For example, a 5-character old password shows the reminder, while 10 characters
            // clear it. The accepted range is 8 to 16 inclusive.
            if (oldPasswordLength < 8 || oldPasswordLength > 16) {
                oldPasswordInputRemind.setText("旧密码是8-18位");
            } else {
                oldPasswordInputRemind.setText("");
            }


            // Length takes precedence over a mismatch. Within range, an empty confirmation clears
            // the reminder, so "abcdefgh" against "abcdefg" shows the mismatch text, but against
            // "" it shows nothing.
            if (newPasswordLength < 8 || newPasswordLength > 16) {
                newPasswordInputRemind.setText("新密码的长度必须是8-18位");
            } else if (newPassword.equals(newPasswordAgain) || newPasswordAgain.length() == 0) {
                newPasswordInputRemind.setText("");
            } else {
                newPasswordInputRemind.setText("两次密码输入不一致");
            }


            // Enabled only when both lengths are in range and the two new entries are equal,
            // compared after trimming. Otherwise the button is restyled and made unclickable.
            if (oldPassword.length() >= 8 && oldPassword.length() <= 16
                    && newPassword.length() >= 8 && newPassword.length() <= 16 && newPassword.equals(newPasswordAgain)) {
                commitButton.setBackgroundResource(R.drawable.btn_login_button_perfect);
                commitButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                commitButton.setClickable(true);

            } else {
                // An empty confirmation ends up here even though the reminder above was cleared,
                // because the equality check fails.
                commitButton.setBackgroundResource(R.drawable.btn_disable);
                commitButton.setTextColor(getResources().getColor(R.color.color_333333));
                commitButton.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
