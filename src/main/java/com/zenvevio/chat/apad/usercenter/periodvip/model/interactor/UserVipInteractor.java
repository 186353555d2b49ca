/*
 * Model layer for the VIP screen; it holds no state, and its onDestroy is empty, so tearing it
 * down releases nothing.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.model.interactor;

import com.zenvevio.chat.apad.usercenter.periodvip.contract.UserVipContract;

import javax.inject.Inject;

public class UserVipInteractor implements UserVipContract.Interactor {
    @Inject
    public UserVipInteractor(){

    }
    @Override
    public void onDestroy() {

    }
}
