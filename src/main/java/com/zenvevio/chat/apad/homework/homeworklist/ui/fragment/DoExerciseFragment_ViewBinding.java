/*
 * Connects the fragment's annotated view fields and filter click handler to views found under the
 * given root view, and clears them all on unbind.
 */
package com.zenvevio.chat.apad.homework.homeworklist.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class DoExerciseFragment_ViewBinding implements Unbinder {
  private DoExerciseFragment target;

  private View llActionFilterView;

  public DoExerciseFragment_ViewBinding(final DoExerciseFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source. The quoted description is used
    // in that error message.
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'filterTextView'", TextView.class);
    target.examFilter = Utils.findRequiredViewAsType(source, R.id.exam_filter, "field 'examFilter'", RelativeLayout.class);
    target.coverView = Utils.findRequiredView(source, R.id.dialog_cover, "field 'coverView'");
    llActionFilterView = Utils.findRequiredView(source, R.id.ll_action_filter, "method 'onClickFilter'");
    // The debouncing listener drops clicks that arrive right after an accepted one before it calls
    // onClickFilter.
    llActionFilterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoExerciseFragment target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTextView = null;
    target.examFilter = null;
    target.coverView = null;

    // Removing the listener stops the view from holding the fragment through the click callback.
    llActionFilterView.setOnClickListener(null);
    llActionFilterView = null;
  }
}
