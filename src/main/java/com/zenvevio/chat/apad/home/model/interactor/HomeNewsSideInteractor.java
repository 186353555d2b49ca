/*
 * Sends topic-list, invite and registration requests through ZenveVioAppApi. Each one builds a
 * fresh map, passes it through addCommonParams and composes applySchedulers(). All three methods
 * repeat HomeNewInteractor's versions key for key, so a change to a parameter key in one class
 * needs the same change in the other. The only state is the two injected APIs.
 */
package com.zenvevio.chat.apad.home.model.interactor;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.home.contract.HomeNewsSideContract;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeNewsSideInteractor implements HomeNewsSideContract.Interactor {
    private final ZenveVioAppApi zenveVioAppApi;
    private final ZenveVioChatApi zenveVioChatApi;

    public HomeNewsSideInteractor(ZenveVioAppApi zenveVioAppApi, ZenveVioChatApi zenveVioChatApi) {
        this.zenveVioAppApi = zenveVioAppApi;
        this.zenveVioChatApi = zenveVioChatApi;
    }

    @Override
    public Observable<BaseBean<TopicsListBean>> getTopics(int pageNo, int sid) {
        Map<String, Object> params = new HashMap<>();
        // An sid of 0 leaves the key out. For example, getTopics(2, 0) puts only pageNo=2, while
        // getTopics(2, 7) puts sid=7 and pageNo=2.
        if (sid != 0) {
            params.put("sid", sid);
        }
        params.put("pageNo", pageNo);

        return zenveVioAppApi.getTopics(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<InviteBean>> indexInvite() {
        Map<String, Object> params = new HashMap<>();
        return zenveVioAppApi.indexInvite(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<AppointmentBean>> indexRegister(String userName, String mobile, String grade, String weakSubject) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("mobile", mobile);
        params.put("grade", grade);
        params.put("weakSubject", weakSubject);
        // The channel is read through the application singleton's context on every call, and the
        // caller cannot override it.
        params.put("channelProgram", ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        params.put("deviceId", "");
        // The caller's values, null included, are put unchanged before the common parameters are
        // merged.
        return zenveVioAppApi.indexRegister(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }

    /**
     * No subscriptions or caches are held, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
