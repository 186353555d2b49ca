/*
 * Builds the network requests a learner goes through to enter a lesson: a pre-entry check with the
 * stored user credentials, opening the class, fetching the lesson's download info and fetching a
 * manifest from a URL. Each method fills a parameter map, merges in the common request parameters
 * (the manifest fetch sends only the URL) and returns the Observable for the caller to subscribe
 * to. No state is kept between calls, so the methods can be called in any order.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.contract.IBaseIntoCourseInteractor;
import com.zenvevio.chat.apad.course.model.bean.BeforeStartBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.local.bean.LessonZmgInfo;
import com.zenvevio.chat.apad.local.bean.ManiFest;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.utils.HttpParamUtils;
import com.zenvevio.chat.library.common.ChannelHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the course-entry requests. Each call gets the API from RetrofitManager again, so these
 * calls do not go through a ZenveVioAppApi injected into a subclass.
 */
public class BaseIntoCourseInteractor implements IBaseIntoCourseInteractor{

    public BaseIntoCourseInteractor() {
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Sends the pre-entry lesson check. The request map comes entirely from
     * HttpParamUtils.checkUserLessonMap, and this is the only method in the class that applies the
     * shared schedulers.
     */
    @Override
    public Observable<BaseBean<BeforeStartBean>> checkUserLessonPre(String paramString, int paramInt, String paramUid) {
        Observable<BaseBean<BeforeStartBean>> observable;
        Map<String, Object> params = null;
        String password = "";
        String tell = "";

        // If no user info is stored, the password and mobile keep the defaults set above and the
        // request is still built.
        UserInfoSp userInfoSp= UserHelper.getUserInfo();
        if (userInfoSp != null){
            password = userInfoSp.getPassword();
            tell = userInfoSp.getMobile();
        }

        // The channel is read from the application context on every call; the other arguments,
        // including the fixed true flag, are passed through unchanged.
        params = HttpParamUtils.checkUserLessonMap(paramString, paramInt, password, tell, ChannelHelper.getChannel(ZenveVioAPadApplication.getInstance().getApplicationContext())
                , paramUid, ZenveVioAPadApplication.getInstance().getApplicationContext(), true);

        observable = RetrofitManager.getInstance().getAppRetrofit().create(ZenveVioAppApi.class)
                .checkUserLessonPre(ZenveVioRequestParamsUtils.addCommonParams(params)).compose(RxRetrofitComposer
                        .<BaseBean<BeforeStartBean>>applySchedulers());
        return observable;
    }

    @Override
    public Observable<BaseBean<OpenClassBean>> openClass(HashMap params) {
            // Adds the common parameters to the caller's map and returns without composing
            // schedulers, so threading is left to the subscriber.
            Observable<BaseBean<OpenClassBean>> openClass = RetrofitManager.getInstance().getAppRetrofit()
                    .create(ZenveVioAppApi.class)
                    .openClass(ZenveVioRequestParamsUtils.addCommonParams(params));
        return openClass;
    }

    @Override
    public Observable<BaseBean<LessonZmgInfo>> getCurrentLessonDownloadZmg(String lessonUid, String lessonId, String lessonType, String grade, String subject, String title) {
        final Map<String, Object> map = new HashMap<>();
        map.put("lessonUid", lessonUid);
        map.put("lessonId", lessonId);
        map.put("lessonType", lessonType);
        map.put("grade", grade);
        map.put("subject", subject);
        // The title argument is sent under the key type, not title.
        map.put("type", title);
        return RetrofitManager.getInstance().getAppRetrofit().create(ZenveVioAppApi.class)
               .getCurrentLessonDownloadZmg(ZenveVioRequestParamsUtils.addCommonParams(map));
    }

    @Override
    public Observable<ManiFest> getZmgDownloadInfo(String url) {
        return RetrofitManager.getInstance().getAppRetrofit().create(ZenveVioAppApi.class)
                .getZmgDownloadInfo(url);
    }
}
