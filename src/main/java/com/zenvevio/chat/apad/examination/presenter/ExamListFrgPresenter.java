/*
 * Presenter that pages through the exam list ten rows at a time, optionally filtered by subject.
 * The page counter is shared across calls. A refresh resets it, every call advances it, and a
 * failed request rolls it back so the same page is asked for again. Results reach the view through
 * setData. On later pages, the view's current row count is compared with the total, and null is
 * sent once nothing more is left.
 */
package com.zenvevio.chat.apad.examination.presenter;

import android.text.TextUtils;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.examination.contract.ExamListFrgContract;
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ExamListFrgPresenter extends BasePresenter<ExamListFrgContract.View, ExamListFrgContract.Interactor> {
    /**
     * Last page requested. It is 0 before the first load, so the first request asks for page 1.
     */
    private int page = 0;

    public ExamListFrgPresenter(ExamListFrgContract.View rootView, ExamListFrgContract.Interactor model) {
        super(rootView, model);
    }

    public void getExamList(boolean isRsFresh, String subjectName, boolean isShowLog) {
        HashMap<String, Object> map = new HashMap<>();
        // An empty name or the 全部 entry leaves out examSubject, so the request carries no subject
        // filter.
        if (!TextUtils.isEmpty(subjectName) && !subjectName.equals("全部")) {
            map.put("examSubject", subjectName);
        }
        if (isRsFresh) {
            page = 0;
        }
        // Example: a refresh sets page to 0 and this line makes it 1. Two further loads then ask
        // for pages 2 and 3.
        page++;
        map.put("pageIndex", page);
        map.put("pageSize", 10);
        // Keeps the page this request asked for, because the page field may change again before
        // the reply arrives.
        final int requestPage = page;
        final Disposable addDisposable = mInteractor.getExamLst(map)
                .subscribeWith(new ApiSimpleObserver<ExamListBean>(mView, isShowLog) {
                    @Override
                    public void onNext(String s, BaseBean<ExamListBean> entity) {
                        ExamListBean data = entity.getData();
                        if (null != data) {
                            if (page > 1) {
                                int size = ExamListFrgPresenter.this.mView.getData().size();
                                //分页容错处理
                                if (size >= data.examCount) {
                                    // Example: examCount 25 with 30 rows already shown gives 30 >=
                                    // 25, so the view receives null instead of the page.
                                    data = null;
                                }
                                ExamListFrgPresenter.this.mView.setData(data);
                            } else {
                                ExamListFrgPresenter.this.mView.setData(data);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base observer handles the error for the view first. Only the page
                        // counter is adjusted here.
                        super.onError(code, message);
                        // A failed page is asked for again by the next load.
                        if (page == requestPage) {
                            page = requestPage - 1;
                        }
                    }
                });
        addDisposable(addDisposable);
    }
}
