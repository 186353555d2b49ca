/*
 * Looks up each view field of HomeOpenLessonBinder.ViewHolder by id inside the given item view,
 * assigns it to the holder, and clears those fields again on unbind. The constructor does every
 * lookup at once. A missing id, or a view of the wrong class, therefore fails here through
 * findRequiredViewAsType instead of later when the field is used. The held target is the only
 * state. unbind may run once, and afterwards all the holder's view fields are null.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class HomeOpenLessonBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets this to null, and that null is what marks the
   * binding as cleared.
   */
  private HomeOpenLessonBinder.ViewHolder target;

  public HomeOpenLessonBinder$ViewHolder_ViewBinding(HomeOpenLessonBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class. The quoted field text only shapes that error message.
    target.rcyHomeOpenLesson = Utils.findRequiredViewAsType(source, R.id.rcy_home_open_lesson, "field 'rcyHomeOpenLesson'", BaseMultiTypeRecyclerView.class);
    target.llHomeOpenLessonMore = Utils.findRequiredViewAsType(source, R.id.ll_home_open_lesson_more, "field 'llHomeOpenLessonMore'", LinearLayout.class);
    target.llHomeOpenLessonTitle = Utils.findRequiredViewAsType(source, R.id.ll_home_open_lesson_title, "field 'llHomeOpenLessonTitle'", LinearLayout.class);
    target.ivHomeOpenLessonHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_open_lesson_header_icon, "field 'ivHomeOpenLessonHeaderIcon'", ImageView.class);
    target.tvHomeOpenLessonHeaderSeecount = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_header_seecount, "field 'tvHomeOpenLessonHeaderSeecount'", TextView.class);
    target.tvHomeOpenLessonHeaderCount = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_header_count, "field 'tvHomeOpenLessonHeaderCount'", TextView.class);
    target.llHomeOpenLessonHeaderDes = Utils.findRequiredViewAsType(source, R.id.ll_home_open_lesson_header_des, "field 'llHomeOpenLessonHeaderDes'", LinearLayout.class);
    target.tvHomeOpenLessonHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_header_name, "field 'tvHomeOpenLessonHeaderName'", TextView.class);
    target.llHomeOpenLessonHeadItem = Utils.findRequiredViewAsType(source, R.id.ll_home_open_lesson_head_item, "field 'llHomeOpenLessonHeadItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeOpenLessonBinder.ViewHolder target = this.target;
    // A second call throws instead of passing silently, because the first call nulls target just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the holder from keeping these views alive after unbind.
    target.rcyHomeOpenLesson = null;
    target.llHomeOpenLessonMore = null;
    target.llHomeOpenLessonTitle = null;
    target.ivHomeOpenLessonHeaderIcon = null;
    target.tvHomeOpenLessonHeaderSeecount = null;
    target.tvHomeOpenLessonHeaderCount = null;
    target.llHomeOpenLessonHeaderDes = null;
    target.tvHomeOpenLessonHeaderName = null;
    target.llHomeOpenLessonHeadItem = null;
  }
}
