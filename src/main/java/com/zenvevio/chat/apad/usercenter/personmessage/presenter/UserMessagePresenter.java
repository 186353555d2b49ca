/*
 * Drives the personal info screen: fetches the user profile, sends a map of profile changes, and
 * uploads a new avatar. Each call shows loading first and hides it in both outcomes, while errors
 * pass the server message to the view. Success paths post event bus events so other screens can
 * refresh.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.presenter;

import android.content.Context;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.GetUserInfoEvent;
import com.zenvevio.chat.apad.bean.UpdateAvatarSuccessEvent;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.usercenter.personmessage.contract.UserMessageContract;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.StudentInfoBean;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.UserInfo;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ToastUtils;

import java.util.HashMap;

public class UserMessagePresenter extends ZMLPresenter<UserMessageContract.View> {
    /**
     * Pass false for background refreshes so no loading indicator appears.
     */
    public void getUserInfo(boolean isShowLoading) {
        if (isShowLoading){
            mView.showLoading();
        }
        getTask().getUserInfo(new ApiObserver<UserInfo>() {
            @Override
            public void onNext(String showMessage, BaseBean<UserInfo> baseBean) {
                mView.hideLoading();
                // The view is updated and the refresh state closed only when the response carries
                // data.
                if (baseBean.getData() != null) {
                    // The view shows whatever UserHelper.userInfoRefresh returns for the server
                    // data.
                    mView.setInfoToView(UserHelper.userInfoRefresh(baseBean.getData()));
                    mView.closeRefreshStatus();
                }
            }

            @Override
            public void onError(int errorCode, String showMessage) {
                // Both the refresh state and the loading indicator are cleared, so the screen does
                // not stay busy after a failure.
                mView.closeRefreshStatus();
                mView.hideLoading();
                mView.showMessage(showMessage);
            }
        });
    }

    /**
     * Sends the caller's map unchanged; unlike the avatar update, it does not touch the stored
     * user info, so the change reaches other screens only through the posted event.
     */
    public void updateUserInfo(final HashMap<String, Object> params, final Context context) {
        mView.showLoading();
        getTask().updateUserInfo(params, new ApiObserver<Object>() {
            @Override
            public void onNext(String showMessage, BaseBean<Object> baseBean) {
                mView.hideLoading();
                ToastUtils.showToastLong(context,R.string.update_success);
                EventBusHelper.post(new StudentInfoBean());
            }

            @Override
            public void onError(int errorCode, String showMessage) {
                mView.hideLoading();
                mView.showMessage(showMessage);
            }
        });
    }

    /**
     * Uploads the file at filePath; on success the local path itself becomes the stored head
     * image.
     */
    public void updateAvatar(final Context context, final String filePath) {
        mView.showLoading();
        getTask().updateAvatar(filePath, new ApiObserver<Object>() {
            @Override
            public void onNext(String showMessage, BaseBean<Object> baseBean) {
                mView.hideLoading();
                ToastUtils.showToastLong(context,R.string.update_success);
                // The view gets the local file right away, before any server refresh.
                mView.updateAvatar(filePath);
                UserInfoSp userInfo = UserHelper.getUserInfo();
                // The head image is set to the local file path, not to a server address.
                userInfo.setHeadImage(filePath);
                UserHelper.setUserInfo(userInfo);
                // The three events are posted after the info is saved, so listeners reading
                // UserHelper see the new avatar.
                EventBusHelper.post(new GetUserInfoEvent());
                EventBusHelper.post(new StudentInfoBean());
                EventBusHelper.post(new UpdateAvatarSuccessEvent());
            }

            @Override
            public void onError(int errorCode, String showMessage) {
                // On failure the view keeps its old avatar and the stored info is unchanged.
                mView.hideLoading();
                mView.showMessage(showMessage);
            }
        });
    }
}
