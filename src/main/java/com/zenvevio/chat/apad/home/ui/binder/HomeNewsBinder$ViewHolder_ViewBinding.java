/*
 * Finds the news row's recycler and More link in the row view and stores them on the holder.
 * unbind nulls both and throws IllegalStateException if called again.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class HomeNewsBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeNewsBinder.ViewHolder target;

  public HomeNewsBinder$ViewHolder_ViewBinding(HomeNewsBinder.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails when the holder is created.
    target.rcyHomeNews = Utils.findRequiredViewAsType(source, R.id.rcy_home_news, "field 'rcyHomeNews'", BaseMultiTypeRecyclerView.class);
    target.llHomeNewsMore = Utils.findRequiredViewAsType(source, R.id.ll_home_news_more, "field 'llHomeNewsMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewsBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyHomeNews = null;
    target.llHomeNewsMore = null;
  }
}
