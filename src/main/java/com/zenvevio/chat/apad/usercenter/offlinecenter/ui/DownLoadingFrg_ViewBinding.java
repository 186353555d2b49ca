/*
 * Connects DownLoadingFrg's view fields to views found by id in a source view and sends clicks on
 * the all, select and delete views to the fragment's onClick. The constructor must run before the
 * fragment reads those fields, and unbind undoes the work exactly once.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;

public class DownLoadingFrg_ViewBinding implements Unbinder {
    /**
     * Kept until unbind. A null value means the bindings were already cleared.
     */
    private DownLoadingFrg target;

    /**
     * Keeps the clickable views so that unbind can detach their listeners.
     */
    private View tvAllView;
    private View tvSelectView;
    private View tvDeleteView;

    public DownLoadingFrg_ViewBinding(final DownLoadingFrg target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message names the field and
        // method.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        tvAllView = view;
        // The debouncing listener drops a click that arrives too soon after another before calling
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
        target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
        target.pb_storage = Utils.findRequiredViewAsType(source, R.id.hpb_storage, "field 'pb_storage'", ZzHorizontalProgressBar.class);
        target.tv_storage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tv_storage'", TextView.class);
        target.tv_empty_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_empty_no_content'", TextView.class);
        target.tv_empty_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_empty_check'", TextView.class);
        target.tv_empty_my_course = Utils.findRequiredViewAsType(source, R.id.tv_check_my_course, "field 'tv_empty_my_course'", TextView.class);
        target.rl_storage = Utils.findRequiredViewAsType(source, R.id.rl_storage, "field 'rl_storage'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DownLoadingFrg target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        // Nulls every bound field so the fragment no longer holds the views.
        target.tv_all = null;
        target.iv_state = null;
        target.tv_select = null;
        target.tv_delete = null;
        target.ll_edit = null;
        target.pb_storage = null;
        target.tv_storage = null;
        target.tv_empty_no_content = null;
        target.tv_empty_check = null;
        target.tv_empty_my_course = null;
        target.rl_storage = null;

        // Removes each listener so the views no longer point back to the fragment.
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
