/*
 * Binds the React root view field of CourseReactEvaluateFragment from its layout and clears it
 * again on unbind, which may be called only once.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.react.ReactRootView;
import com.zenvevio.chat.apad.R;

public class CourseReactEvaluateFragment_ViewBinding implements Unbinder {
  private CourseReactEvaluateFragment target;

  public CourseReactEvaluateFragment_ViewBinding(CourseReactEvaluateFragment target,
      View source) {
    this.target = target;

    // Throws at bind time if the layout lacks react_root_vew or that view is not a ReactRootView.
    target.mReactRootView = Utils.findRequiredViewAsType(source, R.id.react_root_vew, "field 'mReactRootView'", ReactRootView.class);
  }

  @Override
  public void unbind() {
    CourseReactEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReactRootView = null;
  }
}
