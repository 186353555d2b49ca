/*
 * Fills the eight view fields of one MockTestBinder.ViewHolder from a list row and clears them
 * again on unbind. Unlike the fragment binding, it attaches no listeners, so unbind only has to
 * null fields. The constructor must run first, and unbind may run once.
 */
package com.zenvevio.chat.apad.mocktest.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.RatingBar;

public class MockTestBinder$ViewHolder_ViewBinding implements Unbinder {
  private MockTestBinder.ViewHolder target;

  public MockTestBinder$ViewHolder_ViewBinding(MockTestBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has the wrong view type, so the row layout must
    // contain all eight ids with matching classes.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mock_test_title_item, "field 'tvTitle'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.mock_test_star_item, "field 'star'", RatingBar.class);
    target.ivTextIsNew = Utils.findRequiredViewAsType(source, R.id.iv_text_is_new, "field 'ivTextIsNew'", ImageView.class);
    target.tvViewed = Utils.findRequiredViewAsType(source, R.id.tv_mock_test_viewed_item, "field 'tvViewed'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_mock_test_total_item, "field 'tvTotal'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_mock_test_to_detail_item, "field 'tvDetail'", TextView.class);
    target.clMockItem = Utils.findRequiredViewAsType(source, R.id.cl_mock_item, "field 'clMockItem'", ConstraintLayout.class);
    target.flMockItem = Utils.findRequiredViewAsType(source, R.id.fl_mock_item, "field 'flMockItem'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MockTestBinder.ViewHolder target = this.target;
    // This is the same one-shot guard: a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be collected even while the holder object itself is
    // still referenced.
    target.tvTitle = null;
    target.star = null;
    target.ivTextIsNew = null;
    target.tvViewed = null;
    target.tvTotal = null;
    target.tvDetail = null;
    target.clMockItem = null;
    target.flMockItem = null;
  }
}
