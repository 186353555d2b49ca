/*
 * Sends a device check result to the server through the task object from the base presenter. The
 * observer it passes has empty callbacks, so neither a success nor a failure reaches any view.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.presenter;

import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.UploadDeviceInfoBean;
import com.zenvevio.chat.library.base.ui.IView;

public class AIPresenter extends ZMLPresenter<IView> {

    // 上报设备检测结果
    public void deviceCheckResult(UploadDeviceInfoBean deviceBean) {
        getTask().updateDeviceState(deviceBean, new ApiObserver<Object>() {
            @Override
            public void onNext(String message, BaseBean<Object> tBaseBean) {
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }
}
