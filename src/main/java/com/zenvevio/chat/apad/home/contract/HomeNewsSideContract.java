/*
 * Narrower home contract covering topics, invitation and registration. Its Interactor returns
 * BaseBean-wrapped Observables and extends the plain IInteractor, and its View reports each result
 * plus a single showError.
 */
package com.zenvevio.chat.apad.home.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

public interface HomeNewsSideContract {
    interface View extends IView {
        void getTopicsSuccess(TopicsListBean topicsListBean);

        /**
         * Both topics callbacks take the same TopicsListBean type that getTopics returns, split by
         * name into a first result and a "more" result.
         */
        void getTopicsSuccessMore(TopicsListBean topicsListBean);

        void indexInviteSuccess(InviteBean inviteBean);

        void indexRegisterSuccess(AppointmentBean appointmentBean);

        void showError();
    }


    interface Interactor extends IInteractor {

        Observable<BaseBean<InviteBean>> indexInvite();

        Observable<BaseBean<TopicsListBean>> getTopics(int pageNo, int sid);

        Observable<BaseBean<AppointmentBean>> indexRegister(String userName, String mobile, String grade, String weakSubject);
    }

}
