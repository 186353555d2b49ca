/*
 * Attaches a debouncing click listener to the fragment's btn_bottom view, forwarding taps to
 * onClick, and detaches it in unbind. A second unbind throws.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CorrectResultFragment_ViewBinding implements Unbinder {
  private CorrectResultFragment target;

  private View btnBottomView;

  public CorrectResultFragment_ViewBinding(final CorrectResultFragment target, View source) {
    this.target = target;

    View view;
    // Only the method is bound, not a field, so this is the sole lookup. A layout without
    // btn_bottom throws here.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "method 'onClick'");
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
