/*
 * Loads a paged list of topics and invite data, and sends a registration request through the
 * interactor, passing each result to the view. Every call shows loading, then subscribes an
 * ApiObserver whose callbacks hide loading and pass either the data or the error message to the
 * view. Each subscription is handed to addDisposable. The two topic calls share pageNo: getTopics
 * resets it to 1, and getTopicsMore requests whatever page it currently holds, so getTopics (or
 * setPageNo) must run before loading more. Topic descriptions are shortened to 60 characters
 * before they reach the view.
 */
package com.zenvevio.chat.apad.home.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.home.contract.HomeNewsSideContract;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;

import java.util.List;

public class HomeNewsSidePresenter extends BasePresenter<HomeNewsSideContract.View, HomeNewsSideContract.Interactor> {
    /**
     * Next page to request; starts at 1 and only moves forward after a page is accepted.
     */
    private int pageNo = 1;

    public HomeNewsSidePresenter(HomeNewsSideContract.View view, HomeNewsSideContract.Interactor model) {
        super(view, model);
    }

    public void getTopics(int sid) {
        mView.showLoading();
        // Restart at page one so the list is refreshed: after three pages pageNo is 4, this sets
        // it to 1, and a successful response then makes it 2.
        pageNo = 1;
        addDisposable(mInteractor.getTopics(pageNo, sid)
                .subscribeWith(new ApiObserver<TopicsListBean>() {
                    @Override
                    public void onNext(String msg, BaseBean<TopicsListBean> result) {
                        mView.hideLoading();
                        if (result.getData() != null) {
                            // Advances only when data is non-null, so a failed or empty response
                            // leaves the next request on the same page.
                            pageNo++;
                            splitNewsDesc(result);
                            mView.getTopicsSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                        // The topic calls also switch the view to its error state, while the
                        // invite and register calls only show the message.
                        mView.showError();
                    }
                }));
    }

    public void getTopicsMore(int sid) {
        mView.showLoading();
        // pageNo is not reset here; it holds the next unfetched page left by getTopics or by an
        // earlier call to this method.
        addDisposable(mInteractor.getTopics(pageNo, sid)
                .subscribeWith(new ApiObserver<TopicsListBean>() {
                    @Override
                    public void onNext(String msg, BaseBean<TopicsListBean> result) {
                        mView.hideLoading();
                        // A missing or empty topic list is treated as the end of paging: pageNo is
                        // kept and the view only gets a fixed message.
                        if (result.getData() != null && !ListUtils.isEmpty(result.getData().getTopicList())) {
                            pageNo++;
                            splitNewsDesc(result);
                            mView.getTopicsSuccessMore(result.getData());
                        } else {
                            mView.showMessage("没有更多了");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                        mView.showError();
                    }
                }));
    }

    // Truncates each topic description to at most 60 characters.
    private void splitNewsDesc(BaseBean<TopicsListBean> result) {
        // The beans are changed in place, so the view receives the shortened text; this is reached
        // only after getData() was checked for null.
        List<TopicsListBean.TopicListBean> topicList = result.getData().getTopicList();
        for (int i = 0; i < topicList.size(); i++) {
            // The null check comes first, and only strings longer than 60 are cut: a 75-character
            // description keeps characters 0–59.
            if (topicList.get(i).getDescription() != null && topicList.get(i).getDescription().length() > 60) {
                try {
                    topicList.get(i).setDescription(topicList.get(i).getDescription().substring(0, 60));
                } catch (Exception e) {
                    // On failure the description is left as it was, and the loop goes on to the
                    // next topic.
                    Logger.d("文字处理失败");
                }
            }
        }
    }

    public void indexInvite() {
        mView.showLoading();
        addDisposable(mInteractor.indexInvite()
                .subscribeWith(new ApiObserver<InviteBean>() {
                    @Override
                    public void onNext(String msg, BaseBean<InviteBean> result) {
                        mView.hideLoading();
                        // The view is told of success only when data is present, but loading is
                        // hidden either way.
                        if (result.getData() != null) {
                            mView.indexInviteSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                    }
                }));
    }

    public void indexRegister(String userName, String mobile, String grade, String weakSubject) {
        mView.showLoading();
        addDisposable(mInteractor.indexRegister(userName, mobile, grade, weakSubject)
                .subscribeWith(new ApiObserver<AppointmentBean>() {
                    @Override
                    public void onNext(String msg, BaseBean<AppointmentBean> result) {
                        mView.hideLoading();
                        mView.indexRegisterSuccess(result.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                    }
                }));
    }

    /**
     * Lets callers move the paging position; setting it to 1 makes the next getTopicsMore call
     * request the first page.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
