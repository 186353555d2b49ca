/*
 * Connects the fragment's annotated fields and click handler to the views in its layout through
 * ButterKnife helpers. The constructor looks up each required view, which fails if a view is
 * missing, and sets it on the fragment. It routes all three clickable views to the fragment's
 * onClick and keeps them so that unbind can detach their listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class WrongQuesExerciseFragment_ViewBinding implements Unbinder {
  private WrongQuesExerciseFragment target;

  private View rlSubjectAllNumView;
  private View rlAllNumView;
  private View tvAllWrongNumView;

  public WrongQuesExerciseFragment_ViewBinding(final WrongQuesExerciseFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_questtion_num, "field 'tv_all_num'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_subject_all_num, "field 'rl_subject_all_num' and method 'onClick'");
    target.rl_subject_all_num = Utils.castView(view, R.id.rl_subject_all_num, "field 'rl_subject_all_num'", RelativeLayout.class);
    // Kept so that unbind can remove this listener later.
    rlSubjectAllNumView = view;
    // The debouncing listener drops clicks that arrive in quick succession; onClick then switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
    target.tv_subject_all_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_all_num, "field 'tv_subject_all_num'", TextView.class);
    // rl_all_num and tv_all_wrong_num are bound only for clicks and have no field on the fragment.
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
    WrongQuesExerciseFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all_num = null;
    target.rl_subject_all_num = null;
    target.tv_subject_name = null;
    target.tv_subject_all_num = null;

    // Removing the listeners means the views no longer hold a reference back to the fragment.
    rlSubjectAllNumView.setOnClickListener(null);
    rlSubjectAllNumView = null;
    rlAllNumView.setOnClickListener(null);
    rlAllNumView = null;
    tvAllWrongNumView.setOnClickListener(null);
    tvAllWrongNumView = null;
  }
}
