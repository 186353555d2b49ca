/*
 * Builds the three network requests behind the course-manager screen and returns them as
 * Observables for the presenter to subscribe to. Each method starts from a parameter map, lets
 * ZenveVioRequestParamsUtils.addCommonParams add the shared request fields, calls the matching
 * ZenveVioAppApi endpoint, and applies RxRetrofitComposer.applySchedulers to the result. The API
 * object passed to the constructor is the only state, and no method keeps a subscription of its
 * own.
 */
package com.zenvevio.chat.apad.usercenter.coursemanager.model.interactor;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.usercenter.coursemanager.contract.CourseManagerContract;
import com.zenvevio.chat.apad.usercenter.coursemanager.model.bean.ClassHourIndexBean;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CourseManagerInteractor implements CourseManagerContract.Interactor {
    /**
     * Supplied by the constructor, through CourseManagerInteractor_Factory when Dagger builds this
     * class.
     */
    private ZenveVioAppApi zenveVioAppApi;

    public CourseManagerInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }


    @Override
    public Observable<BaseBean<ClassHourIndexBean>> getCourseList() {
        Map<String, Object> httpMap = ZenveVioRequestParamsUtils.addCommonParams(new HashMap<String, Object>());
        return zenveVioAppApi.getClassHourList(httpMap)
                .compose(RxRetrofitComposer.<BaseBean<ClassHourIndexBean>>applySchedulers());
    }

    /**
     * The interactor keeps no subscriptions or other resources, so there is nothing to release
     * here.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public Observable<BaseBean<InviteBean>> indexInvite() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Only the common parameters are sent; this request adds no fields of its own.
        return zenveVioAppApi.indexInvite(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.<BaseBean<InviteBean>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<AppointmentBean>> indexRegister(String userName, String mobile, String grade, String weakSubject) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userName", userName);
        map.put("mobile", mobile);
        map.put("grade", grade);
        map.put("weakSubject", weakSubject);
        // The channel is read from the application context through ChannelHelper rather than taken
        // from any caller argument.
        map.put("channelProgram", ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        // The deviceId key is always present and always set to this fixed value.
        map.put("deviceId", "");
        return zenveVioAppApi.indexRegister(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.<BaseBean<AppointmentBean>>applySchedulers());
    }
}
