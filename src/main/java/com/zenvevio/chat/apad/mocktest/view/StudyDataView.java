/*
 * Callbacks a study-data screen receives: a first list page, further pages, base info, a bookshelf
 * URL, and a signal to show its empty state.
 */
package com.zenvevio.chat.apad.mocktest.view;

import com.zenvevio.chat.apad.mocktest.bean.StudyDataBaseInfo;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataListBean;
import com.zenvevio.chat.library.base.ui.IView;

public interface StudyDataView extends IView {

    void getMoreStudyDataListSuccess(StudyDataListBean bean);

    void getStudyDataListSuccess(StudyDataListBean bean);

    void getStudyDataBaseInfo(StudyDataBaseInfo info);

    void getStudyDataBookShelf(String bookShelfUrl);

    void showEmptyView();
}
