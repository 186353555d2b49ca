/*
 * Connects RegisterDialog's annotated fields and its click handler to the views inside a given
 * root view. The constructor looks up each id and casts the view wherever a field is filled. Every
 * clickable view gets a DebouncingOnClickListener that forwards to onViewClicked, so all six
 * clicks reach the one switch there. The clickable views are also kept in their own fields, so
 * unbind can later clear each listener and every view field. Unbind may run only once per binding.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class RegisterDialog_ViewBinding implements Unbinder {
  private RegisterDialog target;

  /**
   * Each numbered field keeps one clickable view reachable after binding, so unbind can remove its
   * listener.
   */
  private View view2131297751;

  private View view2131297929;

  private View view2131296812;

  private View view2131297042;

  private View view2131297930;

  private View view2131296438;

  public RegisterDialog_ViewBinding(final RegisterDialog target, View source) {
    this.target = target;

    View view;
    // A lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout missing any of these views cannot be bound.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhoneWarning = Utils.findRequiredViewAsType(source, R.id.tv_phone_warning, "field 'tvPhoneWarning'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // A view that carries both a field and a click is found once, cast for the field, then stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297751 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodeWarning = Utils.findRequiredViewAsType(source, R.id.tv_code_warning, "field 'tvCodeWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol_one, "field 'tvRegisterProtocolOne' and method 'onViewClicked'");
    target.tvRegisterProtocolOne = Utils.castView(view, R.id.tv_register_protocol_one, "field 'tvRegisterProtocolOne'", TextView.class);
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol_two, "field 'tvRegisterProtocolTwo' and method 'onViewClicked'");
    target.tvRegisterProtocolTwo = Utils.castView(view, R.id.tv_register_protocol_two, "field 'tvRegisterProtocolTwo'", TextView.class);
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRegisterProtocol = Utils.findRequiredViewAsType(source, R.id.ll_register_protocol, "field 'llRegisterProtocol'", LinearLayout.class);
    // The back and grade views have no field, only a click, so they are kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onViewClicked'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDialog target = this.target;
    // A second unbind throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrade = null;
    target.ivSelect = null;
    target.etPhone = null;
    target.tvPhoneWarning = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvCodeWarning = null;
    target.btnRegister = null;
    target.tvRegisterProtocolOne = null;
    target.tvRegisterProtocolTwo = null;
    target.llRegisterProtocol = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the dialog.
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
  }
}
