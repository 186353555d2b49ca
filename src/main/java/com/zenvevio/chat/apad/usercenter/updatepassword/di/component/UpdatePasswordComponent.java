/*
 * The one entry point that puts a presenter into the password-change fragment.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.di.component;

import com.zenvevio.chat.apad.usercenter.updatepassword.ui.fragment.UpdatePasswordFragment;

public interface UpdatePasswordComponent {
  void inject(UpdatePasswordFragment updatePasswordFragment);
}
