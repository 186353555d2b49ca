/*
 * Fetches one page of period-detail records: it adds the shared request parameters to the caller's
 * map, picks an API endpoint from the type code, and applies the common scheduler composer so the
 * caller gets an Observable it can subscribe to directly. Type 2 goes to the recharge endpoint and
 * every other value goes to the cost endpoint. The instance holds only the injected API and keeps
 * no state between calls.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.usercenter.perioddetails.contract.PeriodDetailsContract;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.ConsumeRecordBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PeriodDetailsInteractor implements PeriodDetailsContract.Interactor {
    private ZenveVioAppApi zenveVioAppApi;

    public PeriodDetailsInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<ConsumeRecordBean>> getRecordData(HashMap<String, Object> map , int type) {
        Map<String, Object> newParams = ZenveVioRequestParamsUtils.addCommonParams(map);
        // Type 3 and the fallback below make the same call, so only 2 changes the endpoint; for
        // example, type 0 or 1 also returns cost records.
        if (type == 3) {
            return zenveVioAppApi.getCostRecords(newParams).compose(RxRetrofitComposer.<BaseBean<ConsumeRecordBean>>applySchedulers());
        }

        if (type == 2){
            return zenveVioAppApi.getRechargeCostRecords(newParams).compose(RxRetrofitComposer.<BaseBean<ConsumeRecordBean>>applySchedulers());
        }
        return zenveVioAppApi.getCostRecords(newParams).compose(RxRetrofitComposer.<BaseBean<ConsumeRecordBean>>applySchedulers());

    }

    @Override
    public void onDestroy() {

    }
}
