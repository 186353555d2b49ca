/*
 * Looks up each of the directory row's six views in the inflated row and stores it in the matching
 * field of the holder, then clears those fields again on unbind. The constructor must run before
 * unbind. After the first unbind the holder reference is null, so a second unbind throws instead
 * of clearing twice.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PublicLessonDetailDirectoryAdapter$LessonDetailDirHolder_ViewBinding implements Unbinder {
  private PublicLessonDetailDirectoryAdapter.LessonDetailDirHolder target;

  public PublicLessonDetailDirectoryAdapter$LessonDetailDirHolder_ViewBinding(
      PublicLessonDetailDirectoryAdapter.LessonDetailDirHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction with an exception naming the field if the id is absent
    // from the source view or the view found is not of the requested class.
    target.tvLessonDirItemPosition = Utils.findRequiredViewAsType(source, R.id.tv_lesson_dir_item_position, "field 'tvLessonDirItemPosition'", TextView.class);
    target.tvLessonDirItemSubject = Utils.findRequiredViewAsType(source, R.id.tv_lesson_dir_item_subject, "field 'tvLessonDirItemSubject'", TextView.class);
    target.tvMyLessonItemTime = Utils.findRequiredViewAsType(source, R.id.tv_my_lesson_item_time, "field 'tvMyLessonItemTime'", TextView.class);
    target.tvLessonDirItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_lesson_dir_item_status, "field 'tvLessonDirItemStatus'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivLessonDirItemLock = Utils.findRequiredViewAsType(source, R.id.iv_lesson_dir_item_lock, "field 'ivLessonDirItemLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublicLessonDetailDirectoryAdapter.LessonDetailDirHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLessonDirItemPosition = null;
    target.tvLessonDirItemSubject = null;
    target.tvMyLessonItemTime = null;
    target.tvLessonDirItemStatus = null;
    target.rlMain = null;
    target.ivLessonDirItemLock = null;
  }
}
