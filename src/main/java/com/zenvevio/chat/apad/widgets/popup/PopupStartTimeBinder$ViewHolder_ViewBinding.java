/*
 * Binds PopupStartTimeBinder.ViewHolder's tv_start_time to the tv_start_time view, throwing an
 * exception that names the field if it is missing. unbind clears the field again.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PopupStartTimeBinder$ViewHolder_ViewBinding implements Unbinder {
    private PopupStartTimeBinder.ViewHolder target;

    public PopupStartTimeBinder$ViewHolder_ViewBinding(PopupStartTimeBinder.ViewHolder target, View source) {
        this.target = target;

        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    }

    @Override
    public void unbind() {
        // The first unbind nulls target, so a second call throws.
        PopupStartTimeBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_start_time = null;
    }
}
