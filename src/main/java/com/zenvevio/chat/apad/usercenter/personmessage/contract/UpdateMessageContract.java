/*
 * Contract for the single-field profile update; its View adds nothing to IView.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.contract;

import com.zenvevio.chat.library.base.ui.IView;

public interface UpdateMessageContract {
    interface View extends IView{

    }
}
