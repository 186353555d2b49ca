/*
 * Connects ConfirmationDialog's layout to its fields and click handler. The constructor looks up
 * each view in source by id, casts it to the field's type and assigns it to the dialog's
 * package-private field. The three button views also get a debouncing click listener that forwards
 * to onViewClicked, and they are kept here so unbind can detach those listeners. unbind clears
 * every field and listener once, and the dialog must not touch its views after that.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ConfirmationDialog_ViewBinding implements Unbinder {
  private ConfirmationDialog target;

  private View tvLeftView;
  private View tvRightView;
  private View tvSureView;

  /**
   * findRequiredView throws IllegalStateException when an id is missing from source, and the
   * quoted description names the field and method so the error message points to the binding that
   * failed.
   */
  public ConfirmationDialog_ViewBinding(ConfirmationDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is only shown or hidden, so it is kept as a plain View with no cast.
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    target.ll_updata = Utils.findRequiredViewAsType(source, R.id.ll_updata, "field 'll_updata'", LinearLayout.class);
    target.et_version = Utils.findRequiredViewAsType(source, R.id.et_version, "field 'et_version'", EditText.class);
    target.et_channel = Utils.findRequiredViewAsType(source, R.id.et_channel, "field 'et_channel'", EditText.class);
    target.btn_updata = Utils.findRequiredViewAsType(source, R.id.btn_updata, "field 'btn_updata'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmationDialog target = this.target;
    // Clearing happens only once: target is set to null first, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llTab = null;
    target.tvSure = null;
    target.viewDivide = null;
    target.ll_updata = null;
    target.et_version = null;
    target.et_channel = null;
    target.btn_updata = null;

    // Listeners are removed through the saved views, not through the now-null fields, so the views
    // stop forwarding clicks to the dialog.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
