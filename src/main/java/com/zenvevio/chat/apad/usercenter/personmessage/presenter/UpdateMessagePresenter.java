/*
 * Sends one profile field to the server and, on success, mirrors the change into the locally
 * stored user info. Loading is shown before the request and hidden on both success and error.
 * After saving locally it posts three events on the event bus.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.presenter;

import android.content.Context;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.GetUserInfoEvent;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.usercenter.personmessage.contract.UpdateMessageContract;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.StudentInfoBean;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.UpdateUserFinishEvent;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ToastUtils;

import java.util.HashMap;

public class UpdateMessagePresenter extends ZMLPresenter<UpdateMessageContract.View> {

    /**
     * Sends a map holding the one key and value; the server call and the local update both depend
     * on the same key string.
     */
    public void updateUserInfo(final String key, final String value, final Context context) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put(key,value);
        getTask().updateUserInfo(params, new ApiObserver<Object>() {
            @Override
            public void onNext(String showMessage, BaseBean<Object> baseBean) {
                mView.hideLoading();
                ToastUtils.showToastLong(context,R.string.update_success);
                // Reads the stored user info, changes one field and writes it back, so other
                // screens reading UserHelper see the new value without a server fetch.
                UserInfoSp userInfo = UserHelper.getUserInfo();
                // Only "firstName" sets the real name; every other key, such as "email", is
                // written to the email.
                if (key.equals("firstName")){
                    userInfo.setRealName(value);
                }else{
                    userInfo.setEmail(value);
                }
                // Saved before the events are posted, so listeners that read UserHelper get the
                // updated info.
                UserHelper.setUserInfo(userInfo);
                EventBusHelper.post(new UpdateUserFinishEvent());
                EventBusHelper.post(new GetUserInfoEvent());
                EventBusHelper.post(new StudentInfoBean());
            }

            @Override
            public void onError(int errorCode, String showMessage) {
                mView.hideLoading();
                mView.showMessage(showMessage);
            }
        });
    }
}
