/*
 * Edits a single profile field, the name or the email, in a child screen that its parent adds with
 * the arguments update_type and value. On view creation it fills and focuses the input and opens
 * the soft keyboard. It then wires the title bar: back hides the keyboard and posts
 * UpdateUserFinishEvent so the parent can remove this screen. Save checks the trimmed text and
 * passes it to the presenter under the key firstName or email.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.personmessage.contract.UpdateMessageContract;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.UpdateUserFinishEvent;
import com.zenvevio.chat.apad.usercenter.personmessage.presenter.UpdateMessagePresenter;
import com.zenvevio.chat.apad.widgets.ClearEditText;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.StringUtils;

public class UpdateMessageFragment extends BaseMVPFragment<UpdateMessagePresenter> implements
		UpdateMessageContract.View {
	@BindView(R.id.input_update_message)
	ClearEditText updateMessageEditText;

	@BindView(R.id.title_bar)
	TitleBarView titleBarView;

	/*
	 * 1：修改姓名 2：修改邮箱
	 * */
	private int type = 0;

	@BindView(R.id.remind_text_view)
	TextView remindTextView;
	private String mValue;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_update_message;
	}

	@Override
	protected void injectComponent() {

	}


	@Override
	public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
		super.onViewCreatedFinish(view, savedInstanceState);
		// getArguments() must be non-null here; a missing update_type key reads as 0 and a missing
		// value leaves the input empty.
		int updateType = getArguments().getInt("update_type");
		mValue = getArguments().getString("value");
		titleBarView.setRightTextViewString(R.string.save);
		updateMessageEditText.setText(mValue);
		// The input is made focusable before requestFocus, so the keyboard opened just after has a
		// focused view to attach to.
		updateMessageEditText.setFocusable(true);
		updateMessageEditText.setFocusableInTouchMode(true);
		updateMessageEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) updateMessageEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(updateMessageEditText, 0);

		// Any update_type other than 1 or 2 leaves type at 0, and then the save button does
		// nothing.
		if (updateType == 1) {
			type = 1;
			titleBarView.setTitle(R.string.update_nick_name);
			updateMessageEditText.setHint("");
		} else if (updateType == 2) {
			type = 2;
			titleBarView.setTitle(R.string.update_email);
			updateMessageEditText.setHint("");
		}
		titleBarView.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
			@Override
			public void onclick() {
				InputMethodManager mInput = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard's state, so it is called only while the input
				// method is active.
				if (mInput.isActive()) {
					mInput.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				EventBusHelper.post(new UpdateUserFinishEvent());
			}
		});
		titleBarView.setOnRightClickListener(new TitleBarView.OnRightClickListener() {
			@Override
			public void onclick() {
				String content = updateMessageEditText.getEditableText().toString().trim();
				if (type == 1) {
					AgentHelper.onEvent(getContext(), "4_ziliao_xingming_baocun");
					// Length is counted after trimming and both ends are allowed: "Al" (2) or a
					// 15-character name shows the reminder, while "Alex" (4) goes on to the emoji
					// check.
					if (content.length() < 3 || content.length() > 14) {
						remindTextView.setText("最多可输入3-14个字符");
						remindTextView.setVisibility(View.VISIBLE);
					} else if (StringUtils.containsEmoji(content)) {
						remindTextView.setText("姓名不能包含表情");
						remindTextView.setVisibility(View.VISIBLE);
					} else {
						getPresenter().updateUserInfo("firstName", content, getActivity());
					}
				} else if (type == 2) {
					// Only an address accepted by StringUtils.isEmail is sent, and the save event
					// is recorded only in that case; anything else just shows the reminder.
					if (StringUtils.isEmail(content)) {
						AgentHelper.onEvent(getContext(), "4_ziliao_youxiang_baocun");
						getPresenter().updateUserInfo("email", content, getActivity());
					} else {
						remindTextView.setText("请输入正确的邮箱");
						remindTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

}
