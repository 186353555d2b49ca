/*
 * Implements ButterKnife's Unbinder for StudyDataRecommendsBinder.ViewHolder. The constructor
 * resolves the picture, title, description and frame views from the source by id and casts each to
 * its declared type. unbind sets those four fields back to null.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyDataRecommendsBinder$ViewHolder_ViewBinding implements Unbinder {
  private StudyDataRecommendsBinder.ViewHolder target;

  public StudyDataRecommendsBinder$ViewHolder_ViewBinding(
      StudyDataRecommendsBinder.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // the source or the view has another class.
    target.ivStudyDataRecommendsPic = Utils.findRequiredViewAsType(source, R.id.iv_study_data_recommends_pic, "field 'ivStudyDataRecommendsPic'", ImageView.class);
    target.tvStudyDataRecommendsTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_data_recommends_title, "field 'tvStudyDataRecommendsTitle'", TextView.class);
    target.tvStudyDataRecommendsDesc = Utils.findRequiredViewAsType(source, R.id.tv_study_data_recommends_desc, "field 'tvStudyDataRecommendsDesc'", TextView.class);
    target.itemFlStudyDataRecommends = Utils.findRequiredViewAsType(source, R.id.item_fl_study_data_recommends, "field 'itemFlStudyDataRecommends'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StudyDataRecommendsBinder.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudyDataRecommendsPic = null;
    target.tvStudyDataRecommendsTitle = null;
    target.tvStudyDataRecommendsDesc = null;
    target.itemFlStudyDataRecommends = null;
  }
}
