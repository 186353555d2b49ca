/*
 * Connects the add and more labels and their container in a study-tour tile to the AddOrMoreHolder
 * fields. The constructor looks up each id under the root view with a type check. unbind clears
 * the fields and may run only once.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class StudyTourFlowAdapter$AddOrMoreHolder_ViewBinding implements Unbinder {
  private StudyTourFlowAdapter.AddOrMoreHolder target;

  public StudyTourFlowAdapter$AddOrMoreHolder_ViewBinding(StudyTourFlowAdapter.AddOrMoreHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail with an exception naming the
    // field.
    target.viewTourItemAdd = Utils.findRequiredViewAsType(source, R.id.view_tour_item_add, "field 'viewTourItemAdd'", TextView.class);
    target.viewTourItemMore = Utils.findRequiredViewAsType(source, R.id.view_tour_item_more, "field 'viewTourItemMore'", TextView.class);
    target.llTourItemAddOrMore = Utils.findRequiredViewAsType(source, R.id.ll_tour_item_add_or_more, "field 'llTourItemAddOrMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyTourFlowAdapter.AddOrMoreHolder target = this.target;
    // Repeated unbind calls throw, because target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTourItemAdd = null;
    target.viewTourItemMore = null;
    target.llTourItemAddOrMore = null;
  }
}
