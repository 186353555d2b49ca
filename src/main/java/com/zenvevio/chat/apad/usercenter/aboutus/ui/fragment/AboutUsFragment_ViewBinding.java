/*
 * Wires AboutUsFragment's two view fields and its three clickable rows from a root view, and
 * undoes this in unbind. Each clickable view gets a DebouncingOnClickListener that forwards to
 * target.onClick. Each is kept in a field so unbind can detach its listener. Construction fails if
 * any of the five ids is missing from source.
 */
package com.zenvevio.chat.apad.usercenter.aboutus.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.TitleBarView;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View hotlineView;

  private View checkVersionView;

  private View protocolView;

  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, and the quoted text
    // names the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvVersionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hotline, "method 'onClick'");
    hotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onClick'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_tv, "method 'onClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // unbind works only once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvVersionInfo = null;

    // Clearing the listeners drops their references to target, so the views no longer keep the
    // fragment reachable.
    hotlineView.setOnClickListener(null);
    hotlineView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
