/*
 * Binds the title text and the two sub-menu containers of StudyDataTitleBinder.ViewHolder from the
 * source view and clears them in unbind, under ButterKnife's Unbinder contract.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyDataTitleBinder$ViewHolder_ViewBinding implements Unbinder {
  private StudyDataTitleBinder.ViewHolder target;

  public StudyDataTitleBinder$ViewHolder_ViewBinding(StudyDataTitleBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw IllegalStateException, naming the field, when the id is missing or
    // the view is not of the cast type.
    target.tvStudyDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_data_title, "field 'tvStudyDataTitle'", TextView.class);
    target.llStudyDataHistoryTitle = Utils.findRequiredViewAsType(source, R.id.ll_study_data_history_title, "field 'llStudyDataHistoryTitle'", LinearLayout.class);
    target.llStudyDataBookshelf = Utils.findRequiredViewAsType(source, R.id.ll_study_data_bookshelf, "field 'llStudyDataBookshelf'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyDataTitleBinder.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudyDataTitle = null;
    target.llStudyDataHistoryTitle = null;
    target.llStudyDataBookshelf = null;
  }
}
