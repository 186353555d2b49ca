/*
 * Binds the four views of LessonMessageFragment: the constructor looks each id up under source and
 * stores it in the target's field, failing on a missing or wrongly typed view, and unbind nulls
 * those fields and the held target.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

public class LessonMessageFragment_ViewBinding implements Unbinder {
  private LessonMessageFragment target;

  public LessonMessageFragment_ViewBinding(LessonMessageFragment target, View source) {
    this.target = target;

    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.rvLessonMessage = Utils.findRequiredViewAsType(source, R.id.rv_lesson_message, "field 'rvLessonMessage'", BaseRecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LessonMessageFragment target = this.target;
    // A second unbind, after the target was cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMessage = null;
    target.rvLessonMessage = null;
    target.etMessage = null;
    target.llEmpty = null;
  }
}
