/*
 * Declares the one inject method through which a HomeNewsSideActivity receives its dependencies.
 */
package com.zenvevio.chat.apad.home.di.component;

import com.zenvevio.chat.apad.home.ui.activity.HomeNewsSideActivity;

public interface HomeNewsSideComponent {
  void inject(HomeNewsSideActivity homeNewsSideActivity);
}
