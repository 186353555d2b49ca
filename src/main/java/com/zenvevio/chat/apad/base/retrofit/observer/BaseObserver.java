/*
 * Base RxJava observer that funnels each reply into onResponse, which picks the abstract
 * onNext(message, model) or onError(code, message). Stream failures reaching onError(Throwable)
 * become a failed reply with code -2 and a fixed network-unavailable message, so subclasses handle
 * one error path. ApiObserver and ApiSimpleObserver feed their emissions into onResponse from
 * their own onNext(T).
 */
package com.zenvevio.chat.apad.base.retrofit.observer;

import com.tencent.bugly.crashreport.CrashReport;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.ToastUtils;

import io.reactivex.observers.ResourceObserver;

/**
 * @Description 观察者
 */
public abstract class BaseObserver<T> extends ResourceObserver<T> {

    /**
     * 重写观察者的onError方法，请求异常时都会来
     */
    @Override
    public final void onError(Throwable e) {
        Logger.e("BaseObserver onError == " + e.getMessage());
        onResponse(false, -2, "当前网络不可用", null, null);
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T model) {
    }


    /*************************************************************抽象方法************************************************************/

    /**
     * 请求成功时，由不同的观察者决定如何处理
     *
     * @param message 服务端返回消息
     * @param model   响应数据模型
     */
    public abstract void onNext(String message, T model);

    /**
     * 当接口出错，由不同的观察者决定如何处理
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public abstract void onError(int code, String msg);

    /*************************************************************抽象方法************************************************************/


    /**
     * @param success          请求是否成功
     * @param code             服务端返回的code
     * @param message          服务端返回消息
     * @param msg              其他信息
     * @param getFlowableModel 响应数据模型
     */
    final void onResponse(boolean success, int code, String message, String[] msg, T getFlowableModel) {
        try {
            // Message fallback: a null message takes msg[0] when msg is non-empty, else an empty
            // string; for example, null with msg {a, b} gives a.
            message = message == null ? (msg != null && msg.length > 0 ? msg[0] : "") : message;
            if (success) {
                onNext(message, getFlowableModel);
            } else {
                onError(code, message);
                // Code -1 additionally toasts the message and posts LoginOutEventbusBean(true),
                // after the subclass onError has already run.
                if (code == -1) {
                    ToastUtils.showToastShort(ZenveVioAPadApplication.getInstance().getApplicationContext(), message);
                    EventBusHelper.post(new LoginOutEventbusBean(true));
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by the subclass callbacks are reported to Bugly here and not
            // rethrown, so the stream sees no error from them.
            CrashReport.postCatchedException(new Exception("接口数据异常  " + e.getMessage()));
        }
    }



}
