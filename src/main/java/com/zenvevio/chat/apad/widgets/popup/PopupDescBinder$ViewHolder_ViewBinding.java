/*
 * Binds PopupDescBinder.ViewHolder's tv_desc to the tv_desc view, throwing an exception that names
 * the field if it is missing. unbind clears the field again.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PopupDescBinder$ViewHolder_ViewBinding implements Unbinder {
    private PopupDescBinder.ViewHolder target;

    public PopupDescBinder$ViewHolder_ViewBinding(PopupDescBinder.ViewHolder target, View source) {
        this.target = target;
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        // The stored target is nulled on the first unbind, so a second call throws.
        PopupDescBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_desc = null;
    }
}
