/*
 * Callback contract through which a filter-list request reports either the loaded
 * MockTestFilterBean or a failure message.
 */
package com.zenvevio.chat.apad.mocktest.view;

import com.zenvevio.chat.apad.mocktest.bean.MockTestFilterBean;
import com.zenvevio.chat.library.base.ui.IView;

public interface MockTestFilterView extends IView {

    void onFilterListSuccess(MockTestFilterBean bean);

    void onFilterListFailed(String msg);

}
