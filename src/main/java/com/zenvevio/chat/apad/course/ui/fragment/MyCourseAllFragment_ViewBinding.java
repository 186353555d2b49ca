/*
 * Binds the four annotated view fields of MyCourseAllFragment from the inflated layout and sets
 * them back to null on unbind.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

public class MyCourseAllFragment_ViewBinding implements Unbinder {
  private MyCourseAllFragment target;

  public MyCourseAllFragment_ViewBinding(MyCourseAllFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted field name is used in that error message.
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.rcyCourse = Utils.findRequiredViewAsType(source, R.id.rcy_course, "field 'rcyCourse'", BaseRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCourseAllFragment target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared, so
    // the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLine = null;
    target.tvNeed = null;
    target.rcyCourse = null;
    target.refreshLayout = null;
  }
}
