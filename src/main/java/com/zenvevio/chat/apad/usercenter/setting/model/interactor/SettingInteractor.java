/*
 * Builds each settings request to the server. Every method fills a parameter map, adds the common
 * parameters, calls the matching API method and applies the shared scheduler transformer before
 * returning the Observable. The API client is the only state held, so the calls share nothing else
 * and can be made in any order.
 */
package com.zenvevio.chat.apad.usercenter.setting.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.home.model.bean.AiLessonStateInfoVO;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.setting.contract.SettingContract;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SettingInteractor implements SettingContract.Interactor {

    private ZenveVioAppApi zenveVioAppApi;

    public SettingInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    /**
     * Left empty because the only thing held is the API reference.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public Observable<BaseBean<Object>> loginOut() {
        // The mobile comes from UserHelper's current user. cancelUser, by contrast, takes the
        // mobile as an argument.
        Map<String, String> param = new HashMap<>();
        param.put("mobile", UserHelper.getUserMobile());
        return zenveVioAppApi.loginOut(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<Object>>applySchedulers());

    }

    @Override
    public Observable<BaseBean<String>> cancelUser(String userId,String userMobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", userMobile);
        params.put("userId", userId);
        // The verification code goes out under the key vcode, not code.
        params.put("vcode", code);

        return zenveVioAppApi.cancelUser(ZenveVioRequestParamsUtils.addCommonParams(params))
                .compose(RxRetrofitComposer.<BaseBean<String>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<Boolean>> isUserPayed() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", UserHelper.getUserMobile());
        return zenveVioAppApi.isUserPayed(ZenveVioRequestParamsUtils.addCommonParams(params))
                .compose(RxRetrofitComposer.<BaseBean<Boolean>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<AiLessonStateInfoVO>> getAiLessonState() {
        // No request-specific fields go in, so the request carries only what addCommonParams
        // supplies.
        Map<String, String> map = new HashMap<>();
        return zenveVioAppApi.getAiLessonState(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.<BaseBean<AiLessonStateInfoVO>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<Object>> getCancelCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", UserHelper.getUserMobile());
        return zenveVioAppApi.getCancelCode(ZenveVioRequestParamsUtils.addCommonParams(params))
                .compose(RxRetrofitComposer.<BaseBean<Object>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<OpenClassBean>> openClass(HashMap<String,String> map) {
        // The caller's map is used as it is; no fields are added here before the common
        // parameters.
        return zenveVioAppApi.openClass(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.<BaseBean<OpenClassBean>>applySchedulers());
    }
}
