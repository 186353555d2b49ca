/*
 * Binds the dialog's layout views to its fields. The constructor looks up six views by id and
 * gives the three buttons a debouncing click listener that forwards to onViewClicked. unbind
 * undoes this once, clearing fields and listeners, and a second call throws.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class CommitHomeworkDailog_ViewBinding implements Unbinder {
  private CommitHomeworkDailog target;

  /**
   * The button views are kept here as well as in the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View tvLeftView;
  private View tvRightView;
  private View tvSureView;

  public CommitHomeworkDailog_ViewBinding(CommitHomeworkDailog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type. The layout must therefore contain all six ids.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    View view;
    // For the buttons, lookup and cast are split because the raw view is also stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which dispatches on its id.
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
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.iv_dialog_head, "field 'headImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a repeat call finds null and
    // throws instead of clearing twice.
    CommitHomeworkDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llTab = null;
    target.tvSure = null;
    target.headImageView = null;

    // Removing the listeners drops the anonymous classes that reference the dialog through target.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
