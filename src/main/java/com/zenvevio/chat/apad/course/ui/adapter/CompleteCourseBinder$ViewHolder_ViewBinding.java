/*
 * Wires a CompleteCourseBinder.ViewHolder to the views of one row. The constructor looks up each
 * required view in source by id, casts it to the field's type and stores it on the target. For the
 * five clickable views it also installs a DebouncingOnClickListener that calls the matching holder
 * method, and it keeps each of those views in its own field. unbind later uses those fields to
 * detach the listeners and clears every target field. It must be called at most once: target is
 * nulled on the first call, so a second call throws IllegalStateException.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;

public class CompleteCourseBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CompleteCourseBinder.ViewHolder target;

  /**
   * Each of these five fields keeps one clickable view (iv_play here) only so that unbind can
   * remove the listener set on it in the constructor.
   */
  private View view2131296912;

  private View view2131297696;

  private View view2131297740;

  private View view2131297723;

  private View view2131297714;

  public CompleteCourseBinder$ViewHolder_ViewBinding(final CompleteCourseBinder.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted string names the field in that error.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.ivCourseType = Utils.findRequiredViewAsType(source, R.id.iv_course_type, "field 'ivCourseType'", ImageView.class);
    // The view is looked up once and used both for the cast field and for the listener; the
    // message names the field and the click method so either can be traced if the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'playClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131296912 = view;
    // DebouncingOnClickListener lets only the first of rapid repeated clicks reach doClick, so a
    // double tap runs playClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClick();
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseDay = Utils.findRequiredViewAsType(source, R.id.tv_course_day, "field 'tvCourseDay'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_break_time, "field 'tvCompleteBreakTime' and method 'breakTimeClick'");
    target.tvCompleteBreakTime = Utils.castView(view, R.id.tv_complete_break_time, "field 'tvCompleteBreakTime'", WHDrawableTextView.class);
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.breakTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'downloadClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_courseware, "field 'tvCourseware' and method 'wareClick'");
    target.tvCourseware = Utils.castView(view, R.id.tv_courseware, "field 'tvCourseware'", TextView.class);
    view2131297723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wareClick();
      }
    });
    // viewCourseReport gets no click handler, so it is only stored on the target and needs no view
    // field of its own here.
    target.viewCourseReport = Utils.findRequiredView(source, R.id.view_course_report, "field 'viewCourseReport'");
    view = Utils.findRequiredView(source, R.id.tv_course_report, "field 'tvCourseReport' and method 'reportClick'");
    target.tvCourseReport = Utils.castView(view, R.id.tv_course_report, "field 'tvCourseReport'", TextView.class);
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteCourseBinder.ViewHolder target = this.target;
    // A cleared binding cannot be unbound again; this turns a double unbind into an immediate
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.ivCourseType = null;
    target.ivPlay = null;
    target.tvSubject = null;
    target.tvCourse = null;
    target.tvCourseDay = null;
    target.tvCourseTime = null;
    target.tvCompleteBreakTime = null;
    target.tvDownload = null;
    target.tvCourseware = null;
    target.viewCourseReport = null;
    target.tvCourseReport = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture target.
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
    view2131297723.setOnClickListener(null);
    view2131297723 = null;
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
  }
}
