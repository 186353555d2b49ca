/*
 * Connects ShowCoursewareFrg to its layout. It stores nine views in the fragment's fields and
 * routes clicks on four views to the fragment's single onClick, which tells them apart by id. Each
 * lookup throws when its id is absent or the view has the wrong type. The four clickable views are
 * kept so unbind can detach their listeners after nulling the fields, and unbind may run only
 * once.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.ui.adapter.PhotoViewPager;

public class ShowCoursewareFrg_ViewBinding implements Unbinder {
    private ShowCoursewareFrg target;

    /**
     * These four views are held only so unbind can remove their click listeners; iv_back has a
     * listener but no fragment field.
     */
    private View viewIvBack;
    private View viewIvPre;
    private View viewIvNext;
    private View viewLlSwitch;

    public ShowCoursewareFrg_ViewBinding(final ShowCoursewareFrg target, View source) {
        this.target = target;

        target.cl_title = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
        View view;
        // One lookup serves both the listener and the field: the plain View gets the listener, and
        // the cast copy is stored in ll_switch.
        view = Utils.findRequiredView(source, R.id.ll_switch, "field 'll_switch' and method 'onClick'");
        target.ll_switch = Utils.castView(view, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
        viewLlSwitch = view;
        // Butterknife's debouncing listener ignores rapid repeat clicks, then forwards the click
        // to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PhotoViewPager.class);
        target.fl_web = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'fl_web'", FrameLayout.class);
        target.tv_pageCount = Utils.findRequiredViewAsType(source, R.id.tv_pageCount, "field 'tv_pageCount'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_lesson_type = Utils.findRequiredViewAsType(source, R.id.tv_lesson_type, "field 'tv_lesson_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pre, "field 'iv_pre' and method 'onClick'");
        target.iv_pre = Utils.castView(view, R.id.iv_pre, "field 'iv_pre'", ImageView.class);
        viewIvPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClick'");
        target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
        viewIvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is needed only for its click, so the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShowCoursewareFrg target = this.target;
        // A second call throws, since the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cl_title = null;
        target.ll_switch = null;
        target.viewPager = null;
        target.fl_web = null;
        target.tv_pageCount = null;
        target.tv_title = null;
        target.tv_lesson_type = null;
        target.iv_pre = null;
        target.iv_next = null;

        // Removing the listeners stops the retained views from calling into the fragment after
        // unbind.
        viewLlSwitch.setOnClickListener(null);
        viewLlSwitch = null;
        viewIvPre.setOnClickListener(null);
        viewIvPre = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
