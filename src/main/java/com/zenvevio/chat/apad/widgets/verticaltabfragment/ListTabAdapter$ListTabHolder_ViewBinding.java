/*
 * Finds the four views of a tab row by id and stores them in the holder's fields; unbind clears
 * those fields again.
 */
package com.zenvevio.chat.apad.widgets.verticaltabfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ListTabAdapter$ListTabHolder_ViewBinding implements Unbinder {
  private ListTabAdapter.ListTabHolder target;

  public ListTabAdapter$ListTabHolder_ViewBinding(ListTabAdapter.ListTabHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or its view has another
    // type; the quoted text names the field in that error.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_tab_item_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.reminderDot = Utils.findRequiredViewAsType(source, R.id.reminder_dot, "field 'reminderDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListTabAdapter.ListTabHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.name = null;
    target.icon = null;
    target.reminderDot = null;
  }
}
