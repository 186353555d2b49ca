/*
 * Network calls for the monthly and daily lesson calendar, the invite data and the consultation
 * form. Each method fills a parameter map and lets addCommonParams add the shared fields. It then
 * calls ZenveVioAppApi, applies RxRetrofitComposer.applySchedulers and hands the Observable back
 * unsubscribed. The class extends BaseIntoCourseInteractor and holds only the two injected APIs.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.contract.NeedCourseContract;
import com.zenvevio.chat.apad.course.model.bean.CalenderBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeedCourseInteractor extends BaseIntoCourseInteractor implements NeedCourseContract.Interactor {


    private ZenveVioAppApi zenveVioAppApi;
    private ZenveVioChatApi zenveVioChatApi;


    public NeedCourseInteractor(ZenveVioAppApi zenveVioAppApi, ZenveVioChatApi zenveVioChatApi) {
        this.zenveVioAppApi = zenveVioAppApi;
        this.zenveVioChatApi = zenveVioChatApi;
    }

    /**
     * Nothing to release, because no subscription is held here.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 获取某月下的课程列表
     */
    @Override
    public Observable<BaseBean<CalenderBean>> getCalenderList(String year, String month) {
        Map<String, Object> param = new HashMap<>();
        // year and month are sent as strings exactly as given, so any zero-padding is up to the
        // caller.
        param.put("year", year);
        param.put("month", month);
        return zenveVioAppApi.getCalenderList(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<CalenderBean>>applySchedulers());
    }

    /**
     * 获取某月某天下的课程列表
     */
    @Override
    public Observable<BaseBean<List<LessonBean>>> getCalenderListByDay(String year, String month, String day) {
        Map<String, Object> param = new HashMap<>();
        param.put("year", year);
        param.put("month", month);
        param.put("day", day);

        // Unlike the monthly query, the daily query also sends the stored user grade and
        // fileUrlSelect=false.
        param.put("grade", UserHelper.getUserGrade());
        param.put("fileUrlSelect", false);
        return zenveVioAppApi.getCalenderListByDay(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<List<LessonBean>>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<InviteBean>> indexInvite() {
        // The raw HashMap has no entries, so only the common parameters are sent.
        HashMap param = new HashMap<String, Object>();
        return zenveVioAppApi.indexInvite(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<InviteBean>>applySchedulers());

    }

    /**
     * 提交咨询
     */
    @Override
    public Observable<BaseBean<AppointmentBean>> indexRegister(final String userName, final
    String mobile, final String grade, final String weakSubject) {
        Map<String, Object> param = new HashMap<>();
        param.put("userName", userName);
        param.put("mobile", mobile);
        param.put("grade", grade);
        param.put("weakSubject", weakSubject);
        // The channel name is read through the application instance's context, so callers don't
        // need to supply a Context.
        param.put("channelProgram", ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        param.put("deviceId", "");
        return zenveVioAppApi.indexRegister(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<AppointmentBean>>applySchedulers());
    }
}
