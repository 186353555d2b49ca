/*
 * Finds the update dialog's six views by id in the given root and assigns them to its
 * package-visible fields, then clears them on unbind. Every lookup is required, so a layout
 * lacking one of the ids fails at bind time rather than later.
 */
package com.zenvevio.chat.apad.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class UpdateDialog_ViewBinding implements Unbinder {

    private UpdateDialog target;

    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;
        target.updateButton = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'updateButton'", Button.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelButton'", Button.class);
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        target.tvUpdateOne = Utils.findRequiredViewAsType(source, R.id.tv_update_one, "field 'tvUpdateOne'", TextView.class);
        target.tvUpdateTwo = Utils.findRequiredViewAsType(source, R.id.tv_update_two, "field 'tvUpdateTwo'", TextView.class);
        target.tvUpdateThree = Utils.findRequiredViewAsType(source, R.id.tv_update_three, "field 'tvUpdateThree'", TextView.class);

    }

    @Override
    public void unbind() {
        UpdateDialog target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateButton = null;
        target.cancelButton = null;
        target.tvUpdate = null;
        target.tvUpdateOne = null;
        target.tvUpdateTwo = null;
        target.tvUpdateThree = null;
    }
}
