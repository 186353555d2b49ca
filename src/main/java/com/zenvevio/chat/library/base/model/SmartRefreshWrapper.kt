/*
 * Wraps a SmartRefreshLayout so callers supply optional refresh and load-more listeners. The
 * constructor routes the layout's events to those listeners and enables each gesture only when its
 * listener is non-null. Callers end the running operation through onRefreshComplete, which reads
 * the layout's current state and finishes only the refresh or load-more that is active.
 */
package com.zenvevio.chat.library.base.model

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * @Description: 刷新加载封装的SmartRefreshLayout
 */
class SmartRefreshWrapper(//用于通知刷新或加载更多
        smartRefreshLayout: SmartRefreshLayout,
        listener: OnRefreshListener?,
        loadMoreListener: OnLoadMoreListener?) {


    /**
     * Nullable, but it is assigned in init, so it is set from construction onward.
     */
    private var smartLayout: SmartRefreshLayout? = null

    init {
        smartLayout = smartRefreshLayout
        //时刻监听smartRefreshLayout的刷新和加载更多事件
        smartLayout?.setOnRefreshListener {
            listener?.onRefresh()
        }

        smartLayout?.setOnLoadMoreListener {
            loadMoreListener?.onLoadMore()
        }

        //如果想要忽略刷新或者加载更多事件，只需要把对应的监听设置null
        smartLayout?.setEnableRefresh(listener!=null)//如果传null就不需要刷新功能
        smartLayout?.setEnableLoadMore(loadMoreListener!=null)//如果传null就不需要加载更多功能
    }

    fun isRefresh() =
            smartLayout?.state == RefreshState.Refreshing

    fun isLoadMore() =
             smartLayout?.state == RefreshState.Loading

    /**
     * 刷新完成
     */
    fun onRefreshComplete() {
        // The two checks are independent, so a call while the layout is neither Refreshing nor
        // Loading does nothing.
        if (isRefresh()) smartLayout?.finishRefresh()
        if (isLoadMore()) smartLayout?.finishLoadMore()
    }

    /**
     * 自动刷新
     */
    fun autoRefresh() {
        smartLayout?.autoRefresh()
    }

    /**
     * 设置是否启用加载更多
     */
    fun setEnableLoadmore(enable: Boolean) {
        smartLayout?.setEnableLoadMore(enable)
    }

    /**
     * 设置是否启用刷新
     */
    fun setEnableRefresh(enable: Boolean) {
        smartLayout?.setEnableRefresh(enable)
    }

    fun setVisibility(visibility: Int) {
        smartLayout?.visibility = visibility
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
