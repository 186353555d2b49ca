/*
 * Looks up the five views of a course list row in the inflated row and stores them in the holder's
 * fields, and unbind sets those fields back to null. After one unbind the stored holder is null,
 * so calling unbind again throws an IllegalStateException.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PublicLessonListAdapter$PublicLessonListHolder_ViewBinding implements Unbinder {
  private PublicLessonListAdapter.PublicLessonListHolder target;

  public PublicLessonListAdapter$PublicLessonListHolder_ViewBinding(
      PublicLessonListAdapter.PublicLessonListHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with an exception that names the field.
    target.ivPublicLesson = Utils.findRequiredViewAsType(source, R.id.iv_public_lesson, "field 'ivPublicLesson'", ImageView.class);
    target.tvPublicLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_title, "field 'tvPublicLessonTitle'", TextView.class);
    target.tvPublicLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_time, "field 'tvPublicLessonTime'", TextView.class);
    target.tvPublicLessonCount = Utils.findRequiredViewAsType(source, R.id.tv_public_lesson_count, "field 'tvPublicLessonCount'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PublicLessonListAdapter.PublicLessonListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.ivPublicLesson = null;
    target.tvPublicLessonTitle = null;
    target.tvPublicLessonTime = null;
    target.tvPublicLessonCount = null;
    target.rlMain = null;
  }
}
