/*
 * Starts a lesson for the guide screen. It shows loading, then sends the device user agent and a
 * tagged client version to the server. It then hides loading and hands the view either the
 * returned lesson data or the error message.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.presenter;

import android.app.Activity;

import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.currentlesson.aiLesson.view.AIGuideView;
import com.zenvevio.chat.apad.utils.UserAgentUtils;
import com.zenvevio.chat.library.utils.AppUtils;

import java.util.HashMap;

public class AiGuidePresenter extends ZMLPresenter<AIGuideView> {

    /**
     * Stores the view in the inherited field, which every callback checks for null before using
     * it.
     */
    public AiGuidePresenter(AIGuideView view) {
        this.mView = view;
    }

    /**
     * 开始上课
     */
    public void openClass(Activity activity) {
        if (mView != null) {
            mView.showLoading();
        }
        HashMap<String, Object> param = new HashMap<>();
        String userAgent = UserAgentUtils.getUserAgent(activity);
        param.put("userAgent", userAgent);
        String versionName = AppUtils.getVersionName(activity);
        // For version name 3.2.1 the value sent is Apad_HD:3.2.1_s.
        param.put("clientVersion", "Apad_HD:" + versionName + "_s");
        getTask().openClass(param, new ApiObserver<OpenClassBean>() {
            @Override
            public void onNext(String message, BaseBean<OpenClassBean> tBaseBean) {
                // Loading is hidden here only when a reply bean arrives, and the data passed on
                // from it may still be null.
                if (tBaseBean != null) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.openClassSuccess(tBaseBean.getData());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.openClassFail(msg);
                }
            }
        });
    }
}
