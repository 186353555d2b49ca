/*
 * Binds the six views of a lesson-detail row to the holder fields by id: the index, subject, time
 * and watch texts, the main layout and the watched marker. The lookup throws if any of them is
 * missing or has another type. unbind marks the binding cleared and nulls those fields, so calling
 * it twice throws.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class MyLessonDetailAdapter$MyLessonHolder_ViewBinding implements Unbinder {
  private MyLessonDetailAdapter.MyLessonHolder target;

  public MyLessonDetailAdapter$MyLessonHolder_ViewBinding(MyLessonDetailAdapter.MyLessonHolder target,
      View source) {
    this.target = target;

    target.tvMyLessonItemCurrent = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_item_current, "field 'tvMyLessonItemCurrent'", TextView.class);
    target.tvMyLessonItemDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_item_detail_title, "field 'tvMyLessonItemDetailTitle'", TextView.class);
    target.tvMyLessonItemTime = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_item_time, "field 'tvMyLessonItemTime'", TextView.class);
    target.tvMyLessonItemDetailWatch = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_item_detail_watch, "field 'tvMyLessonItemDetailWatch'", TextView.class);
    // rl_main is also used by the course-row binding; each lookup searches only its own row view,
    // so the shared id does not clash.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvMyLessonItemIswatched = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_item_iswatched, "field 'tvMyLessonItemIswatched'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLessonDetailAdapter.MyLessonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyLessonItemCurrent = null;
    target.tvMyLessonItemDetailTitle = null;
    target.tvMyLessonItemTime = null;
    target.tvMyLessonItemDetailWatch = null;
    target.rlMain = null;
    target.tvMyLessonItemIswatched = null;
  }
}
