/*
 * Loads pages of consume records for the period-details screen into a list owned by the caller,
 * and tracks the page number across calls. refresh builds pageNo and pageSize parameters and asks
 * the interactor for the chosen record type. On success it replaces the list or appends to it; on
 * failure it restores the previous page counter. setList must be called before any response
 * arrives, because the callbacks write into that list. getLessonProtocol only opens a dialog for
 * one contract.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.presenter;

import android.content.Context;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.usercenter.perioddetails.contract.PeriodDetailsContract;
import com.zenvevio.chat.apad.usercenter.perioddetails.model.bean.ConsumeRecordBean;
import com.zenvevio.chat.apad.usercenter.perioddetails.ui.fragment.PeriodDetailsFragment;
import com.zenvevio.chat.apad.widgets.dialog.LessonProtocolDetailsDialog;
import com.zenvevio.chat.library.base.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 课时详情
 */

public class PeriodDetailsPresenter extends BasePresenter<PeriodDetailsContract.View, PeriodDetailsContract.Interactor> {
    /**
     * Number of the last page loaded; 0 means nothing loaded yet. A refresh resets it, and the
     * server response overwrites it.
     */
    private int page;
    private List<ConsumeRecordBean.ConsumeRecordItemBean> list;


    public PeriodDetailsPresenter(PeriodDetailsContract.View view, PeriodDetailsContract.Interactor mInteractor) {
        super(view, mInteractor);
        page = 0;
    }

    //获取数据
    public void refresh(final boolean isRefresh, int type, final PeriodDetailsFragment periodDetailsFragment,boolean isLoading) {
        HashMap<String, Object> mapParams = new HashMap<>();
        // Kept so that a failed request can roll the counter back. For example, at page 3 a
        // load-more sends 4; on error page returns to 3, so the next attempt asks for 4 again.
        final int lastPage = page;
        if (isRefresh) {
            page = 0;
        }
        if(isLoading)
            mView.showLoading();
        // Incremented after the optional reset, so a refresh always requests page 1 and a
        // load-more requests page + 1.
        page++;
        mapParams.put("pageNo", page);
        mapParams.put("pageSize", 10);
        // The subscription is handed to addDisposable instead of being kept in a local variable.
        addDisposable(mInteractor.getRecordData(mapParams,type).subscribeWith(new ApiObserver<ConsumeRecordBean>() {
            @Override
            public void onNext(String tag, BaseBean<ConsumeRecordBean> consumeRecordBean) {
                mView.hideLoading();
                // The pageNo reported by the server replaces the locally counted value.
                page = consumeRecordBean.getData().getPageNo();
                if (isRefresh) {
                    // Changes the list passed to setList in place instead of replacing it, so
                    // every holder of that reference sees the new rows.
                    list.clear();
                    list.addAll(consumeRecordBean.getData().getList());
                    periodDetailsFragment.showNullPlaceholder();
                } else {
                    list.addAll(consumeRecordBean.getData().getList());
                }
                mView.stopRefresh();
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.showMessage(message);
                page = lastPage;
                mView.stopRefresh();
            }

        }));
    }

    //查看课时协议
    public void getLessonProtocol(Context context, String contractId,String type) {
        new LessonProtocolDetailsDialog(context, contractId,type).show();
    }

    /**
     * Must be called before refresh returns data, or the success callback has no list to write
     * into.
     */
    public void setList(List<ConsumeRecordBean.ConsumeRecordItemBean> list) {
        this.list = list;
    }

}
