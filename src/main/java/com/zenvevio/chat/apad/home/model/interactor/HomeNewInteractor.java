/*
 * Wraps ZenveVioAppApi endpoints for the home screen, each returning a BaseBean-wrapped result as
 * an RxJava Observable. Most methods build a new HashMap, add their own keys, pass the map through
 * ZenveVioRequestParamsUtils.addCommonParams and compose RxRetrofitComposer.applySchedulers().
 * getCurrentDayDownloadZmg takes neither step, and childBu passes null in place of a map. The only
 * state is the two injected API objects, so the methods can be called in any order and in any
 * combination.
 */
package com.zenvevio.chat.apad.home.model.interactor;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioChatApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.course.model.interactor.BaseIntoCourseInteractor;
import com.zenvevio.chat.apad.home.contract.HomeNewFragmentContract;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.model.bean.HomeInviteInfoBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.PunchCardBean;
import com.zenvevio.chat.apad.home.model.bean.RemindBoardBean;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.apad.local.bean.LessonAllZmgInfo;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request builds a fresh parameter map, passes it through
 * ZenveVioRequestParamsUtils.addCommonParams and composes RxRetrofitComposer.applySchedulers(), so
 * shared parameters and threading are decided in one place.
 */
public class HomeNewInteractor extends BaseIntoCourseInteractor implements HomeNewFragmentContract.Interactor {
    private final ZenveVioAppApi zenveVioAppApi;
    private final ZenveVioChatApi zenveVioChatApi;


    /**
     * Both APIs are passed in by HomeNewInteractor_Factory.get(), which builds a fresh interactor
     * on each call.
     */
    public HomeNewInteractor(ZenveVioAppApi zenveVioAppApi, ZenveVioChatApi zenveVioChatApi) {
        this.zenveVioAppApi = zenveVioAppApi;
        this.zenveVioChatApi = zenveVioChatApi;
    }



    @Override
    public Observable<BaseBean<HomeIndexBean>> getHomeIndexInfo() {
        Map<String, Object> params = new HashMap<>();
        // The map is empty, so this request adds no keys of its own.
        return zenveVioAppApi.getHomeIndexInfo(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }

    /**
     * 获取首页重要通信消息
     */
    @Override
    public Observable<BaseBean<RemindBoardBean>> getIndexInfoRemind() {
        Map<String, Object> params = new HashMap<>();
        return zenveVioAppApi.getRemindBoard(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<InviteBean>> indexInvite() {
        Map<String, Object> params = new HashMap<>();
        return zenveVioAppApi.indexInvite(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<AppointmentBean>> indexRegister(String userName,
                                                               String mobile,
                                                               String grade,
                                                               String weakSubject) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName",userName);
        params.put("mobile",mobile);
        params.put("grade",grade);
        params.put("weakSubject",weakSubject);
        // The channel is looked up through the application singleton's context on every call
        // rather than supplied by the caller.
        params.put("channelProgram", ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext()));
        params.put("deviceId",  "");
        // The four caller values go into the map as given, null included, because HashMap accepts
        // null values; only after that is the map handed to addCommonParams.
        return zenveVioAppApi.indexRegister(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());


    }

    @Override
    public Observable<BaseBean<PunchCardBean>> punchCard(String planUid,String planName,int planType) {
        Map<String, Object> params = new HashMap<>();
        params.put("planUid",planUid);
        params.put("planName",planName);
        // planType is stored as a boxed Integer, unlike the String values beside it.
        params.put("planType",planType);
        return zenveVioAppApi.punchCard(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<TopicsListBean>> getTopics(int pageNo, int sid) {
        Map<String, Object> params = new HashMap<>();
        // An sid of 0 means no sid filter and leaves the key out. For example, getTopics(1, 0)
        // puts only pageNo=1, while getTopics(1, 5) puts sid=5 and pageNo=1.
        if(sid!=0){
            params.put("sid",sid);
        }
        params.put("pageNo",pageNo);

        return zenveVioAppApi.getTopics(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());


    }

    @Override
    public Observable<BaseBean<HomeInviteInfoBean>> getInviteInfo() {
        Map<String, Object> params = new HashMap<>();
        return zenveVioAppApi.getHomeInviteInfo(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());
    }









    /**
     * Nothing to release: the interactor keeps no subscriptions or caches.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public Observable<BaseBean<List<LessonAllZmgInfo>>> getCurrentDayDownloadZmg() {
        // The API observable is returned as is, without addCommonParams or applySchedulers, so
        // threading is left to whoever subscribes.
        return zenveVioAppApi.getCurrentDayDownloadZmg();
    }




    @Override
    public Observable<BaseBean<LessonBean>> childBu() {
        // Passes null in place of a parameter map, so no request-specific keys are added.
        return zenveVioAppApi.CHILD_BU(ZenveVioRequestParamsUtils.addCommonParams(null)).compose(RxRetrofitComposer.applySchedulers());

    }

    @Override
    public Observable<BaseBean<SignSuccessBean>> sign() {
        Map<String, Object> params = new HashMap<>();
        // Sign-in puts no keys of its own into the map before the common parameters are added.
        return zenveVioAppApi.sign(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer.applySchedulers());

    }

}
