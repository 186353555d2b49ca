/*
 * Finds the seven views of one news item by id in the item view, casting each to its declared
 * type, and stores them on the holder. unbind nulls them and throws IllegalStateException on a
 * second call, because target is cleared on the first.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class HomeNewsSideBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeNewsSideBinder.ViewHolder target;

  public HomeNewsSideBinder$ViewHolder_ViewBinding(HomeNewsSideBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHomeNewsIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_news_icon, "field 'ivHomeNewsIcon'", ImageView.class);
    target.tvHomeNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_news_title, "field 'tvHomeNewsTitle'", TextView.class);
    target.tvHomeNewsDes = Utils.findRequiredViewAsType(source, R.id.tv_home_news_des, "field 'tvHomeNewsDes'", TextView.class);
    target.tvHomeNewsSeecount = Utils.findRequiredViewAsType(source, R.id.tv_home_news_seecount, "field 'tvHomeNewsSeecount'", TextView.class);
    target.tvHomeNewsType = Utils.findRequiredViewAsType(source, R.id.tv_home_news_type, "field 'tvHomeNewsType'", TextView.class);
    target.llHomeNewsCount = Utils.findRequiredViewAsType(source, R.id.ll_home_news_count, "field 'llHomeNewsCount'", LinearLayout.class);
    // The outer RelativeLayout is the view whose taps HomeNewsSideBinder turns into item clicks.
    target.itemRlHomeNews = Utils.findRequiredViewAsType(source, R.id.item_rl_home_news, "field 'itemRlHomeNews'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewsSideBinder.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeNewsIcon = null;
    target.tvHomeNewsTitle = null;
    target.tvHomeNewsDes = null;
    target.tvHomeNewsSeecount = null;
    target.tvHomeNewsType = null;
    target.llHomeNewsCount = null;
    target.itemRlHomeNews = null;
  }
}
