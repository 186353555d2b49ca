/*
 * Connects the four view fields of a WorkOrderProblemAdapter.ProblemHolder to views found in a
 * row, and releases them again on unbind; the constructor must run before unbind.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class WorkOrderProblemAdapter$ProblemHolder_ViewBinding implements Unbinder {
  private WorkOrderProblemAdapter.ProblemHolder target;

  public WorkOrderProblemAdapter$ProblemHolder_ViewBinding(WorkOrderProblemAdapter.ProblemHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkOrderProblemAdapter.ProblemHolder target = this.target;
    // Only the first unbind succeeds, because target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvType = null;
    target.tvContent = null;
    target.tvContract = null;
  }
}
