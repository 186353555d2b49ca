/*
 * Loads pages of the homework list for the view. Each call builds the filter map, advances a
 * shared page counter and subscribes to the interactor. Success syncs the counter to the page
 * number the server returns and passes the data to the view; failure may roll the counter back.
 * reset starts again from page 1.
 */
package com.zenvevio.chat.apad.homework.homeworklist.presenter;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.homework.homeworklist.contract.NewHomeworkListContract;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeWorkListBean;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

public class NewHomeworkListPresenter extends BasePresenter<NewHomeworkListContract.View, NewHomeworkListContract.Interactor> {

    /**
     * 0 means nothing has been requested yet, so the next call asks for page 1.
     */
    private int page = 0;

    @Inject
    public NewHomeworkListPresenter(NewHomeworkListContract.View view, NewHomeworkListContract.Interactor interactor) {
        super(view, interactor);
    }

    public void getHomeWorkList(boolean reset, String subject, String year, String month, int state, boolean isInit) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("subject", subject);
        param.put("year", year);
        param.put("month", month);
        param.put("typeVal", state);

        if (reset) {
            page = 0;
        }
        // Example: a reset call asks for page 1, and later calls without reset ask for 2, 3 and so
        // on, with 10 rows each.
        page++;
        param.put("pageNum", page);
        param.put("pageSize", 10);
        System.out.println("year:" + year + " month:" + month + " subject:" + subject + " " + state + " pageNo:" + page + " pageSize:" + 10);
        // Kept so the error path can tell whether a later call has moved the shared counter since
        // this request.
        final int requestPage = page;
        addDisposable(mInteractor.getHomeWorkList(param).subscribeWith(new ApiSimpleObserver<HomeWorkListBean>(mView, isInit) {
            @Override
            public void onNext(String message, BaseBean<HomeWorkListBean> result) {
                if (!result.isNoData()) {
                    page = result.getData().getPageNo();
                }
                mView.setData(result.getData());
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // A failed page is asked for again by the next load.
                if (page == requestPage) {
                    page = requestPage - 1;
                }
            }
        }));

    }
}
