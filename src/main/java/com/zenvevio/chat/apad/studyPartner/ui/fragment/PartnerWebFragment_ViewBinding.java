/*
 * Binds the mWebView field of PartnerWebFragment to the layout view with that id, and clears it on
 * unbind.
 */
package com.zenvevio.chat.apad.studyPartner.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class PartnerWebFragment_ViewBinding implements Unbinder {
    private PartnerWebFragment target;

    public PartnerWebFragment_ViewBinding(PartnerWebFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        PartnerWebFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
