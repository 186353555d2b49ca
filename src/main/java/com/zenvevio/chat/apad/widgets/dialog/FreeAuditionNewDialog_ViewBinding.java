/*
 * Connects the grade-and-subject dialog to its layout. The constructor looks up both picker wheels
 * and routes taps on the appoint and close views to onViewClicked, and unbind clears those fields
 * and listeners again.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.NumberPickerView;

public class FreeAuditionNewDialog_ViewBinding implements Unbinder {
  private FreeAuditionNewDialog target;

  private View view2131296498;

  private View view2131296827;

  public FreeAuditionNewDialog_ViewBinding(FreeAuditionNewDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all four
    // views.
    target.wheelGrade = Utils.findRequiredViewAsType(source, R.id.wheel_grade, "field 'wheelGrade'", NumberPickerView.class);
    target.wheelSubject = Utils.findRequiredViewAsType(source, R.id.wheel_subject, "field 'wheelSubject'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.cl_appoint_now, "method 'onViewClicked'");
    view2131296498 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FreeAuditionNewDialog target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelGrade = null;
    target.wheelSubject = null;

    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
