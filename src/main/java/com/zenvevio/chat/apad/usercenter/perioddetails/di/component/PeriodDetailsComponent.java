/*
 * Declares the method that injects a PeriodDetailsFragment; DaggerPeriodDetailsComponent
 * implements it.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.di.component;

import com.zenvevio.chat.apad.usercenter.perioddetails.ui.fragment.PeriodDetailsFragment;

public interface PeriodDetailsComponent {
  void inject(PeriodDetailsFragment periodDetailsFragment);
}
