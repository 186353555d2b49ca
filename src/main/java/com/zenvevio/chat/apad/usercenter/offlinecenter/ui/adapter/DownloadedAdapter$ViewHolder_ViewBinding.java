/*
 * Wires a DownloadedAdapter.ViewHolder to its row layout. The constructor looks up each required
 * child view in the source view, casts it and stores it in a holder field. It also sends clicks on
 * the two action labels to the holder's onClick through debouncing listeners. unbind undoes all of
 * this and may run only once per binding.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class DownloadedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DownloadedAdapter.ViewHolder target;

    /**
     * Kept by the binding itself because unbind clears the holder's tv_video field before it
     * removes this view's click listener.
     */
    private View view2131297939;

    private View view2131297809;

    public DownloadedAdapter$ViewHolder_ViewBinding(final DownloadedAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'tv_name'", TextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // One lookup feeds both the field and the click listener, so the failure message names
        // both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_video' and method 'onClick'");
        target.tv_video = Utils.castView(view, R.id.tv_right, "field 'tv_video'", TextView.class);
        view2131297939 = view;
        // A DebouncingOnClickListener filters rapid repeat taps before forwarding to doClick, so
        // one tap opens content at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_doc' and method 'onClick'");
        target.tv_doc = Utils.castView(view, R.id.tv_left, "field 'tv_doc'", TextView.class);
        view2131297809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
        target.iv_couse = Utils.findRequiredViewAsType(source, R.id.iv_couse, "field 'iv_couse'", ImageView.class);
    }

    @Override
    public void unbind() {
        DownloadedAdapter.ViewHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing a
        // holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_subject = null;
        target.tv_time = null;
        target.tv_video = null;
        target.tv_doc = null;
        target.iv_check = null;
        target.iv_couse = null;

        // Listeners are detached so these views stop holding references back to the released
        // holder.
        view2131297939.setOnClickListener(null);
        view2131297939 = null;
        view2131297809.setOnClickListener(null);
        view2131297809 = null;
    }
}
