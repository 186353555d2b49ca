/*
 * Ties ExamReportWebFragment's mWebView to R.id.web_view and clears it on unbind; binding throws
 * if the view is missing or not a BridgeWebView.
 */
package com.zenvevio.chat.apad.examination.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class ExamReportWebFragment_ViewBinding implements Unbinder {
  private ExamReportWebFragment target;

  public ExamReportWebFragment_ViewBinding(ExamReportWebFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    ExamReportWebFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
