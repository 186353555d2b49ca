/*
 * Binds the left and right TextViews and the divider view of a TwoTvRightLelfBinder.ViewHolder.
 * Layout ids tv_left and tv_right map onto the fields tv_type and tv_right_all_num. Each lookup
 * fails if its view is missing; unbind nulls all three fields and throws IllegalStateException on
 * a second call.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class TwoTvRightLelfBinder$ViewHolder_ViewBinding implements Unbinder {
  private TwoTvRightLelfBinder.ViewHolder target;

  public TwoTvRightLelfBinder$ViewHolder_ViewBinding(TwoTvRightLelfBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_type'", TextView.class);
    target.tv_right_all_num = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right_all_num'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    TwoTvRightLelfBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_right_all_num = null;
    target.line = null;
  }
}
