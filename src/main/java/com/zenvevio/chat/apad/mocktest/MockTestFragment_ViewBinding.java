/*
 * Connects a MockTestFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it into the fragment's fields. It also attaches
 * click listeners to four of those views, and all four forward to the fragment's single
 * onClick(View). Those four views are kept in this object's own fields so that unbind can detach
 * their listeners. Call unbind only once after the constructor: it nulls the fragment's fields and
 * the listeners, and a second call throws IllegalStateException.
 */
package com.zenvevio.chat.apad.mocktest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.RecyclerNullPlaceholder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class MockTestFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks bindings that have already been released.
   */
  private MockTestFragment target;

  /**
   * Kept only so unbind can remove this view's click listener after the fragment's own field has
   * been nulled; the next three fields serve the same purpose.
   */
  private View viewRecyclerNullPlaceholder;

  private View viewSearchRightRl;

  private View viewLlFilter;

  private View viewLlSort;

  public MockTestFragment_ViewBinding(final MockTestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.rlTabs = Utils.findRequiredViewAsType(source, R.id.rl_tabs, "field 'rlTabs'", LinearLayout.class);
    // tabsView is bound as a plain View, so no cast check applies to it.
    target.tabsView = Utils.findRequiredView(source, R.id.tabs_view, "field 'tabsView'");
    target.tvTeacherShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_share_title, "field 'tvTeacherShareTitle'", TextView.class);
    target.tabDivide = Utils.findRequiredViewAsType(source, R.id.tab_divide, "field 'tabDivide'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", BaseMultiTypeRecyclerView.class);
    // Lookup and cast are split here because the same view is needed both as the typed field and
    // as the holder of a click listener.
    view = Utils.findRequiredView(source, R.id.recyclerNullPlaceholder, "field 'recyclerNullPlaceholder' and method 'onClick'");
    target.recyclerNullPlaceholder = Utils.castView(view, R.id.recyclerNullPlaceholder, "field 'recyclerNullPlaceholder'", RecyclerNullPlaceholder.class);
    viewRecyclerNullPlaceholder = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, so the fragment has to tell the sources apart
        // by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_rl, "field 'searchRightRl' and method 'onClick'");
    target.searchRightRl = Utils.castView(view, R.id.search_rl, "field 'searchRightRl'", RelativeLayout.class);
    viewSearchRightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSortSelect = Utils.findRequiredViewAsType(source, R.id.tv_sort_select, "field 'tvSortSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mock_test_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_mock_test_filter, "field 'llFilter'", LinearLayout.class);
    viewLlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so its view fields can still be
    // nulled below.
    MockTestFragment target = this.target;
    // Makes unbind one-shot: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.rlTabs = null;
    target.tabsView = null;
    target.tvTeacherShareTitle = null;
    target.tabDivide = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.recyclerNullPlaceholder = null;
    target.searchRightRl = null;
    target.tvSortSelect = null;
    target.llFilter = null;
    target.llSort = null;
    target.ivSort = null;

    // Clearing the listeners drops each anonymous listener's reference to target, so the views no
    // longer keep the fragment reachable.
    viewRecyclerNullPlaceholder.setOnClickListener(null);
    viewRecyclerNullPlaceholder = null;
    viewSearchRightRl.setOnClickListener(null);
    viewSearchRightRl = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
  }
}
