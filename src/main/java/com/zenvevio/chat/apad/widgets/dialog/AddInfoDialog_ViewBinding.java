/*
 * Butter Knife binding for AddInfoDialog. The constructor looks up the three views in source and
 * stores them in the dialog's fields, and findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.NumberPickerView;

public class AddInfoDialog_ViewBinding implements Unbinder {
  private AddInfoDialog target;

  public AddInfoDialog_ViewBinding(AddInfoDialog target, View source) {
    this.target = target;

    target.idGrade = Utils.findRequiredViewAsType(source, R.id.id_grade, "field 'idGrade'", NumberPickerView.class);
    target.idCourse = Utils.findRequiredViewAsType(source, R.id.id_course, "field 'idCourse'", NumberPickerView.class);
    target.btnAddComplete = Utils.findRequiredViewAsType(source, R.id.btn_add_complete, "field 'btnAddComplete'", Button.class);
  }

  @Override
  public void unbind() {
    AddInfoDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idGrade = null;
    target.idCourse = null;
    target.btnAddComplete = null;
  }
}
