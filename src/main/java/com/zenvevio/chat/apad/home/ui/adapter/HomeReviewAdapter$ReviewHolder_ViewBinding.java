/*
 * Attaches the five views of a review list row to a ReviewHolder and detaches them on demand. The
 * constructor resolves each id within the row's root view as the expected widget type and assigns
 * the field. unbind, allowed once and only after construction, clears the target reference and
 * then each field.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeReviewAdapter$ReviewHolder_ViewBinding implements Unbinder {
  /**
   * Null means the row is already unbound, and unbind relies on that.
   */
  private HomeReviewAdapter.ReviewHolder target;

  public HomeReviewAdapter$ReviewHolder_ViewBinding(HomeReviewAdapter.ReviewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong widget class raises an error that carries the quoted field name, at
    // the moment the holder is created.
    target.ivHomeReviewCourseIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_review_course_icon, "field 'ivHomeReviewCourseIcon'", ImageView.class);
    target.tvHomeReviewCourseName = Utils.findRequiredViewAsType(source, R.id.tv_home_review_course_name, "field 'tvHomeReviewCourseName'", TextView.class);
    target.tvHomeReviewCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_home_review_course_date, "field 'tvHomeReviewCourseDate'", TextView.class);
    target.itemLlHomeReviewLesson = Utils.findRequiredViewAsType(source, R.id.item_ll_home_review_lesson, "field 'itemLlHomeReviewLesson'", LinearLayout.class);
    target.tvHomeReviewSubject = Utils.findRequiredViewAsType(source, R.id.tv_home_review_subject, "field 'tvHomeReviewSubject'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeReviewAdapter.ReviewHolder target = this.target;
    // A repeated unbind throws here rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeReviewCourseIcon = null;
    target.tvHomeReviewCourseName = null;
    target.tvHomeReviewCourseDate = null;
    target.itemLlHomeReviewLesson = null;
    target.tvHomeReviewSubject = null;
  }
}
