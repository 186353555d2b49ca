/*
 * Binds the speed-list row's ViewHolder: the constructor looks up the required TextView tv_doc in
 * source and stores it in tvDoc, and unbind clears it and the target.
 */
package com.zenvevio.chat.apad.currentlesson.playback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.chat.apad.R;

public class ReviewLessonBottomFragment$MulSpeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviewLessonBottomFragment.MulSpeedAdapter.ViewHolder target;

  public ReviewLessonBottomFragment$MulSpeedAdapter$ViewHolder_ViewBinding(
      ReviewLessonBottomFragment.MulSpeedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewLessonBottomFragment.MulSpeedAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoc = null;
  }
}
