/*
 * Sets out the two sides of a settings screen. View receives results, and each Interactor method
 * returns an Observable of a server reply wrapped in BaseBean.
 */
package com.zenvevio.chat.apad.usercenter.setting.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface SettingContract {
  interface View extends IView {
    void cancelSuccess();

    void getAiLessonStateSuccess(AiLessonStateInfoVO aiLessonStateInfoVO);

    /**
     * Receives the Boolean taken from the payment-status reply.
     */
    void isPayedUser(Boolean booleanBaseBean);

    void sendMsgCodeSuccess();

    void openClassSuccess(OpenClassBean openClassBean);
  }

  interface Interactor extends IInteractor {
    Observable<BaseBean<Object>> loginOut();

    /**
     * SettingInteractor sends code under the key vcode, together with the given user id and
     * mobile.
     */
    Observable<BaseBean<String>> cancelUser(String userId, String userMobile, String code);

    Observable<BaseBean<Boolean>> isUserPayed();

    Observable<BaseBean<AiLessonStateInfoVO>> getAiLessonState();

    Observable<BaseBean<Object>> getCancelCode();

    Observable<BaseBean<OpenClassBean>> openClass(HashMap<String, String> map);
  }
}
