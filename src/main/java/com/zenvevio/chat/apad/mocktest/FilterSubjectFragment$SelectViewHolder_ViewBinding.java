/*
 * Binds the tv_grade text and the img_select image of one subject row into a
 * FilterSubjectFragment.SelectViewHolder, and unbind nulls both fields again. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.zenvevio.chat.apad.mocktest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class FilterSubjectFragment$SelectViewHolder_ViewBinding implements Unbinder {
  private FilterSubjectFragment.SelectViewHolder target;

  public FilterSubjectFragment$SelectViewHolder_ViewBinding(FilterSubjectFragment.SelectViewHolder target,
      View source) {
    this.target = target;

    // The tv_grade id fills the holder's tvText field; the field and id names differ.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvText'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterSubjectFragment.SelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.imgSelect = null;
  }
}
