/*
 * Unpacks each BaseBean reply into code, message, msg and the isSuccess result and passes them to
 * onResponse, so subclasses only implement onNext(message, model) and onError(code, message).
 */
package com.zenvevio.chat.apad.base.retrofit.observer;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;

/**
 * @Description 只需要关心data的情况
 */
public abstract class ApiObserver<T> extends BaseObserver<BaseBean<T>> {

    @Override
    public final void onNext(BaseBean<T> model) {
        int code = model.getCode();
        String message = model.getMessage();
        String[] msg = model.getMsg();
        boolean success = model.isSuccess();
        onResponse(success, code, message, msg, model);
    }
}
