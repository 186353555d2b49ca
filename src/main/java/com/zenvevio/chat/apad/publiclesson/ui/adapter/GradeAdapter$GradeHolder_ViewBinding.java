/*
 * Looks up the text view with id tv_content inside an inflated grade row and stores it in the
 * holder's tvContent field; unbind clears that field again.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class GradeAdapter$GradeHolder_ViewBinding implements Unbinder {
  private GradeAdapter.GradeHolder target;

  public GradeAdapter$GradeHolder_ViewBinding(GradeAdapter.GradeHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GradeAdapter.GradeHolder target = this.target;
    // Because the first unbind nulls target, a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
