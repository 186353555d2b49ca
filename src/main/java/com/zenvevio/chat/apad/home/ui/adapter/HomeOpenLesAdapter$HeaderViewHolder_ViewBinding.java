/*
 * Fills a HeaderViewHolder of the open-lesson adapter with the views of the header layout and can
 * later undo that. The constructor finds each view by id within the passed root, checks its class
 * and writes it into the holder's field of the same name. unbind empties those six fields again.
 * It may be called only once, after construction, because the stored target is the only record of
 * which holder to clear.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeOpenLesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to detect a repeated call.
   */
  private HomeOpenLesAdapter.HeaderViewHolder target;

  public HomeOpenLesAdapter$HeaderViewHolder_ViewBinding(
      HomeOpenLesAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is absent or the view is not
    // an ImageView, so a mismatch with the header layout shows up when the holder is built.
    target.ivHomeOpenLessonHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_open_lesson_header_icon, "field 'ivHomeOpenLessonHeaderIcon'", ImageView.class);
    target.tvHomeOpenLessonHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_header_name, "field 'tvHomeOpenLessonHeaderName'", TextView.class);
    target.tvHomeOpenLessonHeaderSeecount = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_header_seecount, "field 'tvHomeOpenLessonHeaderSeecount'", TextView.class);
    target.tvHomeOpenLessonHeaderCount = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_header_count, "field 'tvHomeOpenLessonHeaderCount'", TextView.class);
    target.llHomeOpenLessonHeaderDes = Utils.findRequiredViewAsType(source, R.id.ll_home_open_lesson_header_des, "field 'llHomeOpenLessonHeaderDes'", LinearLayout.class);
    target.llHomeOpenLessonHeaderMain = Utils.findRequiredViewAsType(source, R.id.ll_home_open_lesson_header_main, "field 'llHomeOpenLessonHeaderMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeOpenLesAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind throws even if the holder
    // itself is still in use.
    this.target = null;

    target.ivHomeOpenLessonHeaderIcon = null;
    target.tvHomeOpenLessonHeaderName = null;
    target.tvHomeOpenLessonHeaderSeecount = null;
    target.tvHomeOpenLessonHeaderCount = null;
    target.llHomeOpenLessonHeaderDes = null;
    target.llHomeOpenLessonHeaderMain = null;
  }
}
