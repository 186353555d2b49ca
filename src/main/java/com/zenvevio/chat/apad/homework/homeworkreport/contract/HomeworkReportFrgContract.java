package com.zenvevio.chat.apad.homework.homeworkreport.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import io.reactivex.Observable;
import java.util.HashMap;

/**
 * MVP contract of the screen: the Interactor issues the requests as Observables and the View
 * receives their results.
 */
public interface HomeworkReportFrgContract {
  interface View extends IBaseSmartRefreshFragment {
  }

  interface Interactor extends IInteractor {
    Observable<BaseBean<HomeworkReportBean>> getHomeworkReportById(HashMap<String, Object> params);
  }
}
