/*
 * Binds the two views of HomeSelectedPapersBinder.ViewHolder, the more link and the paper grid, by
 * id from the item view. Construction fails if either id is missing or has the wrong view class.
 * unbind nulls both fields once.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class HomeSelectedPapersBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeSelectedPapersBinder.ViewHolder target;

  public HomeSelectedPapersBinder$ViewHolder_ViewBinding(HomeSelectedPapersBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.llHomePaperMore = Utils.findRequiredViewAsType(source, R.id.ll_home_paper_more, "field 'llHomePaperMore'", LinearLayout.class);
    target.rcyHomePaper = Utils.findRequiredViewAsType(source, R.id.rcy_home_paper, "field 'rcyHomePaper'", BaseMultiTypeRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSelectedPapersBinder.ViewHolder target = this.target;
    // target is cleared first, so the null check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHomePaperMore = null;
    target.rcyHomePaper = null;
  }
}
