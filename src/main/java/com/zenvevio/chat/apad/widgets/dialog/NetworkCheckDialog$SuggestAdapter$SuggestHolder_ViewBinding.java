/*
 * Connects a suggestion row holder to its text view. The constructor finds tv_suggest in the row
 * view and stores it in the holder, and unbind releases it.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class NetworkCheckDialog$SuggestAdapter$SuggestHolder_ViewBinding implements Unbinder {
  private NetworkCheckDialog.SuggestAdapter.SuggestHolder target;

  public NetworkCheckDialog$SuggestAdapter$SuggestHolder_ViewBinding(NetworkCheckDialog.SuggestAdapter.SuggestHolder target,
      View source) {
    this.target = target;

    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
  }

  @Override
  public void unbind() {
    NetworkCheckDialog.SuggestAdapter.SuggestHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuggest = null;
  }
}
