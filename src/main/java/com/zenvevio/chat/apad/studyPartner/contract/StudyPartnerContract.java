/*
 * Groups the view and data-access contracts for the study-partner screens: the view shows a
 * refreshable list of PartnerFocusBean items, and the interactor returns Observables of server
 * replies wrapped in BaseBean.
 */
package com.zenvevio.chat.apad.studyPartner.contract;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartenerUrlBean;
import com.zenvevio.chat.apad.studyPartner.model.bean.StudyPartnerFocusListBean;
import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IBaseRecyclerView;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;

import io.reactivex.Observable;

import java.util.HashMap;

public interface StudyPartnerContract {

    interface View extends IBaseRecyclerView<StudyPartnerFocusListBean.PartnerFocusBean>,IBaseSmartRefreshFragment{

    }

    interface Interactor extends IInteractor{
        Observable<BaseBean<StudyPartnerFocusListBean>> getFocusList(HashMap<String, Object> maps);

        /**
         * Takes request parameters in a map and yields a BaseBean holding an Integer result.
         */
        Observable<BaseBean<Integer>> studyPartnerFocus(HashMap<String, Object> maps);

        Observable<BaseBean<PartenerUrlBean>> getStuTravelRootUrl();

    }
}
