package com.zenvevio.chat.apad.examination.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IBaseMultiTypeRecyclerView;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import io.reactivex.Observable;
import java.util.HashMap;

/**
 * MVP contract of the screen: the Interactor issues the requests as Observables and the View
 * receives their results.
 */
public interface ExamListFrgContract {
  interface View extends IBaseSmartRefreshFragment, IBaseMultiTypeRecyclerView {
  }

  interface Interactor extends IInteractor {
    Observable<BaseBean<ExamListBean>> getExamLst(HashMap<String,Object> params);
  }
}
