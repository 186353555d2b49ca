/*
 * Fetches the graded result sheet for one homework. getCorrectResultData puts the homework id into
 * a parameter map and merges in the shared request parameters. It then returns the API call's
 * Observable with the common scheduler composer already applied, so the caller only has to
 * subscribe. The API client arrives through the constructor and is kept for the object's life;
 * onDestroy does nothing.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeWorkListActivityInteractor implements HomeWorkListActivityContract.Interactor {
    private ZenveVioAppApi zenveVioAppApi;

    public HomeWorkListActivityInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<HomeworkReportBean.SheetInfoBean>> getCorrectResultData(int homeworkId) {
        Map<String, Object> params = new HashMap<>();
        params.put("homeworkId",homeworkId);
        // The map returned by addCommonParams is what gets sent, not the local one, so any shared
        // fields it adds travel along with homeworkId.
        Map<String, Object> paramsCommon = ZenveVioRequestParamsUtils.addCommonParams(params);
        return zenveVioAppApi.getCorrectResultData(paramsCommon).compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public void onDestroy() {

    }


}
