/*
 * ButterKnife binding for HomeNewsSideAdapter.NewsHolder. It resolves the same seven ids of
 * layout_item_home_news_recycler as the binding for HomeNewsRecyclerAdapter.NewsHolder and stores
 * them in this holder's fields, and unbind clears them.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeNewsSideAdapter$NewsHolder_ViewBinding implements Unbinder {
  private HomeNewsSideAdapter.NewsHolder target;

  public HomeNewsSideAdapter$NewsHolder_ViewBinding(HomeNewsSideAdapter.NewsHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class makes findRequiredViewAsType throw, with the quoted
    // field name in its message.
    target.ivHomeNewsIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_news_icon, "field 'ivHomeNewsIcon'", ImageView.class);
    target.tvHomeNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_news_title, "field 'tvHomeNewsTitle'", TextView.class);
    target.tvHomeNewsDes = Utils.findRequiredViewAsType(source, R.id.tv_home_news_des, "field 'tvHomeNewsDes'", TextView.class);
    target.tvHomeNewsSeecount = Utils.findRequiredViewAsType(source, R.id.tv_home_news_seecount, "field 'tvHomeNewsSeecount'", TextView.class);
    target.tvHomeNewsType = Utils.findRequiredViewAsType(source, R.id.tv_home_news_type, "field 'tvHomeNewsType'", TextView.class);
    target.llHomeNewsCount = Utils.findRequiredViewAsType(source, R.id.ll_home_news_count, "field 'llHomeNewsCount'", LinearLayout.class);
    target.itemRlHomeNews = Utils.findRequiredViewAsType(source, R.id.item_rl_home_news, "field 'itemRlHomeNews'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling this.target first makes unbind single-use: a second call
    // throws IllegalStateException.
    HomeNewsSideAdapter.NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the views while the holder object itself stays in use.
    target.ivHomeNewsIcon = null;
    target.tvHomeNewsTitle = null;
    target.tvHomeNewsDes = null;
    target.tvHomeNewsSeecount = null;
    target.tvHomeNewsType = null;
    target.llHomeNewsCount = null;
    target.itemRlHomeNews = null;
  }
}
