/*
 * Wires HomeNewsSideActivity's view fields to the views in its layout, and later undoes that
 * wiring. The constructor looks up each id under source, casts the view to the field's type and
 * stores it on the target. Two views, the second back icon and the side background, also get
 * debounced click listeners that forward to the target's onClick. unbind must come after
 * construction and may run only once: it nulls the fields and detaches both listeners so the views
 * no longer hold the activity.
 */
package com.zenvevio.chat.apad.home.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.sideDragLayout.DragLayout;
import com.zenvevio.chat.apad.widgets.sideDragLayout.SideRecyclerView;
import com.zenvevio.chat.apad.widgets.sideDragLayout.SubViewLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeNewsSideActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeNewsSideActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after the
   * target's fields are cleared.
   */
  private View ivNewsSideBackSecondView;

  private View bgHomeSideView;

  /**
   * Each lookup throws, naming the quoted field, if the id is missing under source or the view has
   * the wrong type, so a layout change shows up at bind time.
   */
  public HomeNewsSideActivity_ViewBinding(HomeNewsSideActivity target, View source) {
    this.target = target;

    View view;
    target.secondRightView = Utils.findRequiredViewAsType(source, R.id.second_right_view, "field 'secondRightView'", SubViewLayout.class);
    target.rvSideViewFirst = Utils.findRequiredViewAsType(source, R.id.rv_side_view_first, "field 'rvSideViewFirst'", SideRecyclerView.class);
    target.firstLeftView = Utils.findRequiredViewAsType(source, R.id.first_left_view, "field 'firstLeftView'", SubViewLayout.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragLayout'", DragLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tlPagerTabs = Utils.findRequiredViewAsType(source, R.id.tl_pager_tabs, "field 'tlPagerTabs'", MagicIndicator.class);
    // The view is fetched untyped first because it is needed both for the listener and, after the
    // cast, for the ImageView field.
    view = Utils.findRequiredView(source, R.id.iv_news_side_back_second, "field 'ivNewsSideBackSecond' and method 'onClick'");
    target.ivNewsSideBackSecond = Utils.castView(view, R.id.iv_news_side_back_second, "field 'ivNewsSideBackSecond'", ImageView.class);
    ivNewsSideBackSecondView = view;
    // Both clickable views route to the same onClick, which has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_home_side, "field 'bgHomeSide' and method 'onClick'");
    // Stored as a plain View, so no cast is needed here.
    target.bgHomeSide = view;
    bgHomeSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vsHomeSideTip = Utils.findRequiredViewAsType(source, R.id.vs_home_side_tip, "field 'vsHomeSideTip'", ViewStub.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNewsSideTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_side_title, "field 'tvNewsSideTitle'", TextView.class);
    target.llNewsWebviewContain = Utils.findRequiredViewAsType(source, R.id.ll_news_webview_contain, "field 'llNewsWebviewContain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewsSideActivity target = this.target;
    // this.target is cleared before the fields, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondRightView = null;
    target.rvSideViewFirst = null;
    target.firstLeftView = null;
    target.dragLayout = null;
    target.refreshLayout = null;
    target.tlPagerTabs = null;
    target.ivNewsSideBackSecond = null;
    target.bgHomeSide = null;
    target.vsHomeSideTip = null;
    target.progressBar = null;
    target.tvNewsSideTitle = null;
    target.llNewsWebviewContain = null;

    // Removing the listeners drops the anonymous classes that capture target.
    ivNewsSideBackSecondView.setOnClickListener(null);
    ivNewsSideBackSecondView = null;
    bgHomeSideView.setOnClickListener(null);
    bgHomeSideView = null;
  }
}
