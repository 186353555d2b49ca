/*
 * Binds the seven views of a batch-load list row to the fields of BatchLoadAdapter.ViewHolder and
 * clears them again. The constructor looks up each view by id inside the given source view. unbind
 * nulls the same fields and the stored target, so it can succeed only once per binding object.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class BatchLoadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BatchLoadAdapter.ViewHolder target;

  public BatchLoadAdapter$ViewHolder_ViewBinding(BatchLoadAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing from the row
    // layout or has another view type, so every id here must exist in the layout inflated for the
    // holder.
    target.tv_class_flag = Utils.findRequiredViewAsType(source, R.id.tv_class_flag, "field 'tv_class_flag'", TextView.class);
    target.tv_item_batchload_class_title = Utils.findRequiredViewAsType(source, R.id.tv_item_batchload_class_title, "field 'tv_item_batchload_class_title'", TextView.class);
    target.tv_item_batchload_class_date = Utils.findRequiredViewAsType(source, R.id.tv_item_batchload_class_date, "field 'tv_item_batchload_class_date'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.iv_item_batchload_class_test = Utils.findRequiredViewAsType(source, R.id.iv_item_batchload_class_test, "field 'iv_item_batchload_class_test'", ImageView.class);
    target.ll_item_batchload_class_name = Utils.findRequiredViewAsType(source, R.id.ll_item_batchload_class_name, "field 'll_item_batchload_class_name'", LinearLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BatchLoadAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind always hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_flag = null;
    target.tv_item_batchload_class_title = null;
    target.tv_item_batchload_class_date = null;
    target.iv_check = null;
    target.iv_item_batchload_class_test = null;
    target.ll_item_batchload_class_name = null;
    target.flMain = null;
  }
}
