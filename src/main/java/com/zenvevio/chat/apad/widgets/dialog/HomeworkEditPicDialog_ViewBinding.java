/*
 * Connects the image dialog fragment to its layout by looking up the PhotoView, and clears that
 * field again on unbind.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenvevio.chat.apad.R;

public class HomeworkEditPicDialog_ViewBinding implements Unbinder {
  private HomeworkEditPicDialog target;

  public HomeworkEditPicDialog_ViewBinding(HomeworkEditPicDialog target, View source) {
    this.target = target;

    // This throws if the layout lacks the id or the view is not a PhotoView, so the lookup fails
    // early rather than at image load.
    target.ivHomeWorkShowPic = Utils.findRequiredViewAsType(source, R.id.iv_home_work_show_pic, "field 'ivHomeWorkShowPic'", PhotoView.class);
  }

  @Override
  public void unbind() {
    HomeworkEditPicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeWorkShowPic = null;
  }
}
