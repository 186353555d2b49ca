/*
 * Loads invite data and submits a sign-up form through the ZenveVioAppApi passed to the
 * constructor. Both requests merge the common parameters and apply the shared schedulers before
 * the Observable is returned.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.contract.MyCourseEmptyContract;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MyCourseEmptyInteractor implements MyCourseEmptyContract.Interactor {

    private ZenveVioAppApi zenveVioAppApi;

    public MyCourseEmptyInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }



    /**
     * The interactor holds nothing to release, so this is empty.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public Observable<BaseBean<InviteBean>> indexInvite() {
        // An empty map is passed, so the request carries only the common parameters.
        HashMap<String, Object> params = new HashMap<>();
        return zenveVioAppApi
                .indexInvite(ZenveVioRequestParamsUtils.addCommonParams(params))
                .compose(RxRetrofitComposer.<BaseBean<InviteBean>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<AppointmentBean>> indexRegister(String userName, String mobile, String grade, String weakSubject) {
        // The form fields are sent as given; null values are not checked here.
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("mobile", mobile);
        params.put("grade", grade);
        params.put("weakSubject", weakSubject);
        // The channel is looked up from the application context each time the form is sent, and
        // goes under channelProgram.
        params.put("channelProgram", ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        params.put("deviceId", "");
        return zenveVioAppApi
                .indexRegister(ZenveVioRequestParamsUtils.addCommonParams(params))
                .compose(RxRetrofitComposer.<BaseBean<AppointmentBean>>applySchedulers());
    }
}
