package com.zenvevio.chat.apad.usercenter.perioddetails.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.ConsumeRecordBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;
import io.reactivex.Observable;
import java.util.HashMap;

/**
 * MVP contract of the screen: the Interactor issues the requests as Observables and the View
 * receives their results.
 */
public interface PeriodDetailsContract {
  interface View extends IView {
    void stopRefresh();
  }

  interface Interactor extends IInteractor {
    Observable<BaseBean<ConsumeRecordBean>> getRecordData(HashMap<String, Object> map , int type);
  }
}
