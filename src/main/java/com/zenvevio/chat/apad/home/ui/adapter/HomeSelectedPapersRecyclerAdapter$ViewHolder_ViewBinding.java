/*
 * Attaches the seven views of a selected-paper item, including the custom RatingBar, to the
 * adapter's ViewHolder. The constructor resolves each id under the item's root as the stated class
 * and stores it in the field of the same name. unbind, permitted once after construction, forgets
 * the holder and then clears every field so the item views are no longer referenced.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.RatingBar;

public class HomeSelectedPapersRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks an already released binding.
   */
  private HomeSelectedPapersRecyclerAdapter.ViewHolder target;

  public HomeSelectedPapersRecyclerAdapter$ViewHolder_ViewBinding(
      HomeSelectedPapersRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the inflated item, or its view has the wrong class, the lookup
    // throws with the quoted field name in the message.
    target.tvSelectedPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_selected_paper_title, "field 'tvSelectedPaperTitle'", TextView.class);
    target.tvSelectedPaperTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_paper_total_count, "field 'tvSelectedPaperTotalCount'", TextView.class);
    target.tvSelectedPaperDifficultyDes = Utils.findRequiredViewAsType(source, R.id.tv_selected_paper_difficulty_des, "field 'tvSelectedPaperDifficultyDes'", TextView.class);
    // The view must be the app's own widgets.RatingBar, not the platform rating bar, or the type
    // check fails.
    target.rbSelectedPaperStar = Utils.findRequiredViewAsType(source, R.id.rb_selected_paper_star, "field 'rbSelectedPaperStar'", RatingBar.class);
    target.tvSelectedPaperViewedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_paper_viewed_count, "field 'tvSelectedPaperViewedCount'", TextView.class);
    target.tvSelectedPaperToDetail = Utils.findRequiredViewAsType(source, R.id.tv_selected_paper_to_detail, "field 'tvSelectedPaperToDetail'", TextView.class);
    target.itemFlHomePapers = Utils.findRequiredViewAsType(source, R.id.item_fl_home_papers, "field 'itemFlHomePapers'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeSelectedPapersRecyclerAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedPaperTitle = null;
    target.tvSelectedPaperTotalCount = null;
    target.tvSelectedPaperDifficultyDes = null;
    target.rbSelectedPaperStar = null;
    target.tvSelectedPaperViewedCount = null;
    target.tvSelectedPaperToDetail = null;
    target.itemFlHomePapers = null;
  }
}
