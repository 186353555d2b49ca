/*
 * Presenter for the VIP screen; it adds no behaviour of its own and only hands the injected view
 * and interactor to BasePresenter.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.presenter;

import com.zenvevio.chat.apad.usercenter.periodvip.contract.UserVipContract;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import javax.inject.Inject;

public class UserVipPresenter extends BasePresenter<UserVipContract.View, UserVipContract.Interactor> {
    @Inject
    public UserVipPresenter(UserVipContract.View mainView, UserVipContract.Interactor interactor) {
        super(mainView, interactor);
    }
}
