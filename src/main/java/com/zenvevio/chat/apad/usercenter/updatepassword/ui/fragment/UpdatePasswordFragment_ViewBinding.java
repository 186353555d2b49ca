/*
 * ButterKnife binding for UpdatePasswordFragment. The constructor fills the fragment's seven view
 * fields from the given root view, and unbind sets them back to null.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.TitleBarView;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value afterwards marks the binding as
     * released.
     */
    private UpdatePasswordFragment target;

    public UpdatePasswordFragment_ViewBinding(UpdatePasswordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id under source and casts the view to the field's
        // type, throwing if the view is absent. The quoted field name is used in that error
        // message.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.input_old_Password, "field 'oldPasswordEditText'", EditText.class);
        target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'newPasswordEditText'", EditText.class);
        target.newPasswordAgainEditText = Utils.findRequiredViewAsType(source, R.id.input_new_password_again, "field 'newPasswordAgainEditText'", EditText.class);
        target.commitButton = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commitButton'", Button.class);
        target.oldPasswordInputRemind = Utils.findRequiredViewAsType(source, R.id.tv_old_password_input_remind, "field 'oldPasswordInputRemind'", TextView.class);
        target.newPasswordInputRemind = Utils.findRequiredViewAsType(source, R.id.tv_password_again_remind, "field 'newPasswordInputRemind'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdatePasswordFragment target = this.target;
        // A second call to unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy is used below because the field is nulled first.
        this.target = null;

        target.titleBarView = null;
        target.oldPasswordEditText = null;
        target.newPasswordEditText = null;
        target.newPasswordAgainEditText = null;
        target.commitButton = null;
        target.oldPasswordInputRemind = null;
        target.newPasswordInputRemind = null;
    }
}
