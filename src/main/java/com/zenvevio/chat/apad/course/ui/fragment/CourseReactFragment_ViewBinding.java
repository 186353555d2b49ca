/*
 * Binds and releases the React root view field of CourseReactFragment; a second unbind throws
 * because the first one clears the target.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.react.ReactRootView;
import com.zenvevio.chat.apad.R;

public class CourseReactFragment_ViewBinding implements Unbinder {
  private CourseReactFragment target;

  public CourseReactFragment_ViewBinding(CourseReactFragment target, View source) {
    this.target = target;

    // Fails at once when react_root_vew is missing or has another type.
    target.mReactRootView = Utils.findRequiredViewAsType(source, R.id.react_root_vew, "field 'mReactRootView'", ReactRootView.class);
  }

  @Override
  public void unbind() {
    CourseReactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReactRootView = null;
  }
}
