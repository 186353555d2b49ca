/*
 * Fills and clears the four view fields of StudyDataHistoryBinder.ViewHolder as a ButterKnife
 * Unbinder. The constructor looks each view up under the source by id and type. unbind later nulls
 * the same fields and can succeed only once per binding.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyDataHistoryBinder$ViewHolder_ViewBinding implements Unbinder {
  private StudyDataHistoryBinder.ViewHolder target;

  public StudyDataHistoryBinder$ViewHolder_ViewBinding(StudyDataHistoryBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws IllegalStateException, naming the field, when
    // the id is absent under the source or the view has another type.
    target.ivStudyDataHistoryCover = Utils.findRequiredViewAsType(source, R.id.iv_study_data_history_cover, "field 'ivStudyDataHistoryCover'", ImageView.class);
    target.tvStudyDataHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_data_history_title, "field 'tvStudyDataHistoryTitle'", TextView.class);
    target.tvStudyDataHistorySubTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_data_history_sub_title, "field 'tvStudyDataHistorySubTitle'", TextView.class);
    target.rlHistoryItem = Utils.findRequiredViewAsType(source, R.id.rl_history_item, "field 'rlHistoryItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudyDataHistoryBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudyDataHistoryCover = null;
    target.tvStudyDataHistoryTitle = null;
    target.tvStudyDataHistorySubTitle = null;
    target.rlHistoryItem = null;
  }
}
