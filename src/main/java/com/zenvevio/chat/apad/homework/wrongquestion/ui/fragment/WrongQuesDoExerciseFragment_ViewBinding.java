/*
 * Binds the fragment's four view fields and routes clicks on three views to the fragment's single
 * onClick, which tells them apart by view id. The constructor must run on the inflated layout
 * before those fields are read; unbind clears the fields and detaches the listeners, and may run
 * only once.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class WrongQuesDoExerciseFragment_ViewBinding implements Unbinder {
  private WrongQuesDoExerciseFragment target;

  /**
   * Click sources kept so unbind can detach their listeners.
   */
  private View rlSubjectAllNumView;
  private View rlAllNumView;
  private View tvAllWrongNumView;

  public WrongQuesDoExerciseFragment_ViewBinding(final WrongQuesDoExerciseFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message.
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_questtion_num, "field 'tv_all_num'", TextView.class);
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
    target.tv_subject_all_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_all_num, "field 'tv_subject_all_num'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.rl_subject_all_num, "field 'rl_subject_all_num' and method 'onClick'");
    target.rl_subject_all_num = Utils.castView(view, R.id.rl_subject_all_num, "field 'rl_subject_all_num'", RelativeLayout.class);
    rlSubjectAllNumView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap starts
    // practice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_num, "method 'onClick'");
    rlAllNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_wrong_num, "method 'onClick'");
    tvAllWrongNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WrongQuesDoExerciseFragment target = this.target;
    // A second unbind fails fast rather than touching a fragment whose bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all_num = null;
    target.tv_subject_name = null;
    target.tv_subject_all_num = null;
    target.rl_subject_all_num = null;

    rlSubjectAllNumView.setOnClickListener(null);
    rlSubjectAllNumView = null;
    rlAllNumView.setOnClickListener(null);
    rlAllNumView = null;
    tvAllWrongNumView.setOnClickListener(null);
    tvAllWrongNumView = null;
  }
}
