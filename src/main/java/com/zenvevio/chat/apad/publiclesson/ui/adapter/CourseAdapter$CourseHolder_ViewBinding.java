/*
 * Butter Knife binding that assigns a course row's single text view on creation and clears it on
 * unbind. A second unbind throws.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CourseAdapter$CourseHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CourseHolder target;

  public CourseAdapter$CourseHolder_ViewBinding(CourseAdapter.CourseHolder target, View source) {
    this.target = target;

    // Throws if tv_content is missing or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
