/*
 * Hosts the feedback form: the user types into contentEditText and taps commit, and the text is
 * checked here before it goes to FeedBackPresenter. injectComponent builds a Dagger component from
 * the application's component and a FeedBackModule holding this fragment. A TextWatcher restyles
 * the commit button as the text changes. afterSubmit, which the presenter calls on success, clears
 * the text.
 */
package com.zenvevio.chat.apad.usercenter.feedback.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.usercenter.feedback.contract.FeedBackContract;
import com.zenvevio.chat.apad.usercenter.feedback.di.component.DaggerFeedBackComponent;
import com.zenvevio.chat.apad.usercenter.feedback.di.module.FeedBackModule;
import com.zenvevio.chat.apad.usercenter.feedback.presenter.FeedBackPresenter;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;

public class FeedBackFragment extends BaseMVPFragment<FeedBackPresenter> implements FeedBackContract.View {
    @BindView(R.id.feed_back_content)
    EditText contentEditText;
    @BindView(R.id.commit)
    Button commit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void injectComponent() {
        DaggerFeedBackComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .feedBackModule(new FeedBackModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // Sends an event id to AgentHelper once the view is ready, and the commit handler sends a
        // second id.
        AgentHelper.onEvent(getContext(),"4_yjfk");
        // The watcher is attached only here and relies on contentEditText already being bound, so
        // the button keeps its layout styling until the first edit.
        contentEditText.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                AgentHelper.onEvent(getContext(),"4_yjfk_tj");
                // Checks run in order, empty first and then emoji, and either failure shows a
                // toast and returns before the presenter is called.
                String content = contentEditText.getEditableText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showToast(getActivity(), "请输入您的意见", Toast.LENGTH_SHORT);
                    return;
                } else if (StringUtils.containsEmoji(content)) {
                    ToastUtils.showToast(getActivity(), "您的意见不能包含表情哦~", Toast.LENGTH_SHORT);
                    return;
                }
                // The activity is passed as the context the presenter uses for its toasts.
                getPresenter().commitFeedBack(content, getActivity());
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any text in the field gives the button the active background, white text and
            // clickability, and an emptied field brings back the disabled look.
            if (!TextUtils.isEmpty(contentEditText.getText().toString()) && !TextUtils.isEmpty(contentEditText.getText().toString())) {
                commit.setBackgroundResource(R.drawable.btn_login_button_perfect);
                commit.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                commit.setClickable(true);
            } else {
                commit.setBackgroundResource(R.drawable.btn_disable);
                commit.setTextColor(getResources().getColor(R.color.color_333333));
                // Taps on a non-clickable button do not reach onClick, so an emptied form is not
                // submitted from the button.
                commit.setClickable(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void afterSubmit() {
        // Clearing the text fires onTextChanged, which returns the button to its disabled look
        // after a successful submit.
        contentEditText.setText("");
    }
}
