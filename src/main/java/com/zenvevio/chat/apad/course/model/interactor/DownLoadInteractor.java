/*
 * Fetches the user's course lists for the download screen, and the states of given lessons,
 * through the ZenveVioAppApi passed to the constructor. The two list methods read every locally
 * stored LessonInfoBean from LessonInfoDaoHelper, pick ids by the isDownload filter and the class
 * type, and send them with paging, subject and optional month filters. Lessons with classType 0
 * feed the one-ended list and lessons with classType 1 feed the small-ended list. Every request
 * adds the common parameters and applies the shared schedulers.
 */
package com.zenvevio.chat.apad.course.model.interactor;

import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.lib.base.model.TimeListBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadInteractor implements DownLoadContract.Interactor {

    private ZenveVioAppApi zenveVioAppApi;

    public DownLoadInteractor(ZenveVioAppApi zenveVioAppApi) {
        this.zenveVioAppApi = zenveVioAppApi;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Observable<BaseBean<List<LessonInfoBean>>> getLessonStateByIds(List<String> lessonIds) {
        // The list is put under ids with no emptiness check, unlike the optional lists in the
        // methods below.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", lessonIds);
        return zenveVioAppApi
                .getLessonStateByIds(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<OneEndedBean>> getMyCourseOneEnded(int pageNo, int pageSize, int isDownload, String subject, List<TimeListBean> times) {
        Map<String, Object> map = new HashMap<>();
        List<Long> ids = new ArrayList<>();

        // isDownload picks the local filter: 1 keeps state 64, 2 keeps every state except 32, and
        // 3 keeps every state except 32 and 64. For stored classType 0 lessons in states 64, 32
        // and 16, type 1 sends the 64 id, type 2 sends the 64 and 16 ids, and type 3 sends only
        // the 16 id. Any other value sends no id list.
        if (isDownload == 1) {

            // The local store is read only for types 1 to 3, on the calling thread, before the
            // Observable exists.
            List<LessonInfoBean> all = LessonInfoDaoHelper.getAll();
            if (!ListUtils.isEmpty(all)) {
                for (LessonInfoBean info : all) {
                    if (info.state == 64 && info.classType == 0) {
                        // Ids are parsed from getTrueId() here, while the small-ended list parses
                        // getLessonId().
                        ids.add(Long.parseLong(info.getTrueId()));
                    }
                }
            }

        } else if (isDownload == 2) {
            List<LessonInfoBean> all = LessonInfoDaoHelper.getAll();
            if (!ListUtils.isEmpty(all)) {
                for (LessonInfoBean info : all) {
                    if (info.state != 32 && info.classType == 0) {
                        // Long.parseLong throws NumberFormatException for an id that is not a
                        // plain number, which ends the whole call before any request is built.
                        ids.add(Long.parseLong(info.getTrueId()));
                    }
                }
            }
        } else if (isDownload == 3) {
            List<LessonInfoBean> all = LessonInfoDaoHelper.getAll();
            if (!ListUtils.isEmpty(all)) {
                for (LessonInfoBean info : all) {
                    if (info.state != 32 && info.state != 64 && info.classType == 0) {
                        ids.add(Long.parseLong(info.getTrueId()));
                    }
                }
            }
        }

        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("subject", subject);
        // Month filters and ids are put only when non-empty, so the server finds the key missing
        // rather than an empty list. type is always sent, whatever its value.
        if (!ListUtils.isEmpty(times)) {
            map.put("yearAndMonthList", times);
        }
        map.put("type", isDownload);
        if (!ListUtils.isEmpty(ids)) {
            map.put("lessonIdList", ids);
        }
        return zenveVioAppApi
                .getNewMyCourseOneEnded(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers());
    }

    @Override
    public Observable<BaseBean<SmallEndedBean>> getMyCourseSmallEnded(int pageNo, int pageSize, int isDownload, String subject, List<TimeListBean> times) {
        Map<String, Object> map = new HashMap<>();

        List<Long> ids = new ArrayList<>();
        // Uses the same three filters as the one-ended list, but keeps only classType 1 lessons.
        if (isDownload == 1) {
            List<LessonInfoBean> all = LessonInfoDaoHelper.getAll();
            if (!ListUtils.isEmpty(all)) {

                for (LessonInfoBean info : all) {
                    if (info.state == 64 && info.classType == 1) {
                        ids.add(Long.parseLong(info.getLessonId()));
                    }
                }
            }

        } else if (isDownload == 2) {
            List<LessonInfoBean> all = LessonInfoDaoHelper.getAll();
            if (!ListUtils.isEmpty(all)) {
                for (LessonInfoBean info : all) {
                    if (info.state != 32 && info.classType == 1) {
                        ids.add(Long.parseLong(info.getLessonId()));
                    }
                }
            }
        } else if (isDownload == 3) {
            List<LessonInfoBean> all = LessonInfoDaoHelper.getAll();
            if (!ListUtils.isEmpty(all)) {

                for (LessonInfoBean info : all) {
                    if (info.state != 32 && info.state != 64 && info.classType == 1) {
                        // A non-numeric lesson id makes Long.parseLong throw here as well.
                        ids.add(Long.parseLong(info.getLessonId()));
                    }
                }
            }
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("subject", subject);
        if (!ListUtils.isEmpty(times)) {
            map.put("yearAndMonthList", times);
        }
        map.put("type", isDownload);
        if (!ListUtils.isEmpty(ids)) {
            map.put("lessonIdList", ids);
        }
        // Uses the small-ended endpoint with the same parameter layout as the one-ended request.
        return zenveVioAppApi
                .getNewMyCourseSmallEnded(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers());
    }
}
