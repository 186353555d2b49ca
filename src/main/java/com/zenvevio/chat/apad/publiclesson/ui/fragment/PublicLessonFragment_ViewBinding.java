/*
 * Connects PublicLessonFragment's annotated view fields to views found under a root view, and
 * routes clicks on the no-data panel to the fragment's onClick. The constructor does every lookup
 * at once. unbind clears each field and the stored click listener, so the fragment keeps no views
 * afterwards, and unbind may run only once.
 */
package com.zenvevio.chat.apad.publiclesson.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

public class PublicLessonFragment_ViewBinding implements Unbinder {
  private PublicLessonFragment target;

  /**
   * Keeps the no-data view so unbind can remove the click listener set on it.
   */
  private View view2131297094;

  public PublicLessonFragment_ViewBinding(final PublicLessonFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type;
    // the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tlPagerTabs = Utils.findRequiredViewAsType(source, R.id.tl_pager_tabs, "field 'tlPagerTabs'", TabLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.viewPopBg = Utils.findRequiredView(source, R.id.view_pop_bg, "field 'viewPopBg'");
    target.llPublicLesson = Utils.findRequiredViewAsType(source, R.id.ll_public_lesson, "field 'llPublicLesson'", LinearLayout.class);
    target.flPublicLessonFragment = Utils.findRequiredViewAsType(source, R.id.fl_public_lesson_fragment, "field 'flPublicLessonFragment'", FrameLayout.class);
    target.llNoPublicLesson = Utils.findRequiredViewAsType(source, R.id.ll_no_public_lesson, "field 'llNoPublicLesson'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // One lookup serves both the llNoData field and the onClick method, so the view is fetched
    // once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'onClick'");
    target.llNoData = Utils.castView(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view2131297094 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // sends a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvPublicLesson = Utils.findRequiredViewAsType(source, R.id.rv_public_lesson, "field 'rvPublicLesson'", BaseRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublicLessonFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tlPagerTabs = null;
    target.ll_filter = null;
    target.viewPopBg = null;
    target.llPublicLesson = null;
    target.flPublicLessonFragment = null;
    target.llNoPublicLesson = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.rvPublicLesson = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the fragment through target.
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
