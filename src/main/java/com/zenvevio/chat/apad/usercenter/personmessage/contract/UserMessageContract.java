/*
 * View side of the personal info screen: the presenter pushes refreshed user info, ends the
 * refresh state and swaps in a new avatar by local file path.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.contract;

import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.library.base.ui.IView;

public interface UserMessageContract {
    interface View extends IView{

        void setInfoToView(UserInfoSp infoSp);

        void  closeRefreshStatus();

        void updateAvatar(String filePath);
    }
}
