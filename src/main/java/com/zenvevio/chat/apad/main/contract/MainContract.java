/*
 * Declares, in the nested View interface, the callbacks a main screen must implement on top of
 * IView. Each callback returns nothing and takes either the bean for one result or no argument.
 */
package com.zenvevio.chat.apad.main.contract;

import com.zenvevio.chat.apad.bean.SkinDataBean;
import com.zenvevio.chat.apad.main.model.bean.CheckValidateCodeBean;
import com.zenvevio.chat.apad.main.model.bean.GradessubsBean;
import com.zenvevio.chat.apad.main.model.bean.LoginBean;
import com.zenvevio.chat.apad.main.model.bean.RegisterCodeBean;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgCountBean;
import com.zenvevio.chat.apad.update.UpdateVersionDataBean;
import com.zenvevio.chat.library.base.ui.IView;

import java.util.List;

public interface MainContract {

    /**
     * All methods are one-way notifications. None of them hands a value back to the caller.
     */
    interface View extends IView {

        void loginSuccess(LoginBean loginBean);

        void perfectSuccess(RegisterCodeBean codeBean);

        void registerSuccess(RegisterCodeBean codeBean);

        void updateGradeSuccess();

        void updateVersionResult(UpdateVersionDataBean versionDataBean);

        void showAi();

        void getShowAiSuccess();

        void pushNotificationPermission();

        void sendSMsSuccess();

        void showTeacherShare(int expire);

        void updateGradessubs(List<GradessubsBean> grades);

        void showGrade(List<String> grades);

        /**
         * Takes three separate strings rather than a bean, so whatever calls it has to supply each
         * piece on its own.
         */
        void getAssociateStatusSuccess(String title, String infoTitle, String infoProcessDesc);

        void forgotPassSuccess();

        void checkValidateCodeSuccess(CheckValidateCodeBean checkValidateCodeBean);

        /**
         * Despite the get prefix, this and getSkinData and getGradessubs are callbacks that
         * receive a value, not getters.
         */
        void getMsgCount(MsgCountBean msgCountBean);

        void resetMsg();

        void getSkinData(SkinDataBean skinDataBean);

        /**
         * Receives a LoginBean, not a list of GradessubsBean as the name might suggest.
         */
        void getGradessubs(LoginBean codeBean);
    }


}
