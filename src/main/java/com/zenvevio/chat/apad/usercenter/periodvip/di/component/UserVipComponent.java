/*
 * Declares the single entry point that fills a UserVipFragment's injected members.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.di.component;

import com.zenvevio.chat.apad.usercenter.periodvip.ui.fragment.UserVipFragment;

public interface UserVipComponent {

    void inject(UserVipFragment userVipFragment);
}
