/*
 * Wires three views of PopupTwoTvRightLelfBinder.ViewHolder through ButterKnife. The ids differ
 * from the field names: R.id.tv_left goes to tv_type and R.id.tv_right goes to tv_right_all_num.
 * line is looked up as a plain View. unbind clears all three fields and the target once.
 */
package com.zenvevio.chat.apad.widgets.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PopupTwoTvRightLelfBinder$ViewHolder_ViewBinding implements Unbinder {
  private PopupTwoTvRightLelfBinder.ViewHolder target;

  public PopupTwoTvRightLelfBinder$ViewHolder_ViewBinding(
      PopupTwoTvRightLelfBinder.ViewHolder target, View source) {
    this.target = target;

    // The field is named tv_type but comes from R.id.tv_left. The next field likewise reads
    // R.id.tv_right.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_type'", TextView.class);
    target.tv_right_all_num = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right_all_num'", TextView.class);
    // findRequiredView applies no type check, so any view with R.id.line is accepted. A missing
    // one still throws.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    PopupTwoTvRightLelfBinder.ViewHolder target = this.target;
    // A second unbind throws because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_right_all_num = null;
    target.line = null;
  }
}
