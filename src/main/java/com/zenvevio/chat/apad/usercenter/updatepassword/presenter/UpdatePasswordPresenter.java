/*
 * Runs a password change for the signed-in user. It shows loading, reads the mobile number from
 * UserHelper, encodes both passwords with RSA.encode and subscribes to the interactor's request.
 * On success it hides loading, shows the submit_success toast and posts a LoginOutEventbusBean
 * with true. On failure it hides loading and shows the error message through the view.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.presenter;

import android.content.Context;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.LoginOutEventbusBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.updatepassword.contract.UpdatePasswordContract;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.utils.encrypt.RSA;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordContract.View,UpdatePasswordContract.Interactor>{

    public UpdatePasswordPresenter(UpdatePasswordContract.View view, UpdatePasswordContract.Interactor iModel) {
        super(view, iModel);
    }

    public void updatePassword(final Context context, String oldPassword, String newPassword) {
        mView.showLoading();

        final String mobile = UserHelper.getUserInfo().getMobile();

        // A null or empty mobile number ends the call with a toast. hideLoading is needed here
        // because showLoading has already run above.
        if (mobile == null || mobile.equals("")) {
            ToastUtils.showToastShort(context, "你还没有登录");
            mView.hideLoading();
            return;
        }
        // The subscriber returned by subscribeWith is handed to addDisposable from BasePresenter
        // rather than dropped.
        addDisposable(mInteractor.updatePassword(mobile, RSA.encode(oldPassword) ,RSA.encode(newPassword)).subscribeWith(new ApiObserver<Object>() {
            @Override
            public void onNext(String message, BaseBean<Object> baseBean) {
                mView.hideLoading();
                ToastUtils.showToastShort(context, R.string.submit_success);
                EventBusHelper.post(new LoginOutEventbusBean(true));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.hideLoading();
                mView.showMessage(errorMsg);
            }
        }));
    }
}
