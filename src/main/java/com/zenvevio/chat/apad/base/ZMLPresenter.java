/*
 * Gives every presenter that extends it the ZmDataTask singleton as its task, with getTask
 * narrowed to return ZmDataTask.
 */
package com.zenvevio.chat.apad.base;

import com.zenvevio.chat.library.base.presenter.BaseNewPresenter;
import com.zenvevio.chat.library.base.ui.IView;

public class ZMLPresenter<V extends IView> extends BaseNewPresenter<V> {

    @Override
    public ZmDataTask getTask() {
        return ZmDataTask.getInstance();
    }
}
