/*
 * Base for download list screens that show a fixed list. initData turns off refresh and load-more,
 * the adapter comes from the subclass's initLoadAdapter, and no top layout is used. Subclasses put
 * each listener they register with ZMDownLoadManager into callBacks, so that onDestroyView can
 * remove them from the global manager.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadAdapter;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartRefreshFragment;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDownLoadFrg<P extends BasePresenter,T> extends BaseSmartRefreshFragment<P,T> {

    /**
     * Should hold every listener a subclass registers globally; one missing from this list stays
     * registered after the view is destroyed.
     */
    public List<ZMDownLoadCallBack> callBacks = new ArrayList<>();

    @Override
    public int topLayoutId() {
        return 0;
    }

    @Override
    public BaseRecyclerAdapter<T> initAdapter() {
        return initLoadAdapter();
    }

    public abstract BaseLoadAdapter initLoadAdapter();

    @Override
    public void initData() {
        setEnableLoadMore(false);
        setEnableRefresh(false);
    }

    @Override
    public void onRefreshData(boolean isRefresh) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeCallBack();
    }
    private void removeCallBack(){
        for (ZMDownLoadCallBack callback :callBacks
             ) {
            ZMDownLoadManager.getInstance().removeGlobalDownloadListener(callback);
        }
    }
}
