package com.zenvevio.chat.apad.usercenter.feedback.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the screen: the Interactor issues the requests as Observables and the View
 * receives their results.
 */
public interface FeedBackContract {
  interface View extends IView {
    void afterSubmit();
  }

  interface Interactor extends IInteractor {
    Observable<BaseBean<Object>> commitFeedBack(String authorName,String mobile,String content);
  }
}
