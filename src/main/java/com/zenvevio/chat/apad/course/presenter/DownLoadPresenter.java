/*
 * Drives a download-management screen: it pages the OneEnded and SmallEnded course lists from the
 * interactor into the view, wraps lessons with checked and downloaded flags, and builds the filter
 * popup entries. Both list loaders share pageNo and pageSize but keep separate has-more flags. A
 * call with isLoadMore true restarts at page 1, and each non-empty reply moves pageNo on by one.
 * getWrapperData marks lessons found in the local lesson store as downloaded. isCheckAll,
 * setListCheck and getDownLoadList then work on those wrappers, and setListCheck leaves downloaded
 * items unchanged.
 */
package com.zenvevio.chat.apad.course.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.utils.ModelTransformUtils;
import com.zenvevio.chat.apad.widgets.popup.CommonPopup;
import com.zenvevio.chat.apad.widgets.popup.PopupBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.lib.base.model.TimeListBean;

import java.util.ArrayList;
import java.util.List;

public class DownLoadPresenter extends BasePresenter<DownLoadContract.View, DownLoadContract.Interactor> {
    /**
     * pageNo is shared by both list loaders and starts at 0 until a call with isLoadMore true sets
     * it to 1. pageSize 10 is both the request size and the limit used to detect the last page.
     */
    private int pageNo, pageSize = 10;
    /**
     * These are separate end-of-list flags for the two lists. Once one is false, calls for that
     * list only tell the view the refresh is complete until a call with isLoadMore true resets it.
     */
    private boolean isToOneHaveMore = true, isToMoreHaveMore = true;

    public DownLoadPresenter(DownLoadContract.View view, DownLoadContract.Interactor interactor) {
        super(view, interactor);
    }

    /**
     * Requests a OneEnded page with the given filters. The reply's data is always passed to
     * setData, even when its list is empty.
     */
    public void getOneEndedList(boolean isLoadMore, boolean isShowDialog, int downloadStatus, String selectSubject, List<TimeListBean> downloadTime) {
        if (isLoadMore) {
            isToOneHaveMore = true;
            pageNo = 1;
        }
        if (!isToOneHaveMore) {
            mView.refreshComplete();
            return;
        }
        addDisposable(mInteractor.getMyCourseOneEnded(pageNo, pageSize, downloadStatus, selectSubject, downloadTime).subscribeWith(new ApiSimpleObserver<OneEndedBean>(mView, isShowDialog) {
            @Override
            public void onNext(String message, BaseBean<OneEndedBean> response) {
                // A non-empty page advances pageNo, and one shorter than 10 items, for example 7,
                // ends paging so the next call returns early. An empty or null list leaves pageNo
                // and the flag as they were.
                if (null != response.getData().getList() && response.getData().getList().size() > 0) {
                    pageNo += 1;
                    if (response.getData().getList().size() < pageSize) {
                        isToOneHaveMore = false;
                    }
                }
                mView.setData(response.getData());
            }
        }));
    }

    /**
     * Pages the SmallEnded list the same way as getOneEndedList, but with its own has-more flag.
     * Because pageNo is shared, a call without a reset continues from whatever page the other list
     * last reached.
     */
    public void getSmallEndedList(boolean isLoadMore, boolean isShowDialog, int downloadStatus, String selectSubject, List<TimeListBean> downloadTime) {
        if (isLoadMore) {
            pageNo = 1;
            isToMoreHaveMore = true;
        }
        if (!isToMoreHaveMore) {
            mView.refreshComplete();
            return;
        }
        addDisposable(mInteractor.getMyCourseSmallEnded(pageNo, pageSize, downloadStatus, selectSubject, downloadTime).subscribeWith(new ApiSimpleObserver<SmallEndedBean>(mView, isShowDialog) {
            @Override
            public void onNext(String message, BaseBean<SmallEndedBean> response) {
                if (null != response.getData().getList() && response.getData().getList().size() > 0) {
                    pageNo += 1;
                    if (response.getData().getList().size() < pageSize) {
                        isToMoreHaveMore = false;
                    }
                }
                mView.setData(response.getData());
            }
        }));
    }

    /**
     * 是否所有未下载的条目都已勾选
     *
     * @param downLoadList
     */
    public boolean isCheckAll(List<ModelWrapper<LessonInfoBean>> downLoadList) {
        // Downloaded items count as covered whether or not they are checked. An empty list returns
        // true.
        boolean isCheckAll = true;
        for (ModelWrapper<LessonInfoBean> wrapper : downLoadList) {
            if (!wrapper.isChecked && !wrapper.isDownLoad) {
                isCheckAll = false;
                break;
            }
        }
        return isCheckAll;
    }


    /**
     * 设置勾选还是非勾选
     *
     * @param isCheck
     * @param downLoadList
     */
    public int setListCheck(boolean isCheck, List<ModelWrapper<LessonInfoBean>> downLoadList) {
        // Downloaded items keep their checked state. The result is how many items were checked by
        // this call, and 0 when unchecking; for example, 5 items with 2 downloaded and isCheck
        // true gives 3.
        int count = 0;
        for (ModelWrapper<LessonInfoBean> wrapper : downLoadList) {
            if (!wrapper.isDownLoad) {
                wrapper.isChecked = isCheck;
                if (isCheck) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * Each lesson is looked up by uid in the local lesson store. A hit also copies the stored
     * state onto the list's model. A miss only sets a flag, so the view gets setData(true) at most
     * once however many lessons are missing.
     */
    public List<ModelWrapper<LessonInfoBean>> getWrapperData(List<LessonInfoBean> list) {
        //因为对于可下载条目是对选中状态处理，而不是对数据本身处理，所以，这里将数据转换成一个item是否选择的模型bean
        List<ModelWrapper<LessonInfoBean>> downLoadList = ModelTransformUtils.transform(list);
        //遍历列表的数据，查询本地数据库，标记已下载数据的状态
        boolean isDel = false;
        for (ModelWrapper<LessonInfoBean> model : downLoadList) {
            LessonInfoBean lessonInfoBean = LessonInfoDaoHelper.get(model.model.uid);
            if (lessonInfoBean != null) {
                model.isDownLoad = true;
                model.model.setState(lessonInfoBean.getState());
            } else {
                if (!isDel) {
                    isDel = true;
                }
            }
        }
        //存在本地数据库中没有的条目时通知界面
        if (isDel) {
            mView.setData(true);
        }
        return downLoadList;
    }

    /**
     * Collects the models of checked wrappers in list order. Downloaded items appear only if their
     * checked flag was set elsewhere, because setListCheck leaves them alone.
     */
    public List<LessonInfoBean> getDownLoadList(List<ModelWrapper<LessonInfoBean>> downLoadList) {
        List<LessonInfoBean> tranList = new ArrayList<>();
        for (ModelWrapper<LessonInfoBean> wrapper : downLoadList) {
            if (wrapper.isChecked) {
                tranList.add(wrapper.model);
            }
        }
        return tranList;
    }

    public List<PopupBean> getFilterData(CommonPopup commonPopup, String[] disStatusStr, List<String> subjectList,
                                         List<TimeListBean> downloadTime, String selectSubject) {
        // Builds one flat popup list in three groups, each opened by a title bean built with 1.
        // The groups are download statuses (2, none preselected), subjects (6, preselected when
        // equal to selectSubject) and class months (years 7, months 8 or 9). The subject and month
        // groups are left out when their list is null or empty.
        List<PopupBean> popupList = new ArrayList<>();
        popupList.add(commonPopup.getBean("下载状态", 1));
        for (int j = 0; j < disStatusStr.length; j++) {
            popupList.add(commonPopup.getBean(disStatusStr[j], false, 2, "", true));
        }
        if (!ListUtils.isEmpty(subjectList)) {
            //添加科目
            popupList.add(commonPopup.getBean("科目", 1));
            for (int j = 0; j < subjectList.size(); j++) {
                popupList.add(commonPopup.getBean(subjectList.get(j),
                        subjectList.get(j).equals(selectSubject) ? true : false, 6, "", true));
            }
        }
        if (!ListUtils.isEmpty(downloadTime)) {
            //添加年月
            popupList.add(commonPopup.getBean("上课月份", 1));
            for (int i = 0; i < downloadTime.size(); i++) {
                TimeListBean model = downloadTime.get(i);
                // Years without a month list are skipped. Only the entry at index 0 gets its year
                // as the third argument and has its months listed. For example, two years with 3
                // months each give year0, month 8, month 9, month 9, year1. If index 0 has no
                // month list, no months are added.
                if (null != model.getMonthList()) {
                    popupList.add(commonPopup.getBean(model.getYear(),
                            7, i==0 ? model.getYear() : null, model));
                    if (i == 0) {
                        for (int j = 0; j < model.getMonthList().size(); j++) {
                            popupList.add(commonPopup.getBean(model.getMonthList().get(j),
                                    false, j == 0 ? 8 : 9, model.getYear(), true));
                        }
                    }
                }
            }
        }
        return popupList;
    }
}
