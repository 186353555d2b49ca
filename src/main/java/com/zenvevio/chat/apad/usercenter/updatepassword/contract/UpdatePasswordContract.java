package com.zenvevio.chat.apad.usercenter.updatepassword.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the screen: the Interactor issues the requests as Observables and the View
 * receives their results.
 */
public interface UpdatePasswordContract {
  interface View extends IView {

  }

  interface Interactor extends IInteractor {
    Observable<BaseBean<Object>> updatePassword(String mobile, String oldPassword, String newPassword);
  }
}
