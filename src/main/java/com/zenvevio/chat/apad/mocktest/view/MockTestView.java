package com.zenvevio.chat.apad.mocktest.view;

import com.zenvevio.chat.apad.mocktest.bean.MockTestListBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTypeBean;
import com.zenvevio.chat.library.base.ui.IView;

import java.util.List;

/**
 * Callbacks for the mock test screen: the list of test types and the filtered, paged list of
 * tests.
 */
public interface MockTestView extends IView {

    void onMockTypeSuccess(List<MockTypeBean> list);

    void onMockTypeFailed(String msg);

    /**
     * isRefresh tells the view whether this page replaces the list or is appended to it.
     */
    void onFilterPageSuccess(MockTestListBean bean, boolean isRefresh);

    /**
     * Receives a message to show the user when loading a page fails.
     */
    void onFilterPageFailed(String msg);

}
