/*
 * Silently logs a stored user in again at startup so the session is refreshed from the server.
 * login reads the saved mobile, the AES-decrypted password and the login-type fields, then sends
 * the request through the presenter's task. When the reply carries data, it sets the tracker user
 * id and role, passes the fields to saveUser, binds the mobile for push and records a
 * login_success event. saveUser writes the login time and the plain password onto the returned
 * bean before handing it to UserHelper.login.
 */
package com.zenvevio.chat.apad.guidance.presenter;

import android.content.Context;

import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;
import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.FullLinkPointConstant;
import com.zenvevio.chat.apad.guidance.contract.SplashContract;
import com.zenvevio.chat.apad.main.model.bean.LoginBean;
import com.zenvevio.chat.apad.pushmsg.ui.PushManager;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.library.utils.encrypt.AES;
import com.zenvevio.chat.library.utils.encrypt.RSA;
import com.zenvevio.lib.base.utils.TimeUtils;

public class SplashPresenter extends ZMLPresenter<SplashContract.View> {

    public void login(Context context) {
        // Without a stored login there are no credentials to replay, so nothing is sent and no
        // view callback fires.
        if (!UserHelper.isLogin()) {
            return;
        }
        UserInfoSp userInfoSp = UserHelper.getUserInfo();
        // Captured before the request is sent, so the time saved with the session is when the
        // attempt began, not when the reply arrived.
        final String loginTime = "" + TimeUtils.getCurrentTimeInLong();
        String mob = userInfoSp.getMobile();
        //密码解密
        final String pwd = AES.getDecryptStr(userInfoSp.getPassword());
        String loginType = userInfoSp.getLoginType();
        final String thirdPartyAccessToken = userInfoSp.getLenovoToken();
        String isFirstLenovoLogin = userInfoSp.getLenovoLoginStatus();
        getTask().login(mob, pwd, loginTime, new ApiObserver<LoginBean>() {

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onNext(String time, BaseBean<LoginBean> result) {
                // A reply with null data is ignored, leaving the stored user as it was.
                if (result.getData() != null) {
                    ZMTrackerAPI.userId(result.getData().getUserid());
                    ZMTrackerConfig.getInstance().setUserId(result.getData().getUserid())
                            .setRole("student");
                    // saveUser runs before the push binding. When isNeedRSAMobile is set, the
                    // returned mobile is decoded with the RSA public key before binding; otherwise
                    // it is used as is.
                    saveUser(result.getData(), loginTime, pwd,
                            loginType, thirdPartyAccessToken, isFirstLenovoLogin);
                    /**推送绑定手机号*/
                    PushManager.getInstance(context).
                            pushBindMobile(result.getData().isNeedRSAMobile() ?
                                    RSA.decodeByPublicKey(result.getData().getMobile()) : result.getData().getMobile());
                    FullLinkPointConstant.onUserIdEvent("login_success");
                }
            }
        });
    }

    private void saveUser(LoginBean bean, String loginTime, String pwd, String loginType,
                          String thirdPartyAccessToken, String isFirstLenovoLogin) {
        // Only a guard, because login already checks the data for null before calling.
        if (bean == null) {
            return;
        }
        bean.setLoginTime(loginTime);
        bean.setPassword(pwd);
        UserHelper.login(bean, loginType, thirdPartyAccessToken, isFirstLenovoLogin);
    }
}
