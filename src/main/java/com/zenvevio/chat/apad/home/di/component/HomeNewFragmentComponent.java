/*
 * Declares the one inject method through which a HomeNewFragment receives its dependencies.
 */
package com.zenvevio.chat.apad.home.di.component;

import com.zenvevio.chat.apad.home.ui.fragment.HomeNewFragment;

public interface HomeNewFragmentComponent {
  void inject(HomeNewFragment homeNewFragment);
}
