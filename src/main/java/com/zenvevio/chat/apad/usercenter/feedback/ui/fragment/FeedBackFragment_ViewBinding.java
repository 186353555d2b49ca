/*
 * Binds the feedback fragment's views: the constructor looks up the EditText and the commit Button
 * by id and stores them in the fragment's fields. It also sets a debounced click listener that
 * forwards to onClick. unbind reverses all of this and may be called only once.
 */
package com.zenvevio.chat.apad.usercenter.feedback.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View commitView;

  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, and the message names
    // the field.
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.feed_back_content, "field 'contentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEditText = null;
    target.commit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
