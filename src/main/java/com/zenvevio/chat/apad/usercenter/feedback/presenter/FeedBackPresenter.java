/*
 * Drives a feedback submission: commitFeedBack shows the loading state, reads the name and mobile
 * from UserHelper, and then either stops early or subscribes to the interactor's request. On
 * success or error the loading state is hidden and the view is told the outcome. Success gets
 * afterSubmit plus a centred toast, and an error gets showMessage with the message from
 * ApiObserver.
 */
package com.zenvevio.chat.apad.usercenter.feedback.presenter;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.feedback.contract.FeedBackContract;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.utils.ToastUtils;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View, FeedBackContract.Interactor> {


    public FeedBackPresenter(FeedBackContract.View mView, FeedBackContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }


    public void commitFeedBack(String content, final Context context) {
        // Loading is shown before the login check, so the early return below must hide it again.
        mView.showLoading();
        String authorName = UserHelper.getUserInfo().getRealName();
        String mobile = UserHelper.getUserInfo().getMobile();
        // The mobile counts as missing when null or empty, as when no one is logged in. This shows
        // a toast and no request is sent. A logged-in user without a name still sends.
        if (mobile == null || mobile.equals("")) {
            ToastUtils.showToastShort(context, "你还没有登录");
            mView.hideLoading();
            return;
        }
        // The subscription is passed to addDisposable, the base presenter's hook for
        // subscriptions, instead of being dropped.
        addDisposable(mInteractor.commitFeedBack(authorName, mobile, content)
                .subscribeWith(new ApiObserver<Object>() {
                    @Override
                    public void onNext(String result, BaseBean<Object> baseBean) {
                        mView.hideLoading();
                        mView.afterSubmit();
                        // The context passed in, the fragment's activity, supplies the toast, and
                        // setGravity centres it on screen.
                        Toast toast = Toast.makeText(context, R.string.submit_success, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mView.hideLoading();
                        mView.showMessage(message);
                    }
                }));
    }
}
