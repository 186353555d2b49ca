/*
 * Binds the holder's one document-name TextView from the item view on construction and nulls it on
 * unbind. A second unbind throws because the target reference is already cleared.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class PhotoViewDocAdapter$PhotoViewDocHolder_ViewBinding implements Unbinder {
  private PhotoViewDocAdapter.PhotoViewDocHolder target;

  public PhotoViewDocAdapter$PhotoViewDocHolder_ViewBinding(
      PhotoViewDocAdapter.PhotoViewDocHolder target, View source) {
    this.target = target;

    // Throws if tv_doc is missing from the layout.
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoViewDocAdapter.PhotoViewDocHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoc = null;
  }
}
