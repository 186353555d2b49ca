/*
 * Looks up the two views a SelectViewHolder needs from its inflated item view and sets them as the
 * holder's fields. The constructor requires both views to exist with the given types. unbind can
 * run only once, because it clears the stored target first.
 */
package com.zenvevio.chat.apad.mocktest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class FilterSimulationFragment$SelectViewHolder_ViewBinding implements Unbinder {
  private FilterSimulationFragment.SelectViewHolder target;

  @UiThread
  public FilterSimulationFragment$SelectViewHolder_ViewBinding(FilterSimulationFragment.SelectViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvText'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterSimulationFragment.SelectViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.imgSelect = null;
  }
}
