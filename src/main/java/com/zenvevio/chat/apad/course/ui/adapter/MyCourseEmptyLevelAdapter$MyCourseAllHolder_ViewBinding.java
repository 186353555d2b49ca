/*
 * Connects the level-intro text field of the empty-state row holder to its view, and clears it
 * once on unbind.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class MyCourseEmptyLevelAdapter$MyCourseAllHolder_ViewBinding implements Unbinder {
  private MyCourseEmptyLevelAdapter.MyCourseAllHolder target;

  public MyCourseEmptyLevelAdapter$MyCourseAllHolder_ViewBinding(
      MyCourseEmptyLevelAdapter.MyCourseAllHolder target, View source) {
    this.target = target;

    // This throws if the row layout lacks tv_level_intro or the view there is not a TextView.
    target.tvLevelIntro = Utils.findRequiredViewAsType(source, R.id.tv_level_intro, "field 'tvLevelIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCourseEmptyLevelAdapter.MyCourseAllHolder target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelIntro = null;
  }
}
