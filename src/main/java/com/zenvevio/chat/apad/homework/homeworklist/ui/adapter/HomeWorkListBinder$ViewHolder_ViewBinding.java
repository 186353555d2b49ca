/*
 * Wires a HomeWorkListBinder.ViewHolder to the views in its row layout and later undoes that
 * wiring. The constructor looks up each required view by id, casts it and stores it in the
 * holder's field. It then attaches a debouncing click listener to btn_intent that forwards to the
 * holder's clickReport. unbind() clears the fields and the listener and may run only once.
 */
package com.zenvevio.chat.apad.homework.homeworklist.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;

public class HomeWorkListBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeWorkListBinder.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131296429;

  public HomeWorkListBinder$ViewHolder_ViewBinding(final HomeWorkListBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type; the text string
    // names the field in that error.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_work_title, "field 'tv_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_home_work_status, "field 'tv_status'", TextView.class);
    target.pb_complete = Utils.findRequiredViewAsType(source, R.id.pb_complete, "field 'pb_complete'", ZzHorizontalProgressBar.class);
    target.tv_complete_num = Utils.findRequiredViewAsType(source, R.id.tv_complete_num, "field 'tv_complete_num'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_overdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tv_overdue'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_correct_date = Utils.findRequiredViewAsType(source, R.id.tv_correct_date, "field 'tv_correct_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_intent, "field 'btn_intent' and method 'clickReport'");
    target.btn_intent = Utils.castView(view, R.id.btn_intent, "field 'btn_intent'", Button.class);
    view2131296429 = view;
    // Repeat clicks arriving in quick succession are dropped, so a double tap does not run
    // clickReport twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReport(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkListBinder.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.tv_title = null;
    target.tv_status = null;
    target.pb_complete = null;
    target.tv_complete_num = null;
    target.tv_complete = null;
    target.tv_overdue = null;
    target.tv_teacher_name = null;
    target.tv_correct_date = null;
    target.btn_intent = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
