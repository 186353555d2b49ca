/*
 * Drives the settings screen's server calls: sign-out, paid-user check, AI lesson state, the
 * account-cancellation code, account cancellation and opening a class. Each public method first
 * shows the view's loading state, asks the interactor for an Rx stream, subscribes an ApiObserver
 * and passes the subscription to addDisposable. Both the success and error callbacks hide loading
 * before doing anything else. Results go back only through SettingContract.View callbacks.
 * Sign-out also clears local filter records and the tracking identity, then broadcasts a
 * LoginOutEventbusBean.
 */
package com.zenvevio.chat.apad.usercenter.setting.presenter;

import android.app.Activity;
import android.content.Context;

import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.db.SimulationFilterRecordDaoHelper;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.setting.contract.SettingContract;
import com.zenvevio.chat.apad.utils.UserAgentUtils;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.AppUtils;
import com.zenvevio.chat.library.utils.ToastUtils;

import java.util.HashMap;

/**
 * Gets its view and interactor through the constructor, and SettingPresenter_Factory builds it
 * from providers.
 */
public class SettingPresenter extends BasePresenter<SettingContract.View, SettingContract.Interactor> {
    public SettingPresenter(SettingContract.View view, SettingContract.Interactor interactor) {
        super(view, interactor);
    }

    /**
     * Signs out on the server, but the same local sign-out runs whether the request succeeds or
     * fails, so the local session is dropped even when the call errors. The context is used only
     * for the success toast.
     */
    public void loginOut(final Context context) {
        mView.showLoading();
        addDisposable(mInteractor.loginOut().subscribeWith(new ApiObserver<Object>() {
            @Override
            public void onNext(String message, BaseBean<Object> baseBean) {
                mView.hideLoading();
                ToastUtils.showToastShort(context, "退出登录成功！");
                //退出清除数据库
                SimulationFilterRecordDaoHelper.clearData();
                // Clears the tracking identity: the tracker user id is reset and the tracker
                // config is told of the logout, before the event is posted.
                ZMTrackerAPI.userId("");
                ZMTrackerConfig.getInstance().userLogout();
                //退出登录发送消息
                EventBusHelper.post(new LoginOutEventbusBean());
            }

            // The error path repeats the success-path cleanup. Only the feedback differs: the
            // server message goes through the view instead of the fixed toast.
            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
                //退出清除数据库
                SimulationFilterRecordDaoHelper.clearData();
                ZMTrackerAPI.userId("");
                ZMTrackerConfig.getInstance().userLogout();
                //退出登录发送消息
                EventBusHelper.post(new LoginOutEventbusBean());
            }
        }));
    }

    /**
     * Asks whether the current user has paid; the response data is handed unchanged to the view's
     * isPayedUser.
     */
    public void isUserPayed() {
        mView.showLoading();
        addDisposable(mInteractor.isUserPayed().subscribeWith(new ApiObserver<Boolean>() {
            @Override
            public void onNext(String message, BaseBean<Boolean> baseBean) {
                mView.hideLoading();
                mView.isPayedUser(baseBean.getData());
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
            }
        }));
    }
    /**
     * Fetches the AI lesson state and passes the response data as is to getAiLessonStateSuccess.
     */
    public void getAiLessonState() {
        mView.showLoading();
        addDisposable(mInteractor.getAiLessonState().subscribeWith(new ApiObserver<AiLessonStateInfoVO>() {
            @Override
            public void onNext(String message, BaseBean<AiLessonStateInfoVO> baseBean) {
                mView.hideLoading();
                mView.getAiLessonStateSuccess(baseBean.getData());
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
            }
        }));
    }

    /**
     * Requests the cancellation verification code through getCancelCode. Success only tells the
     * view the code was sent, and no response data is read.
     */
    public void getValidateCode() {
        mView.showLoading();
        addDisposable(mInteractor.getCancelCode().subscribeWith(new ApiObserver<Object>() {
            @Override
            public void onNext(String message, BaseBean<Object> baseBean) {
                mView.hideLoading();
                mView.sendMsgCodeSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
            }
        }));
    }

    /**
     * Cancels the account with the stored user id and mobile plus the code the user typed. A
     * failure message reaches the user twice: through the view and as a toast on the given
     * context.
     */
    public void cancelUser(final Context context, String msgCode) {
        mView.showLoading();
        // UserHelper.getUserInfo() must return a user here; a null result throws after loading is
        // shown and before any request starts.
        addDisposable(mInteractor.cancelUser(UserHelper.getUserInfo().getUserId(),
                UserHelper.getUserMobile(), msgCode).subscribeWith(new ApiObserver<String>() {
            @Override
            public void onNext(String message, BaseBean<String> baseBean) {
                mView.hideLoading();
                mView.cancelSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
                ToastUtils.showToastShort(context, message);
            }
        }));
    }

    /**
     * Opens a class, sending the user agent and a client version string as request params.
     */
    public void openClass(Activity  activity) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();

        params.put("userAgent", UserAgentUtils.getUserAgent(activity));
        // Wraps the app version name in fixed text; for example, version name 2.5.1 gives
        // Apad_HD:2.5.1_s.
        params.put("clientVersion", "Apad_HD:"+ AppUtils.getVersionName(activity)+"_s");

        addDisposable(mInteractor.openClass(params)
                .subscribeWith(new ApiObserver<OpenClassBean>() {
                    @Override
                    public void onNext(String message, BaseBean<OpenClassBean> baseBean) {
                        mView.hideLoading();
                        // A response without data hides loading but calls nothing else on the
                        // view.
                        if (baseBean.getData() != null) {
                            mView.openClassSuccess(baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideLoading();
                        mView.showMessage(message);
                    }
                }));
    }
}
