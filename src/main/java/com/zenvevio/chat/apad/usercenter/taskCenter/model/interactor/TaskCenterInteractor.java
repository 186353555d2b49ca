/*
 * Each method builds a fresh empty map per call, so requests share no parameter map, and returns
 * the Retrofit Observable without subscribing; nothing is sent until the presenter subscribes. The
 * three calls fetch the task list, perform a sign-in and fetch the weekly sign-in data.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.contract.TaskCenterContract;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignSuccessBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignWeeklyBean;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.TaskCenterBean;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper over ZenveVioAppApi. Each call sends only the common request params and applies the
 * shared schedulers.
 */
public class TaskCenterInteractor implements TaskCenterContract.Interactor{

  /**
   * Set once in the constructor and used by all three requests.
   */
  private ZenveVioAppApi zenveVioAppApi;

  public TaskCenterInteractor(ZenveVioAppApi apiService) {
    this.zenveVioAppApi = apiService;
  }
  /**
   * The result still carries the BaseBean envelope; unwrapping and error handling happen in the
   * subscriber.
   */
  @Override public Observable<BaseBean<TaskCenterBean>> getTask() {
    Map<String, Object> params = new HashMap<>();
    return zenveVioAppApi.getTask(ZenveVioRequestParamsUtils.addCommonParams(params))
            .compose(RxRetrofitComposer.applySchedulers());
  }

  @Override
  public Observable<BaseBean<SignSuccessBean>> sign() {
    Map<String, Object> params = new HashMap<>();
    return zenveVioAppApi.sign(ZenveVioRequestParamsUtils.addCommonParams(params))
            .compose(RxRetrofitComposer.applySchedulers());
  }

  @Override
  public Observable<BaseBean<SignWeeklyBean>> signWeeklyData() {
    Map<String, Object> params = new HashMap<>();
    return zenveVioAppApi.signWeeklyData(ZenveVioRequestParamsUtils.addCommonParams(params))
            .compose(RxRetrofitComposer.applySchedulers());
  }

  /**
   * Nothing to release: this class keeps only the API reference and no subscriptions.
   */
  @Override public void onDestroy() {

  }
}
