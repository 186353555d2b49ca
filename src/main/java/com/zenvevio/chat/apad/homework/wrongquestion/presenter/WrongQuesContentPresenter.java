/*
 * Turns screen requests for the wrong-question pages into parameter maps, runs them through the
 * interactor and pushes each BaseBean payload to the view with setData. Every subscription is
 * registered with addDisposable, and ApiSimpleObserver gets the view and the showLoading flag. The
 * paged knowledge list keeps its position in page and wrongQuesKnwoledgeTotalCount across calls,
 * so it must first be called with refresh set to true. startDoExercise makes no request and opens
 * the web view screen directly.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.presenter;

import android.content.Context;
import android.content.Intent;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.homework.wrongquestion.contract.WrongQuesContentContract;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseIndexBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionSummaryBean;
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity;
import com.zenvevio.chat.apad.webview.bean.H5WrongQuestionRequestParams;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;

import java.util.HashMap;

public class WrongQuesContentPresenter extends BasePresenter<WrongQuesContentContract.View, WrongQuesContentContract.Interactor> {
    /**
     * Last page number loaded for getHomeworkKnowledgeList; 0 means none yet, and the next request
     * asks for page + 1.
     */
    private int page = 0;
    /**
     * Page count the server reported for that list. It stays 0 until a response arrives, so a
     * first call with refresh false ends at once.
     */
    private int wrongQuesKnwoledgeTotalCount;

    public WrongQuesContentPresenter(WrongQuesContentContract.View mView, WrongQuesContentContract.Interactor mInteractor) {
        super(mView, mInteractor);
    }

    /**
     * Loads the index data for the given year, month, phase and source; a response with no data
     * leaves the view unchanged.
     */
    public void getWrongIndex(String year, String month, String phase, String sourceFlag, boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        params.put("phase", phase);
        params.put("sourceFlag", sourceFlag);
        addDisposable(mInteractor.getWrongQuestionDoExcrise(params).subscribeWith(new ApiSimpleObserver<ExerciseIndexBean>(mView, showLoading) {
            @Override
            public void onNext(String code, BaseBean<ExerciseIndexBean> responseInfo) {
                if (responseInfo.isNoData())
                    return;
                mView.setData(responseInfo.getData());
            }
        }));
    }

    /**
     * Loads one page of subject knowledge items. The caller supplies pageNo and PageSize, nothing
     * is tracked here, and an empty response is dropped.
     */
    public void getSubjectKnowledgeList(String subject, String year, String month, String phase, int pageNo, int PageSize, String sourceFlag, boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("subject", subject);
        params.put("year", year);
        params.put("month", month);
        params.put("phase", phase);
        params.put("sourceFlag", sourceFlag);
        params.put("pageNum", pageNo);
        params.put("pageSize", PageSize);
        Logger.d("year:" + year + " month:" + month + " subject:" + subject + " pageNo:" + pageNo + " pageSize:" + 10);
        addDisposable(mInteractor
                .getKnowledgeList(params)
                .subscribeWith(new ApiSimpleObserver<ExerciseKnowledgeBean>(mView, showLoading) {
                    @Override
                    public void onNext(String code, BaseBean<ExerciseKnowledgeBean> responseInfo) {
                        if (responseInfo.isNoData())
                            return;
                        mView.setData(responseInfo.getData());
                    }
                }));
    }

    /**
     * Loads the summary for a year, month and question-type list and passes the data to the view
     * without an isNoData check.
     */
    public void getWrongQuesHead(String year, String month, String questypeList, boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        params.put("questypeList", questypeList);
        addDisposable(mInteractor
                .getWrongQuesHomework(params)
                .subscribeWith(new ApiSimpleObserver<WrongQuestionSummaryBean>(mView, showLoading) {
                    @Override
                    public void onNext(String code, BaseBean<WrongQuestionSummaryBean> responseInfo) {
                        mView.setData(responseInfo.getData());
                    }
                })
        );
    }

    /**
     * Pages through the wrong-question knowledge list ten items at a time. Example: after three
     * loads page is 3; with a server pageCount of 3, a load-more sees 4 > 3, calls refreshComplete
     * and sends nothing, while refresh resets page to 0 and asks for page 1.
     */
    public void getHomeworkKnowledgeList(boolean refresh, String subject, String year, String month, String quesTypeList, boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("subject", subject);
        params.put("year", year);
        params.put("month", month);
        params.put("quesTypeList", quesTypeList);
        if (refresh) {
            page = 0;
        } else {
            if ((page + 1) > wrongQuesKnwoledgeTotalCount) {
                mView.refreshComplete();
                return;
            }
        }
        // page is incremented before the request is sent; a failed request puts it back.
        page++;
        params.put("pageNum", page);
        params.put("pageSize", 10);
        // Records which page this request asked for, since page may change before the response
        // arrives.
        final int requestPage = page;
        addDisposable(mInteractor
                .getWrongQuesKnowledgeList(params)
                .subscribeWith(new ApiSimpleObserver<WrongQuestionSummaryBean>(mView, showLoading) {
                    @Override
                    public void onNext(String code, BaseBean<WrongQuestionSummaryBean> responseInfo) {
                        if (responseInfo.isNoData()) {
                            mView.refreshComplete();
                            return;
                        }
                        // Takes the page number from the server instead of the local increment.
                        page = responseInfo.getData().pageNum;
                        wrongQuesKnwoledgeTotalCount = responseInfo.getData().pageCount;
                        // The presenter keeps the server's pageCount for its own paging check,
                        // while the view gets the object with pageCount set to 10.
                        responseInfo.getData().pageCount = 10;
                        mView.setData(responseInfo.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // A failed page is asked for again by the next load.
                        if (page == requestPage) {
                            page = requestPage - 1;
                        }
                    }
                })
        );

    }


    /**
     * Opens HomeworkWebViewActivity for one knowledge item, and a null item does nothing. The
     * item's knowledge id and its type as a string go into H5WrongQuestionRequestParams, which is
     * sent as the page_bundle extra next to page_url errorBook.
     */
    public void startDoExercise(Context mContext, ExerciseKnowledgeBean.KnowlegeListBean indexBean, String year, String month, String phase, String subject, String sourceFlag) {
        if (indexBean == null) {
            return;
        }
        // An empty year or month is sent as the literal 全部. phase, subject and sourceFlag are passed
        // unchanged, even when null.
        H5WrongQuestionRequestParams params = new H5WrongQuestionRequestParams(StringUtils.isEmpty(year) ? "全部" : year, StringUtils.isEmpty(month) ? "全部" : month, phase, subject, indexBean.getKnowledgeId(), sourceFlag, String.valueOf(indexBean.getType()));
        Intent intent = new Intent(mContext, HomeworkWebViewActivity.class);
        intent.putExtra("page_url", "errorBook");
        intent.putExtra("page_bundle", params);
        mContext.startActivity(intent);
    }
}
