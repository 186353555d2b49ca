/*
 * Connects the five annotated view fields of PeriodDetailsFragment to their views, looked up by id
 * in the source view. unbind then sets them back to null.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.RecyclerNullPlaceholder;
import com.zenvevio.chat.apad.widgets.TitleBarView;

public class PeriodDetailsFragment_ViewBinding implements Unbinder {
  private PeriodDetailsFragment target;

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, and the quoted field
   * name appears in that error. This means every required view must exist in the inflated layout.
   */
  public PeriodDetailsFragment_ViewBinding(PeriodDetailsFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.recyclerNullPlaceholder = Utils.findRequiredViewAsType(source, R.id.nullPlaceholder, "field 'recyclerNullPlaceholder'", RecyclerNullPlaceholder.class);
  }

  @Override
  public void unbind() {
    // The binding clears target before clearing the fields, so a second unbind call finds null and
    // throws instead of clearing twice.
    PeriodDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mTabLayout = null;
    target.titleBarView = null;
    target.recyclerNullPlaceholder = null;
  }
}
