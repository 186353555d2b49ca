/*
 * Binds the holder's single day-count TextView from the inflated item view, and clears it again on
 * unbind.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class MyCourseEmptyTodayNumAdapter$MyCourseAllHolder_ViewBinding implements Unbinder {
  private MyCourseEmptyTodayNumAdapter.MyCourseAllHolder target;

  public MyCourseEmptyTodayNumAdapter$MyCourseAllHolder_ViewBinding(
      MyCourseEmptyTodayNumAdapter.MyCourseAllHolder target, View source) {
    this.target = target;

    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCourseEmptyTodayNumAdapter.MyCourseAllHolder target = this.target;
    // A second unbind call finds the target already nulled and fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayNum = null;
  }
}
