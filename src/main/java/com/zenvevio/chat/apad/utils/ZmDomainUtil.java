/*
 * Resolves the app's H5 entry URLs by fetching them from the server and caching them in
 * SharedPreferences, with per-environment defaults when neither is available. getDomain returns at
 * once when CommonUtil.isFastNet is false. After a successful fetch, a non-forced call only
 * reloads the cached values through setDomain; a forced call, or one before any success, runs init
 * and requests again. A response with data writes four URLs into the BaseApi and
 * ConstantsNetInterface statics and saves them along with several feature switches. A response
 * without data, or an error, falls back to setDomain.
 */
package com.zenvevio.chat.apad.utils;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartenerUrlBean;
import com.zenvevio.chat.library.common.retrofit.RetrofitFactory;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import standin.http.StandInHost;

public class ZmDomainUtil {
    /**
     * Set once a response carries data and never reset here, so it holds for the rest of the
     * process.
     */
    public static boolean isGetDomainSuccess;

    /**
     * Filled by init for the current host. setDomain passes them as fallbacks when reading the
     * cached values.
     */
    public static String DEFAULT_STU_PARTNER_URL;
    public static String DEFAULT_REPORT_URL;
    public static String DEFAULT_EXAM_HOMEWORK_URL;
    public static String DEFAULT_VIP_GROTH_URL;


    public static void getDomain(final CallBack callback, final boolean isNet) {

        // When this check fails the callback is never called.
        if (!CommonUtil.isFastNet()) {
            return;
        }

        if (isGetDomainSuccess && !isNet) {
            setDomain();
        } else {
            // init runs before the request so that setDomain, which is called on empty or failed
            // responses, has defaults for the current host.
            init();
            Disposable disposable = RetrofitFactory
                    .create(new GsonBuilder().create(),
                            OkHttpUtils.getInstance().getOkHttpClient(),
                            BaseApi.ZENVEVIO_APP_URL)
                    .create(ZenveVioAppApi.class)
                    .getStuTravelRootUrl(ZenveVioRequestParamsUtils.addCommonParams(null))
                    .compose(RxRetrofitComposer.applySchedulers())
                    .subscribeWith(new ApiObserver<PartenerUrlBean>() {
                        @Override
                        public void onNext(String message, BaseBean<PartenerUrlBean> baseBean) {
                            // Drops a late response when another call already succeeded and this
                            // one was not forced. For example, two non-forced calls both start
                            // requests before either returns; the second response is ignored and
                            // its callback is not called.
                            if (baseBean == null || (isGetDomainSuccess && !isNet)) {
                                return;
                            }

                            PartenerUrlBean data = baseBean.getData();
                            if (data != null) {
                                isGetDomainSuccess = true;
                                BaseApi.STU_PARTNER_URL = data.journey_entrance;
                                BaseApi.REPORT_URL = data.exam_report_entrance;
                                BaseApi.EXAM_HOMEWORK_URL = data.exam_entrance;
                                ConstantsNetInterface.VIP_GROTH_URL = data.vip_entrance;

                                Log.e("ZmDomainUtil", "json---" + data.journey_entrance + "\n" + data.exam_report_entrance + "\n" + data.exam_entrance + "\n"
                                        + data.vip_entrance + "\n" + data.service_contract_url + "\n" + data.classTimeSwitch + "\n" + data.class_time_url + "\n pushCheckSwitch = " + data.pushCheckSwitch + " & pushCheckDays = " + data.pushCheckDays);

                                // These keys match the ones setDomain reads, so a later non-forced
                                // call or a failed fetch restores these values.
                                SPUtils.getSpUtils().put("stu_partner_url", data.journey_entrance);
                                SPUtils.getSpUtils().put("exam_report_url", data.exam_report_entrance);
                                SPUtils.getSpUtils().put("exam_homework_url", data.exam_entrance);
                                SPUtils.getSpUtils().put("vip_groth_url", data.vip_entrance);
                                SPUtils.getSpUtils().put("show_learn_task", data.journey_switch);
                                SPUtils.getSpUtils().put("login_switch", data.login_switch);
                                SPUtils.getSpUtils().put("lesson_switch", data.lesson_switch);

                                SPUtils.getSpUtils().put("service_contract_url", data.service_contract_url);
                                SPUtils.getSpUtils().put("class_time_switch", data.classTimeSwitch);
                                SPUtils.getSpUtils().put("class_time_url", data.class_time_url);
                                SPUtils.getSpUtils().put("push_check_switch", data.pushCheckSwitch);
                                SPUtils.getSpUtils().put("push_check_days", data.pushCheckDays);
                            } else {
                                // A response with no data restores cached or default URLs, and the
                                // callback still receives null.
                                setDomain();
                            }
                            if (null != callback) {
                                callback.requestEnd(data);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            // The callback runs before setDomain, so it sees the static URLs as
                            // they were. The learn-task switch is then forced off.
                            if (null != callback) {
                                callback.requestEnd(null);
                            }
                            setDomain();
                            SPUtils.getSpUtils().put("show_learn_task", false);
                        }
                    });
        }
    }

    /**
     * Both shorter forms are non-forced, so after a success they only reload the cache.
     */
    public static void getDomain() {
        getDomain(null, false);
    }

    public static void getDomain(CallBack callBack) {
        getDomain(callBack, false);
    }


    /**
     * Each value is read from the cache, with the matching DEFAULT_ field passed as the fallback.
     */
    public static void setDomain() {
        BaseApi.STU_PARTNER_URL = SPUtils.getSpUtils().getString("stu_partner_url", DEFAULT_STU_PARTNER_URL);
        BaseApi.REPORT_URL = SPUtils.getSpUtils().getString("exam_report_url", DEFAULT_REPORT_URL);
        BaseApi.EXAM_HOMEWORK_URL = SPUtils.getSpUtils().getString("exam_homework_url", DEFAULT_EXAM_HOMEWORK_URL);
        ConstantsNetInterface.VIP_GROTH_URL = SPUtils.getSpUtils().getString("vip_groth_url", DEFAULT_VIP_GROTH_URL);

        Log.e("ZmDomainUtil", BaseApi.STU_PARTNER_URL + "\n" + BaseApi.REPORT_URL + "\n" + BaseApi.EXAM_HOMEWORK_URL + "\n" + ConstantsNetInterface.VIP_GROTH_URL);
    }

    /**
     * Picks defaults by BaseApi.HOST_NOW. A value outside 1 to 4 leaves the fields as they were,
     * which is null before the first assignment. Cases 2 and 4 set identical values.
     */
    public static void init() {
        switch (BaseApi.HOST_NOW) {
            case 1:
                DEFAULT_STU_PARTNER_URL = "https://appapi-h5.prod.example/pad-learner/";
                DEFAULT_REPORT_URL = "https://paper-report-h5.prod.example/";
                DEFAULT_EXAM_HOMEWORK_URL = "https://exam-pad-h5.prod.example/";
                DEFAULT_VIP_GROTH_URL = "https://pad-vip-h5.portal.example/growth";
                break;
            case 2:
                DEFAULT_STU_PARTNER_URL = "http://student-test.portal.example/pad-learner/";
                DEFAULT_REPORT_URL = "http://paper-report.student-test.staging.example";
                DEFAULT_EXAM_HOMEWORK_URL = "http://exam-pad.student-test.staging.example/";
                DEFAULT_VIP_GROTH_URL = "http://pad-vip-h5-test.staging.example/growth";
                break;
            case 3:
                DEFAULT_STU_PARTNER_URL = "http://student-test.portal.example/pad-learner/";
                DEFAULT_REPORT_URL = "http://paper-report-h5.uat.ops.example/";
                DEFAULT_EXAM_HOMEWORK_URL = "http://exam-pad-h5.uat.ops.example/";
                DEFAULT_VIP_GROTH_URL = "http://pad-vip-h5.uat.ops.example/growth";
                break;
            case 4:
                DEFAULT_STU_PARTNER_URL = "http://student-test.portal.example/pad-learner/";
                DEFAULT_REPORT_URL = "http://paper-report.student-test.staging.example";
                DEFAULT_EXAM_HOMEWORK_URL = "http://exam-pad.student-test.staging.example/";
                DEFAULT_VIP_GROTH_URL = "http://pad-vip-h5-test.staging.example/growth";
                break;
        }
        // With the standin.host setting these hosts point at the server stand-ins.
        DEFAULT_STU_PARTNER_URL = StandInHost.url(DEFAULT_STU_PARTNER_URL);
        DEFAULT_REPORT_URL = StandInHost.url(DEFAULT_REPORT_URL);
        DEFAULT_EXAM_HOMEWORK_URL = StandInHost.url(DEFAULT_EXAM_HOMEWORK_URL);
        DEFAULT_VIP_GROTH_URL = StandInHost.url(DEFAULT_VIP_GROTH_URL);
    }

    /**
     * requestEnd receives the response data. That data is null when the server sent none or the
     * request failed. It is not called when isFastNet fails or a late response is dropped.
     */
    public interface CallBack {
        void requestEnd(PartenerUrlBean data);
    }
}
