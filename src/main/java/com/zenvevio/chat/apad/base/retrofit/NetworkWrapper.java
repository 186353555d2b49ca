/*
 * Wraps the backend requests the pad client makes. Each public method builds a parameter map or a
 * JSON body and picks a Retrofit service. It then runs the call on the IO scheduler and delivers
 * results on the Android main thread to the caller's Observer. Three service instances are created
 * lazily through RetrofitManager and cached in static fields shared by all callers.
 * SocketPingObserver is the only method that returns the scheduled Observable instead of
 * subscribing it.
 */
package com.zenvevio.chat.apad.base.retrofit;

import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.retrofit.RetrofitManager;
import com.zenvevio.lib.signal.bean.login.FetchBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 调用api相关的类方法
 */
public class NetworkWrapper {

    /**
     * The chat interface is built with RetrofitManager's createChatApiService and used only by the
     * tutoring help requests.
     */
    private static ZenveVioApiInterfaceChat chatApiService;
    private static ZenveVioApiInterfaceApp appApiService;
    /**
     * This holds the same interface as chatApiService but is built with createAppApiService, so
     * the two fields can hold differently configured instances.
     */
    private static ZenveVioApiInterfaceChat appChatApiService;

    /**
     * 获取连接信息（第一个例接服务器）
     * @param type
     * @param lessonUID
     */
    public static void FetchOne(boolean type,String lessonUID, Observer subscriber){


        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lessonUID", lessonUID);

        // The load-balancing fetch goes through appChatApiService, not chatApiService.
        Observable<FetchBean> fetch = getAppChatApiService().obtain(paramsMap);
        NetworkWrapper.fetch(fetch, subscriber);
    }

    /**
     * 获取连接信息（第一个例接服务器）
     * @param type
     * @param lessonUID
     */
    public static void FetchMutil(boolean type,String lessonUID, Observer subscriber){


        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lessonUID", lessonUID);

        // This is identical to FetchOne except for the endpoint, obtainMutil.
        Observable<FetchBean> fetch = getAppChatApiService().obtainMutil(paramsMap);
        NetworkWrapper.fetch(fetch, subscriber);
    }

    /**
     * 获取AI连接信息
     * @param type
     * @param lessonUID
     */
    public static void FetchAI(boolean type,String lessonUID, Observer subscriber){


        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lessonUID", lessonUID);

        Observable<FetchBean> fetch = getAppChatApiService().obtainAI(paramsMap);
        NetworkWrapper.fetch(fetch, subscriber);
    }

    /**
     * This is shared by the three fetch methods, so each subscriber's onNext runs on the main
     * thread and may update UI.
     */
    private static void fetch(Observable<FetchBean> fetch, Observer subscriber){
        fetch
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Socket ping方法(心跳检测)
     *
     * @param subscriber
     */
    public static void SocketPing(Observer subscriber) {
        // The heartbeat is sent immediately, and its result reaches the given subscriber.
        getAppApiService().socketPing()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程更显UI
                .subscribe(subscriber);
    }

    /**
     * Socket ping方法(心跳检测)
     *
     */
    public static Observable<FetchBean> SocketPingObserver() {
        // Scheduling is attached here, but subscribing is left to the caller, who then receives
        // results on the main thread.
        return getAppApiService().socketPing()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread());// 请求完成后在主线程更显UI
    }


    /**
     * 进入或创建班级
     *
     * @param params
     * @param subscriber
     */
    public static void joinOrCreateGroup(String params, Observer subscriber) {
        // The params string goes out unchanged as a JSON request body, so it must already be
        // serialized JSON.
        MediaType parse = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(parse, params);

        getAppApiService().joinOrCreateGroup(requestBody)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程更显UI
                .subscribe(subscriber);
    }

    /**
     * 申请辅导教
     * @param mobile
     * @param name
     * @param lessonUid
     * @param isok
     * @param type
     * @param question
     * @param imagepic
     * @param description
     * @param subscriber
     */
    public static void onlinehelp(String mobile, String name,String lessonUid, boolean isok, String type, String question, String imagepic, String description,int success,Observer subscriber) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("isok", isok);
        paramsMap.put("type", type);
        paramsMap.put("question", question);
        paramsMap.put("imageURL", imagepic);
        paramsMap.put("questionDesc", description);
        // The success value selects both endpoint and key spelling. With 1, the map is posted to
        // onlinehelpApply with key lessonUid. With any other value, such as 0, it is posted to
        // onlinehelp with key lessonUID.
        if (success==1) {
            paramsMap.put("lessonUid", lessonUid);
            getChatApiService()
                    .onlinehelpApply(paramsMap)
                    .subscribeOn(Schedulers.io())//请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程更显UI
                    .subscribe(subscriber);
        }else {
            paramsMap.put("lessonUID", lessonUid);

            getChatApiService()
                    .onlinehelp(paramsMap)
                    .subscribeOn(Schedulers.io())//请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程更显UI
                    .subscribe(subscriber);

        }

    }

    /**
     * ai申请辅导教
     */
    public static void aiOnLineHelp(String mobile,String lessonUid ,String channelType ,int question,
    String imageUrl ,String questionDesc,String ticket_bu,Observer subscriber){
        Map<String,Object> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("channelType",channelType);
        params.put("question",question);
        params.put("imageURL",imageUrl);
        params.put("questionDesc",questionDesc);
        params.put("ticketBu",ticket_bu);
        params.put("lessonUid",lessonUid);
        // Unlike onlinehelp, this map passes through addCommonParams before sending, and question
        // travels as an int rather than a string.
        getAppChatApiService().onlinehelpAiApply(ZenveVioRequestParamsUtils.addCommonParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);

    }

    private static ZenveVioApiInterfaceChat getChatApiService() {
        if (chatApiService == null) {
            //当没有就新建服务，并赋值给本地的，当已经存在的时候就返回
            chatApiService = RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class);
        }
        return chatApiService;

    }

    private static ZenveVioApiInterfaceApp getAppApiService() {
        if (appApiService == null) {
            //当没有就新建服务，并赋值给本地的，当已经存在的时候就返回
            appApiService = RetrofitManager.getInstance().createAppApiService(ZenveVioApiInterfaceApp.class);
        }
        return appApiService;

    }

    /**
     * This builds the chat interface from the app service factory and caches it apart from
     * chatApiService, so each field keeps its own instance.
     */
    private static ZenveVioApiInterfaceChat getAppChatApiService() {
        if (appChatApiService == null) {
            //当没有就新建服务，并赋值给本地的，当已经存在的时候就返回
            appChatApiService = RetrofitManager.getInstance().createAppApiService(ZenveVioApiInterfaceChat.class);
        }
        return appChatApiService;

    }

    /**
     * Type and lessonId are merged with the common parameters and sent as form fields, and
     * GrowthObserver then splits the reply into success or error by its code.
     */
    public static void growthAdd(String type,String lessonId,GrowthObserver observer){
        Map<String,Object> params = new HashMap<>();
        params.put("type",type);
        params.put("lessonId",lessonId);
        getAppApiService().growthAdd(ZenveVioRequestParamsUtils.addCommonParams(params)).subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程更显UI
                .subscribe(observer);
    }
}
