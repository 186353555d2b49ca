/*
 * Declares the one method a component implements to inject a FeedBackFragment.
 */
package com.zenvevio.chat.apad.usercenter.feedback.di.component;

import com.zenvevio.chat.apad.usercenter.feedback.ui.fragment.FeedBackFragment;

public interface FeedBackComponent {
  void inject(FeedBackFragment feedBackFragment);
}
