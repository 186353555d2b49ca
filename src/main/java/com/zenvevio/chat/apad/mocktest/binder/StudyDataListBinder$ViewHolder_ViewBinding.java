/*
 * Looks up the cover, title and container views of StudyDataListBinder.ViewHolder under the source
 * view and clears them again in unbind, as a ButterKnife Unbinder.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyDataListBinder$ViewHolder_ViewBinding implements Unbinder {
  private StudyDataListBinder.ViewHolder target;

  public StudyDataListBinder$ViewHolder_ViewBinding(StudyDataListBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw IllegalStateException, naming the field, when the id is missing or
    // the view type differs.
    target.ivStudyDataListCover = Utils.findRequiredViewAsType(source, R.id.iv_study_data_list_cover, "field 'ivStudyDataListCover'", ImageView.class);
    target.tvStudyDataListTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_data_list_title, "field 'tvStudyDataListTitle'", TextView.class);
    target.llStudyDataList = Utils.findRequiredViewAsType(source, R.id.ll_study_data_list, "field 'llStudyDataList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyDataListBinder.ViewHolder target = this.target;
    // The first call nulls target, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudyDataListCover = null;
    target.tvStudyDataListTitle = null;
    target.llStudyDataList = null;
  }
}
