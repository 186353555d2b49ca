/*
 * Connects each view in a wrong-book list row to its HomeWrongListAdapter.ViewHolder field, and
 * later releases them. The constructor looks up every id under the given root view and checks its
 * type. unbind then clears the same six fields. A binding can be cleared only once, because unbind
 * drops its target reference before clearing anything.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.ui.view.WHDrawableTextView;

/**
 * Holds the target only between construction and the first unbind.
 */
public class HomeWrongListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWrongListAdapter.ViewHolder target;

  public HomeWrongListAdapter$ViewHolder_ViewBinding(HomeWrongListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has a different class.
    // The quoted text names the field in that message.
    target.ivWrongBook = Utils.findRequiredViewAsType(source, R.id.iv_wrong_book, "field 'ivWrongBook'", ImageView.class);
    target.tvWrongBookSubject = Utils.findRequiredViewAsType(source, R.id.tv_wrong_book_subject, "field 'tvWrongBookSubject'", TextView.class);
    target.tvWrongBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_wrong_book_title, "field 'tvWrongBookTitle'", TextView.class);
    target.tvWrongBookNumber = Utils.findRequiredViewAsType(source, R.id.tv_wrong_book_number, "field 'tvWrongBookNumber'", WHDrawableTextView.class);
    target.tvWrongBookReviewed = Utils.findRequiredViewAsType(source, R.id.tv_wrong_book_reviewed, "field 'tvWrongBookReviewed'", ImageView.class);
    target.wrongBookListBg = Utils.findRequiredViewAsType(source, R.id.wrong_book_list_bg, "field 'wrongBookListBg'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWrongListAdapter.ViewHolder target = this.target;
    // A second unbind ends here with IllegalStateException, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWrongBook = null;
    target.tvWrongBookSubject = null;
    target.tvWrongBookTitle = null;
    target.tvWrongBookNumber = null;
    target.tvWrongBookReviewed = null;
    target.wrongBookListBg = null;
  }
}
