/*
 * Declares the injection entry point that fills in a SettingFragment's dependencies.
 */
package com.zenvevio.chat.apad.usercenter.setting.di.component;

import com.zenvevio.chat.apad.usercenter.setting.ui.fragment.SettingFragment;

public interface SettingComponent {
    void inject(SettingFragment fragment);
}
