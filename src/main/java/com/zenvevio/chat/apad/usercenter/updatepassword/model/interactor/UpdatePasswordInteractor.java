/*
 * Builds the change-password request. The mobile and both passwords go into a map, common request
 * parameters are added, and the API call's Observable gets the shared scheduler composition before
 * it is returned to the caller.
 */
package com.zenvevio.chat.apad.usercenter.updatepassword.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.usercenter.updatepassword.contract.UpdatePasswordContract;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordInteractor implements UpdatePasswordContract.Interactor{

    private ZenveVioAppApi zenveVioAppApi;

    public UpdatePasswordInteractor(ZenveVioAppApi zenveVioAppApi){
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public Observable<BaseBean<Object>> updatePassword(String mobile, String oldPassword, String newPassword) {
        // The keys are the request's field names. The values go in as given, so the presenter
        // passes passwords that have already been run through RSA.encode.
        Map<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("oldPassword",oldPassword);
        map.put("newPassword",newPassword);
        // The type argument on applySchedulers keeps BaseBean<Object> as the element type of the
        // composed stream.
        return zenveVioAppApi.updatePassword(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.<BaseBean<Object>>applySchedulers());
    }

    @Override
    public void onDestroy() {

    }
}
