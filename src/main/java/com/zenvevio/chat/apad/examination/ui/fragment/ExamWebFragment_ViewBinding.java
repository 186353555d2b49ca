/*
 * Ties ExamWebFragment's web view and right-hand image to R.id.web_view and R.id.iv_right and
 * clears both on unbind. Binding throws if either view is missing or of the wrong type.
 */
package com.zenvevio.chat.apad.examination.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class ExamWebFragment_ViewBinding implements Unbinder {
  private ExamWebFragment target;

  public ExamWebFragment_ViewBinding(ExamWebFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", BridgeWebView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamWebFragment target = this.target;
    // unbind works only once; a repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.mWebView = null;
    target.iv_right = null;
  }
}
