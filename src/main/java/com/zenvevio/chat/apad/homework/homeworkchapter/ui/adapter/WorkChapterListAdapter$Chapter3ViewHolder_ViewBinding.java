/*
 * Binds the title, progress bar and location icon of a chapter child row into a Chapter3ViewHolder
 * and releases them on unbind. It follows the same one-time bind-then-unbind order as the group
 * row binding.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class WorkChapterListAdapter$Chapter3ViewHolder_ViewBinding implements Unbinder {
  private WorkChapterListAdapter.Chapter3ViewHolder target;

  public WorkChapterListAdapter$Chapter3ViewHolder_ViewBinding(
      WorkChapterListAdapter.Chapter3ViewHolder target, View source) {
    this.target = target;

    // Only three views are looked up, and each must exist in the inflated child layout with the
    // given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkChapterListAdapter.Chapter3ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.progressBar = null;
    target.ivLocation = null;
  }
}
