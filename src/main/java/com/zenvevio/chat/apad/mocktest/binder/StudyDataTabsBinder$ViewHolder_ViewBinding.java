/*
 * Resolves the MagicIndicator tab strip of StudyDataTabsBinder.ViewHolder from the source view and
 * clears it in unbind, as a ButterKnife Unbinder. A missing or mistyped study_data_tabs view makes
 * the constructor throw IllegalStateException.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudyDataTabsBinder$ViewHolder_ViewBinding implements Unbinder {
  private StudyDataTabsBinder.ViewHolder target;

  public StudyDataTabsBinder$ViewHolder_ViewBinding(StudyDataTabsBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.studyDataTabs = Utils.findRequiredViewAsType(source, R.id.study_data_tabs, "field 'studyDataTabs'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    StudyDataTabsBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind target is null, so a repeat call throws.
    this.target = null;

    target.studyDataTabs = null;
  }
}
