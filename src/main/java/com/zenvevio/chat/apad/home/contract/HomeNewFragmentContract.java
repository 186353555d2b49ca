/*
 * Defines both sides of the home screen's data flow. Each Interactor method returns an RxJava
 * Observable of a BaseBean wrapping one response type. View receives the results, mostly through
 * one callback per response type, such as signSuccess for SignSuccessBean. View also extends
 * EntranceLessonView typed to LessonBean, and Interactor extends IBaseIntoCourseInteractor, so
 * course-entry members come bundled with these contracts.
 */
package com.zenvevio.chat.apad.home.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.contract.IBaseIntoCourseInteractor;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.presenter.EntranceLessonView;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.model.bean.HomeInviteInfoBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.PunchCardBean;
import com.zenvevio.chat.apad.home.model.bean.RemindBoardBean;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.apad.local.bean.GameCoursewareBean;
import com.zenvevio.chat.apad.local.bean.LessonAllZmgInfo;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.library.base.ui.IView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeNewFragmentContract {

    interface View extends EntranceLessonView<LessonBean>,IView {

        void showDownAll(List<GameCoursewareBean> gameCoursewareBeans);

        void getInviteInfoSuccess(HomeInviteInfoBean homeInviteInfoBean);

        void signSuccess(SignSuccessBean signSuccessBean);

        void getTopicsSuccess(TopicsListBean topicsListBean);

        void getIndexInfoSuccess(HomeIndexBean homeIndexBean);

        /**
         * This is the only request-specific failure callback; other failures only have the general
         * showErrorView.
         */
        void getInviteInfoFailed();

        /**
         * Unlike punchCard, which takes a plan uid, name and type, this callback also receives an
         * int position.
         */
        void punchCardSuccess(PunchCardBean punchCardBean, int position);

        void getIndexInfoRemindSuccess(RemindBoardBean remindBoardBean);
        void checkNetState(LessonBean lessonBean);

        void showErrorView();

        void indexInviteSuccess(InviteBean inviteBean);

        void indexRegisterSuccess(AppointmentBean appointmentBean);
    }


    interface Interactor extends IBaseIntoCourseInteractor {

        /**
         * The response holds LessonAllZmgInfo items, a different element type from the
         * GameCoursewareBean list that showDownAll takes.
         */
        Observable<BaseBean<List<LessonAllZmgInfo>>> getCurrentDayDownloadZmg();

        Observable<BaseBean<HomeInviteInfoBean>> getInviteInfo();

        Observable<BaseBean<SignSuccessBean>> sign();

        /**
         * Paged request: pageNo selects the page, sid the topic tab (0 sends no sid).
         */
        Observable<BaseBean<TopicsListBean>> getTopics(int pageNo, int sid);

        Observable<BaseBean<HomeIndexBean>> getHomeIndexInfo();

        Observable<BaseBean<PunchCardBean>> punchCard(String planUid, String planName, int planType);

        Observable<BaseBean<RemindBoardBean>> getIndexInfoRemind();

        Observable<BaseBean<LessonBean>> childBu();

        Observable<BaseBean<InviteBean>> indexInvite();

        /**
         * All four registration fields, including grade and weak subject, are passed as plain
         * strings.
         */
        Observable<BaseBean<AppointmentBean>> indexRegister(String userName, String mobile, String grade, String weakSubject);
    }

}
