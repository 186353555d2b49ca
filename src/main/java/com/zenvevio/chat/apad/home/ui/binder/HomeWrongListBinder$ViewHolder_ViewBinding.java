/*
 * Binds the more link, module title and wrong-question grid of HomeWrongListBinder.ViewHolder by
 * id from the item view. A missing id or a wrong view class throws at construction. unbind clears
 * the three fields and may run only once.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class HomeWrongListBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeWrongListBinder.ViewHolder target;

  public HomeWrongListBinder$ViewHolder_ViewBinding(HomeWrongListBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The field name differs from its id, so the layout must use ll_home_module_more.
    target.llModuleMore = Utils.findRequiredViewAsType(source, R.id.ll_home_module_more, "field 'llModuleMore'", LinearLayout.class);
    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'moduleTitle'", TextView.class);
    target.rcyHomeWrongBook = Utils.findRequiredViewAsType(source, R.id.rcy_home_wrong_book, "field 'rcyHomeWrongBook'", BaseMultiTypeRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeWrongListBinder.ViewHolder target = this.target;
    // A repeat call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llModuleMore = null;
    target.moduleTitle = null;
    target.rcyHomeWrongBook = null;
  }
}
