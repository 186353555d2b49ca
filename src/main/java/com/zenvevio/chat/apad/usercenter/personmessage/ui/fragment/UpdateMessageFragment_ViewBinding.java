/*
 * Connects UpdateMessageFragment to its layout: the constructor looks up the input, title bar and
 * reminder views by id in the given root view and stores them in the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.ClearEditText;
import com.zenvevio.chat.apad.widgets.TitleBarView;

public class UpdateMessageFragment_ViewBinding implements Unbinder {
	private UpdateMessageFragment target;

	public UpdateMessageFragment_ViewBinding(UpdateMessageFragment target, View source) {
		this.target = target;

		target.updateMessageEditText = Utils.findRequiredViewAsType(source,
				R.id.input_update_message, "field 'updateMessageEditText'", ClearEditText.class);
		target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
		target.remindTextView = Utils.findRequiredViewAsType(source, R.id.remind_text_view,
				"field 'remindTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		UpdateMessageFragment target = this.target;
		// A second unbind finds target already null and throws, so each binding can be cleared
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.updateMessageEditText = null;
		target.titleBarView = null;
		target.remindTextView = null;
	}
}
