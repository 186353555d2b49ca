/*
 * Connects a LessonMessageAdapter.MessageRightHolder to its row view. The constructor finds the
 * name and message TextViews by id and stores them in the holder, and unbind later sets both
 * fields back to null.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class LessonMessageAdapter$MessageRightHolder_ViewBinding implements Unbinder {
  private LessonMessageAdapter.MessageRightHolder target;

  public LessonMessageAdapter$MessageRightHolder_ViewBinding(LessonMessageAdapter.MessageRightHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonMessageAdapter.MessageRightHolder target = this.target;
    // Clearing target before the fields means a second unbind call hits the null check above and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMessage = null;
  }
}
