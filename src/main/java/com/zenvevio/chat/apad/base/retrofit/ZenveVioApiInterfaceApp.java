package com.zenvevio.chat.apad.base.retrofit;

import com.zenvevio.lib.signal.bean.GrowthAddBean;
import com.zenvevio.lib.signal.bean.login.FetchBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 同级子系统接口
 */
public interface ZenveVioApiInterfaceApp {

    //==============zma-stu-lesson========================

    /**
     * Socket ping方法(心跳检测)
     * @return
     */
    @POST("zma-stu-lesson/api/load-balancing/ping")
    Observable<FetchBean> socketPing();

    /**
     * 进班 新接口
     * @return
     */
    @POST("students-api/api/lesson/pad/joinOrCreateGroup")
    Observable<FetchBean> joinOrCreateGroup(@Body RequestBody params);

    /**
     * 通知云课堂添加推广活动成长点成长值
     * @return
     */
    @FormUrlEncoded
    @POST("api/growth/pad/growthAdd")
    Observable<GrowthAddBean> growthAdd(@FieldMap Map<String, Object> maps);
}
