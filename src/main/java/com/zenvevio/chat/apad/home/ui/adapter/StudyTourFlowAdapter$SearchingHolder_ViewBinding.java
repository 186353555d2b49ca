/*
 * Connects the partner-search card views in a study-tour row to the SearchingHolder fields. The
 * constructor finds the image, the name and description texts and the container by id, checking
 * each type. unbind nulls the same four fields, and a second unbind throws IllegalStateException.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyTourFlowAdapter$SearchingHolder_ViewBinding implements Unbinder {
  private StudyTourFlowAdapter.SearchingHolder target;

  public StudyTourFlowAdapter$SearchingHolder_ViewBinding(StudyTourFlowAdapter.SearchingHolder target,
      View source) {
    this.target = target;

    // Every id must exist with the stated class, or the lookup fails with an exception naming the
    // field.
    target.ivTourSearching = Utils.findRequiredViewAsType(source, R.id.iv_tour_searching, "field 'ivTourSearching'", ImageView.class);
    target.tvTourName = Utils.findRequiredViewAsType(source, R.id.tv_tour_name, "field 'tvTourName'", TextView.class);
    target.tvTourDes = Utils.findRequiredViewAsType(source, R.id.tv_tour_des, "field 'tvTourDes'", TextView.class);
    target.llTourSearching = Utils.findRequiredViewAsType(source, R.id.ll_tour_searching, "field 'llTourSearching'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyTourFlowAdapter.SearchingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTourSearching = null;
    target.tvTourName = null;
    target.tvTourDes = null;
    target.llTourSearching = null;
  }
}
