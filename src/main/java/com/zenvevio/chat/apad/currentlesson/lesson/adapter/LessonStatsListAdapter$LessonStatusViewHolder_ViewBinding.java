/*
 * Connects a LessonStatsListAdapter.LessonStatusViewHolder to its row. The constructor finds the
 * status TextView by id and stores it in the holder, and unbind nulls that field and the stored
 * target.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class LessonStatsListAdapter$LessonStatusViewHolder_ViewBinding implements Unbinder {
  private LessonStatsListAdapter.LessonStatusViewHolder target;

  public LessonStatsListAdapter$LessonStatusViewHolder_ViewBinding(
      LessonStatsListAdapter.LessonStatusViewHolder target, View source) {
    this.target = target;

    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'statusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonStatsListAdapter.LessonStatusViewHolder target = this.target;
    // A repeated unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTextView = null;
  }
}
