/*
 * Wires a HomeWorkListCorrectedBinder.ViewHolder to the views of its row layout and undoes that
 * wiring later. The constructor finds each required view by id, casts it to the field's type and
 * stores it in the holder. It then attaches a debouncing click listener on btn_report that calls
 * the holder's clickReport. unbind() nulls every field, removes the listener and throws if called
 * a second time.
 */
package com.zenvevio.chat.apad.homework.homeworklist.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;

public class HomeWorkListCorrectedBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeWorkListCorrectedBinder.ViewHolder target;

  /**
   * Holds the btn_report view so unbind can remove its listener; the holder has no field for this
   * view.
   */
  private View view2131296439;

  public HomeWorkListCorrectedBinder$ViewHolder_ViewBinding(
      final HomeWorkListCorrectedBinder.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, naming the field in
    // the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_work_title, "field 'tv_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_home_work_status, "field 'tv_status'", TextView.class);
    target.tv_home_work_score = Utils.findRequiredViewAsType(source, R.id.tv_home_work_score, "field 'tv_home_work_score'", TextView.class);
    target.pb_score = Utils.findRequiredViewAsType(source, R.id.pb_score, "field 'pb_score'", ZzHorizontalProgressBar.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_score_sign = Utils.findRequiredViewAsType(source, R.id.tv_score_sign, "field 'tv_score_sign'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_overdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tv_overdue'", TextView.class);
    target.tv_remark_content = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tv_remark_content'", TextView.class);
    target.tv_correct_date = Utils.findRequiredViewAsType(source, R.id.tv_correct_date, "field 'tv_correct_date'", TextView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    // Only a method is bound here, so the view is found without a cast and never stored in the
    // holder.
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'clickReport'");
    view2131296439 = view;
    // Repeat clicks in quick succession are dropped before they reach clickReport.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReport(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkListCorrectedBinder.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_status = null;
    target.tv_home_work_score = null;
    target.pb_score = null;
    target.tv_score = null;
    target.tv_score_sign = null;
    target.tv_teacher_name = null;
    target.tv_overdue = null;
    target.tv_remark_content = null;
    target.tv_correct_date = null;
    target.flMain = null;

    // Clearing the listener releases the anonymous class's reference to the holder.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
