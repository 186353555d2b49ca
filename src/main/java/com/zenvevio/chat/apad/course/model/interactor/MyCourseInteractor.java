/*
 * Wraps the course screen's network calls. Each method fills a parameter map and passes it through
 * ZenveVioRequestParamsUtils.addCommonParams. It then calls the matching ZenveVioAppApi endpoint,
 * composes the result with RxRetrofitComposer.applySchedulers and returns the Observable without
 * subscribing to it, leaving that to the caller. The only state is the injected API, so the
 * methods can be called in any order.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import android.os.Build;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.course.contract.MyCourseContract;
import com.zenvevio.chat.apad.course.model.bean.LowDeviceTipBean;
import com.zenvevio.chat.apad.course.model.bean.MyCourseSubAmountBean;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.OpenClassBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.course.model.bean.UnstartLessonsBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseInteractor implements MyCourseContract.Interactor {


    /**
     * Injected API used by every request method; it is set once in the constructor.
     */
    private ZenveVioAppApi zenveVioAppApi;

    public MyCourseInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }


    /**
     * Nothing to release here, because the interactor holds no subscriptions of its own.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 查询默认套餐
     */
    @Override
    public Observable<BaseBean<List<MyCourseSubAmountBean.SubAmountBean>>> queryDefaultPlan() {
        // The map is left empty, so the request carries only what addCommonParams adds.
        HashMap<String, Object> param = new HashMap<>();
        return zenveVioAppApi.queryNewDefaultPlan(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<List<MyCourseSubAmountBean.SubAmountBean>>>applySchedulers());
    }

    /**
     * 我的课程统计
     */
    @Override
    public Observable<BaseBean<MyCourseSubAmountBean>> getMyCourseSubAmount() {
        HashMap<String, Object> param = new HashMap<>();
        return zenveVioAppApi.getNewMyCourseSubAmount(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<MyCourseSubAmountBean>>applySchedulers());
    }


    /**
     * 学生查看未开始课程列表
     */
    @Override
    public Observable<BaseBean<UnstartLessonsBean>> getUnstartLessons(int pageNum, int pageSize, String subject) {
        Map<String, Object> param = new HashMap<>();
        // The server key is "pageNo" even though the argument is named pageNum. Values go in
        // unchanged, so page 2 with size 10 sends pageNo=2 and pageSize=10.
        param.put("pageNo", pageNum);
        param.put("pageSize", pageSize);
        param.put("subject", subject);
        // The grade is read from UserHelper at call time instead of being passed in, so the list
        // follows the user grade stored at that moment.
        param.put("grade", UserHelper.getUserGrade());
        return zenveVioAppApi.getNewUnstartLessons(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<UnstartLessonsBean>>applySchedulers());
    }

    /**
     * 已结束 一对一
     */
    @Override
    public Observable<BaseBean<OneEndedBean>> getMyCourseOneEnded(int pageNo, int pageSize, String subject) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        param.put("subject", subject);
        // type is fixed at 0 and fileUrlSelect at false for this query, and callers cannot change
        // either value.
        param.put("type", 0);
        param.put("fileUrlSelect", false);
        return zenveVioAppApi.getNewMyCourseOneEnded(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<OneEndedBean>>applySchedulers());
    }

    /**
     * 已结束 小组课
     */
    @Override
    public Observable<BaseBean<SmallEndedBean>> getMyCourseSmallEnded(int pageNo, int pageSize, String subject) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        param.put("subject", subject);
        // Uses the same fixed type and fileUrlSelect values as the one-to-one query; only the
        // endpoint differs.
        param.put("type", 0);
        param.put("fileUrlSelect", false);
        return zenveVioAppApi.getNewMyCourseSmallEnded(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<SmallEndedBean>>applySchedulers());
    }

    /**
     * 低配设备提示
     */
    @Override
    public Observable<BaseBean<LowDeviceTipBean>> getLowDeviceTip() {
        Map<String, Object> map = new HashMap<>();
        // Apart from the common parameters, only the device model from Build.MODEL is sent.
        map.put("deviceInfo", Build.MODEL);
        return zenveVioAppApi.getLowDeviceTip(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.<BaseBean<LowDeviceTipBean>>applySchedulers());
    }

    /**
     * 开课进课
     */
    @Override
    public Observable<BaseBean<OpenClassBean>> openClass(HashMap param) {
        // The caller's map is used as built, with no keys added in this method.
        // BaseIntoCoursePresenter.openClass fills it with userAgent and clientVersion before
        // calling.
        return zenveVioAppApi.openClass(ZenveVioRequestParamsUtils.addCommonParams(param))
                .compose(RxRetrofitComposer.<BaseBean<OpenClassBean>>applySchedulers());
    }
}
