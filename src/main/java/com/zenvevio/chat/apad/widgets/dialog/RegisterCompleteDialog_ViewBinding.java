/*
 * Connects RegisterCompleteDialog to its layout. It looks up the name, subject, select-icon and
 * complete views by id and stores them in the dialog's fields. Taps on btn_complete, iv_back and
 * ll_subject are routed to onViewClicked through debouncing listeners. The dialog has no fields
 * for iv_back and ll_subject, so only this object holds those views, which unbind needs in order
 * to detach them.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class RegisterCompleteDialog_ViewBinding implements Unbinder {
  private RegisterCompleteDialog target;

  private View btnCompleteView;

  private View ivBackView;

  private View llSubjectView;

  public RegisterCompleteDialog_ViewBinding(final RegisterCompleteDialog target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back must exist in the layout even though the dialog keeps no field for it;
    // findRequiredView throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject, "method 'onViewClicked'");
    llSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Works only once, since a second call throws after target has been cleared. It nulls the
   * dialog's fields before removing the listeners, and it also nulls the stored views so this
   * object no longer holds the layout.
   */
  @Override
  public void unbind() {
    RegisterCompleteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvSubject = null;
    target.ivSelect = null;
    target.btnComplete = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSubjectView.setOnClickListener(null);
    llSubjectView = null;
  }
}
