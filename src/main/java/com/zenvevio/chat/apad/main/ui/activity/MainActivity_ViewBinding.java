/*
 * Connects a MainActivity to the views of its layout. The constructor looks up each view under
 * source by id, assigns it to the matching activity field and hooks five of the views to the
 * activity's onClick. unbind undoes all of that. Those five clickable views are also kept in this
 * class's own fields so unbind can later detach their listeners. The constructor must run first,
 * and unbind can succeed only once, since a second call finds target null and throws.
 */
package com.zenvevio.chat.apad.main.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.tabbar.TabBar;
import com.zenvevio.chat.apad.widgets.tabbar.TabItem;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and nulled by unbind, which treats a null
     * value as the sign that the bindings were already cleared.
     */
    private MainActivity target;

    /**
     * Views that received a click listener, held so unbind can remove it. The first three are also
     * assigned to activity fields; the last two, cl_user and cl_msg_center, are referenced only
     * here.
     */
    private View view7f090233;
    private View view7f090511;
    private View view7f09050b;
    private View view7f090100;
    private View view7f0900f9;

    /**
     * Every lookup uses a required variant of ButterKnife's Utils. It fails with an error naming
     * the quoted field or method when the id is absent from source or the view has the wrong type.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the looked-up view long enough to cast it to
        // the activity field, store it for unbind and attach the listener.
        View view;
        target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
        target.flMainPager = Utils.findRequiredViewAsType(source, R.id.fl_main_pager, "field 'flMainPager'", FrameLayout.class);
        target.tbMainTab = Utils.findRequiredViewAsType(source, R.id.tb_main_tab, "field 'tbMainTab'", TabBar.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
        target.sr_tab = Utils.findRequiredViewAsType(source, R.id.sr_tab, "field 'sr_tab'", SmartRefreshLayout.class);
        target.cl_left = Utils.findRequiredViewAsType(source, R.id.cl_left, "field 'cl_left'", ConstraintLayout.class);
        target.llUserMsgTab = Utils.findRequiredViewAsType(source, R.id.ll_user_msg_tab, "field 'llUserMsgTab'", LinearLayout.class);
        target.customScrollView = Utils.findRequiredViewAsType(source, R.id.custom_scroll_view, "field 'customScrollView'", CustomScrollView.class);
        target.flMainScroll = Utils.findRequiredViewAsType(source, R.id.fl_main_scroll, "field 'flMainScroll'", FrameLayout.class);
        // Looked up untyped first because the same view is needed three ways: as the cast field,
        // as the stored reference and as the owner of the listener.
        view = Utils.findRequiredView(source, R.id.iv_change_host, "field 'ivChangeHost' and method 'onClick'");
        target.ivChangeHost = Utils.castView(view, R.id.iv_change_host, "field 'ivChangeHost'", ImageView.class);
        view7f090233 = view;
        // DebouncingOnClickListener ignores a click that follows another such click too closely,
        // so a quick double tap reaches onClick once. All five listeners pass the clicked view p0
        // to the same target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_top, "field 'tab_top' and method 'onClick'");
        target.tab_top = Utils.castView(view, R.id.tab_top, "field 'tab_top'", TabItem.class);
        view7f090511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_bottom, "field 'tab_bottom' and method 'onClick'");
        target.tab_bottom = Utils.castView(view, R.id.tab_bottom, "field 'tab_bottom'", TabItem.class);
        view7f09050b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivMainTabShadow = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_shadow, "field 'ivMainTabShadow'", ImageView.class);
        target.iv_msg_icon = Utils.findRequiredViewAsType(source, R.id.iv_msg_icon, "field 'iv_msg_icon'", ImageView.class);
        // Bound only for its click. No activity field receives this view, so the field on this
        // class is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.cl_user, "method 'onClick'");
        view7f090100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_msg_center, "method 'onClick'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A repeated unbind lands here and throws rather than touching fields that are already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so any later unbind call fails the check above.
        this.target = null;

        // After unbind, activity code that reads these view fields gets null.
        target.iv_user = null;
        target.flMainPager = null;
        target.tbMainTab = null;
        target.tvMsgCount = null;
        target.ivGuide = null;
        target.sr_tab = null;
        target.cl_left = null;
        target.llUserMsgTab = null;
        target.customScrollView = null;
        target.flMainScroll = null;
        target.ivChangeHost = null;
        target.tab_top = null;
        target.tab_bottom = null;
        target.ivMainTabShadow = null;
        target.iv_msg_icon = null;

        // Listeners are removed so the views no longer call into the activity once unbinding is
        // done.
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
        view7f09050b.setOnClickListener(null);
        view7f09050b = null;
        view7f090100.setOnClickListener(null);
        view7f090100 = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
    }
}
