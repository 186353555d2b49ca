/*
 * Fetches study materials for a StudyDataView: basic info for a phase code, the full bookshelf as
 * a string, and a paged list filtered by phase and subject. The paged list shares the pageNo field
 * between two calls. The refresh call restarts at page 1, and the load-more call continues from
 * wherever the last accepted page left it, so a refresh should run before the first load-more.
 * Every callback checks mView before touching the view.
 */
package com.zenvevio.chat.apad.mocktest.presenter;

import com.zenvevio.chat.apad.base.ZMLPresenter;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataBaseInfo;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataListBean;
import com.zenvevio.chat.apad.mocktest.view.StudyDataView;
import com.zenvevio.chat.library.utils.ListUtils;

public class StudyDataPresenter extends ZMLPresenter<StudyDataView> {

    /**
     * Holds the next page to request. It goes up by one after each accepted page and stays the
     * same on error, so the same page is asked for again.
     */
    private int pageNo = 1;
    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize = 10;

    //获取基础信息
    public void getStudyDataBaseInfo(String phaseCode, final boolean isRefresh) {
        if (isRefresh && mView != null) {
            mView.showLoading();
        }
        getTask().getStudyDataBaseInfo(phaseCode, new ApiObserver<StudyDataBaseInfo>() {
            @Override
            public void onNext(String msg, BaseBean<StudyDataBaseInfo> data) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.getStudyDataBaseInfo(data.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMessage(msg);
                    mView.showEmptyView();
                }
            }
        });
    }

    //获取全部教材
    public void getStudyDataBookShelf() {
        // Both callbacks call hideLoading, although this method never shows loading itself.
        getTask().getStudyBookShelf(new ApiObserver<String>() {
            @Override
            public void onNext(String msg, BaseBean<String> data) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.getStudyDataBookShelf(data.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMessage(msg);
                    mView.showEmptyView();
                }
            }
        });
    }

    //获取数据 (第一页,适合刷新使用)
    public void getStudyDataList(String phaseCode, String subjectCode) {
        // Resetting to 1 makes every refresh start over, and after a successful response pageNo
        // becomes 2, ready for the first load-more.
        pageNo = 1;
        if (mView != null) {
            mView.showLoading();
        }
        getTask().getStudyDataList(phaseCode, pageNo, pageSize, subjectCode, new ApiObserver<StudyDataListBean>() {
            @Override
            public void onNext(String msg, BaseBean<StudyDataListBean> data) {
                if (mView != null) {
                    mView.hideLoading();
                    if (data != null) {
                        // The first page is accepted whenever the response object is non-null,
                        // even if its list is empty.
                        pageNo += 1;
                        mView.getStudyDataListSuccess(data.getData());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMessage(msg);
                }
            }
        });
    }

    //上拉获取(就是其他页,适合上拉加载)
    public void getStudyDataListMore(String phaseCode, String subjectCode) {
        if (mView != null) {
            mView.showLoading();
        }
        getTask().getStudyDataList(phaseCode, pageNo, pageSize, subjectCode, new ApiObserver<StudyDataListBean>() {
            @Override
            public void onNext(String msg, BaseBean<StudyDataListBean> data) {
                if (mView != null) {
                    mView.hideLoading();
                    // A page counts only if it has items and pageNo is within pageCount. For
                    // example, with pageCount 3 a refresh leaves pageNo at 2, and load-more then
                    // fetches pages 2 and 3 and leaves pageNo at 4. The next call fetches page 4,
                    // fails the check, and shows the no-more message.
                    if (data.getData() != null && !ListUtils.isEmpty(data.getData().data) && pageNo <= data.getData().pageCount) {
                        pageNo += 1;
                        mView.getMoreStudyDataListSuccess(data.getData());
                    } else {
                        mView.showMessage("没有更多了");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMessage(msg);
                }
            }
        });
    }
}
