package com.zenvevio.chat.apad.homework.homeworkshow.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the screen: the Interactor issues the requests as Observables and the View
 * receives their results.
 */
public interface HomeWorkListActivityContract {
  interface View extends IView {
    void setData(Object data);
  }

  interface Interactor extends IInteractor {
    Observable<BaseBean<HomeworkReportBean.SheetInfoBean>> getCorrectResultData(int homeworkId);
  }
}
