/*
 * Finds the eleven views of a course row by id and assigns them to the matching holder fields: the
 * title, teacher and time texts, the main layout, the delete icon, the background layout, the
 * arrow, the progress container, the progress bar, the schedule text and the info layout.
 * findRequiredViewAsType fails if an id is absent or of another type, so the layout and the holder
 * must stay in step. unbind first marks the binding cleared and then nulls each field.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class MyLessonAdapter$MyLessonHolder_ViewBinding implements Unbinder {
  private MyLessonAdapter.MyLessonHolder target;

  public MyLessonAdapter$MyLessonHolder_ViewBinding(MyLessonAdapter.MyLessonHolder target,
      View source) {
    this.target = target;

    // Each description string names the field, so a failed lookup reports which one; keep it in
    // step with the field name when renaming.
    target.tvMyLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_title, "field 'tvMyLessonTitle'", TextView.class);
    target.tvMyLessonTeacher = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_teacher, "field 'tvMyLessonTeacher'", TextView.class);
    target.tvMyLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_time, "field 'tvMyLessonTime'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivMyLessonDelete = Utils.findRequiredViewAsType(source, R.id.iv_my_lesson_delete, "field 'ivMyLessonDelete'", ImageView.class);
    target.llPublicMyLessonBg = Utils.findRequiredViewAsType(source, R.id.ll_public_my_lesson_bg, "field 'llPublicMyLessonBg'", LinearLayout.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'downArrow'", ImageView.class);
    target.llMyLessonProgress = Utils.findRequiredViewAsType(source, R.id.ll_my_lesson_progress, "field 'llMyLessonProgress'", LinearLayout.class);
    target.pbMyLessonProgress = Utils.findRequiredViewAsType(source, R.id.pb_my_lesson_progress, "field 'pbMyLessonProgress'", ProgressBar.class);
    target.tvMyLessonSchedule = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_schedule, "field 'tvMyLessonSchedule'", TextView.class);
    target.rlMyLessonInfo = Utils.findRequiredViewAsType(source, R.id.rl_my_lesson_info, "field 'rlMyLessonInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyLessonAdapter.MyLessonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw rather than run again.
    this.target = null;

    target.tvMyLessonTitle = null;
    target.tvMyLessonTeacher = null;
    target.tvMyLessonTime = null;
    target.rlMain = null;
    target.ivMyLessonDelete = null;
    target.llPublicMyLessonBg = null;
    target.downArrow = null;
    target.llMyLessonProgress = null;
    target.pbMyLessonProgress = null;
    target.tvMyLessonSchedule = null;
    target.rlMyLessonInfo = null;
  }
}
