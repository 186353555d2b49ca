/*
 * Fetches one page of the homework list from the app API. The caller's parameter map gets the
 * common request parameters added and is sent through the API call. The returned observable
 * already has the shared schedulers applied, so callers only subscribe.
 */
package com.zenvevio.chat.apad.homework.homeworklist.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworklist.contract.NewHomeworkListContract;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeWorkListBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

public class NewHomeworkListInteractor implements NewHomeworkListContract.Interactor {

    ZenveVioAppApi zenveVioAppApi;

    @Inject
    public NewHomeworkListInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<HomeWorkListBean>> getHomeWorkList(HashMap<String, Object> param) {
        return zenveVioAppApi.getHomeWorkList(ZenveVioRequestParamsUtils.addCommonParams(param)).compose(RxRetrofitComposer.applySchedulers());
    }


    /**
     * Nothing to release here; the only state is the injected API.
     */
    @Override
    public void onDestroy() {

    }
}
