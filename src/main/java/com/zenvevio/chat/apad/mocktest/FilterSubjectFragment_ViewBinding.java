/*
 * Binds the subject grid of a FilterSubjectFragment and routes clicks on its OK and cancel views
 * to the fragment's onViewClicked, which tells them apart by view id. The two clickable views are
 * kept in fields so unbind can detach their listeners after it nulls the grid field. unbind
 * refuses a second call with IllegalStateException, so it runs once for each constructed binding.
 */
package com.zenvevio.chat.apad.mocktest;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class FilterSubjectFragment_ViewBinding implements Unbinder {
  private FilterSubjectFragment target;

  /**
   * These two fields hold the OK and cancel views only for removing their listeners in unbind.
   */
  private View view7f09065f;

  private View view7f0902fc;

  public FilterSubjectFragment_ViewBinding(final FilterSubjectFragment target, View source) {
    this.target = target;

    View view;
    target.rcyMockTestSubject = Utils.findRequiredViewAsType(source, R.id.rcyMockTestSubject, "field 'rcyMockTestSubject'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view7f09065f = view;
    // The debouncing listener ignores a rapid second tap, so one burst of taps on OK calls
    // onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterSubjectFragment target = this.target;
    // A cleared target marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyMockTestSubject = null;

    // Removing the listeners drops the captured fragment reference held by each anonymous
    // listener.
    view7f09065f.setOnClickListener(null);
    view7f09065f = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
  }
}
