/*
 * Defines the homework list screen's view role and its data role, whose getHomeWorkList turns a
 * map of request parameters into an Observable of a BaseBean that wraps a HomeWorkListBean.
 */
package com.zenvevio.chat.apad.homework.homeworklist.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeWorkListBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;

import io.reactivex.Observable;

import java.util.HashMap;

public interface NewHomeworkListContract {


    interface View extends IBaseSmartRefreshFragment {
    }

    interface Interactor extends IInteractor {
       Observable<BaseBean<HomeWorkListBean>> getHomeWorkList(HashMap<String, Object> request);
    }
}
