package com.zenvevio.chat.apad.base.retrofit;

import com.zenvevio.lib.signal.bean.login.FetchBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 通用的接口
 */
public interface ZenveVioApiInterfaceChat {

    //==============zma-stu-lesson========================

    /**
     * 获取连接信息(第一个例接服务器)
     * @return
     */
    @POST("zma-stu-lesson/api/load-balancing/fetch-server")
    Observable<FetchBean> obtain(@Body Map<String, Object> maps);

    /**
     * 获取AI连接信息
     *
     * @return
     */
    @POST("zma-stu-lesson/api/load-balancing/pad/fetch-ai-server")
    Observable<FetchBean> obtainAI(@Body Map<String, Object> maps);

    /**
     * 获取连接信息(第一个例接服务器)
     * @return
     */
    @POST("zma-stu-lesson/api/load-balancing/fetch-mutil-server")
    Observable<FetchBean> obtainMutil(@Body Map<String, Object> maps);

    //==============zenvevio-chat========================

    /**
     * 申请辅导教
     * @return
     */
    @POST("api/lesson/update_device")
    Observable<FetchBean> onlinehelp(@Body Map<String, Object> maps);

    /**
     * 申请辅导教
     * @return
     */
    @POST("api/lesson/applyMultiAssist")
    Observable<FetchBean> onlinehelpApply(@Body Map<String, Object> maps);

    /**
     * ai申请辅导教
     */
    @POST("zma-stu-lesson/api/lesson/pad/applyAssistForAISimulateLesson")
    Observable<FetchBean> onlinehelpAiApply(@Body Map<String, Object> maps);
}
