/*
 * Connects a CommonViewHolder of the open-lesson adapter to the views inside one inflated item and
 * later releases them. The constructor looks up each required view by resource id under the given
 * root view, checks its type and stores it in the matching holder field. unbind clears the same
 * fields, so it must follow the constructor, and it may run only once per binding.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeOpenLesAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared first in unbind, so a null here
   * means the bindings were already released.
   */
  private HomeOpenLesAdapter.CommonViewHolder target;

  public HomeOpenLesAdapter$CommonViewHolder_ViewBinding(HomeOpenLesAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type. A layout edit that drops or retypes one of these views
    // therefore fails as soon as the holder is created.
    target.ivHomeOpenLessonIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_open_lesson_icon, "field 'ivHomeOpenLessonIcon'", ImageView.class);
    target.tvHomeOpenLessonSeecount = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_seecount, "field 'tvHomeOpenLessonSeecount'", TextView.class);
    target.tvHomeOpenLessonCount = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_count, "field 'tvHomeOpenLessonCount'", TextView.class);
    target.llHomeOpenLessonDes = Utils.findRequiredViewAsType(source, R.id.ll_home_open_lesson_des, "field 'llHomeOpenLessonDes'", LinearLayout.class);
    target.tvHomeOpenLessonName = Utils.findRequiredViewAsType(source, R.id.tv_home_open_lesson_name, "field 'tvHomeOpenLessonName'", TextView.class);
    target.flHomeOpenLessonMain = Utils.findRequiredViewAsType(source, R.id.fl_home_open_lesson_main, "field 'flHomeOpenLessonMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeOpenLesAdapter.CommonViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's view tree.
    target.ivHomeOpenLessonIcon = null;
    target.tvHomeOpenLessonSeecount = null;
    target.tvHomeOpenLessonCount = null;
    target.llHomeOpenLessonDes = null;
    target.tvHomeOpenLessonName = null;
    target.flHomeOpenLessonMain = null;
  }
}
