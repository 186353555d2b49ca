/*
 * List contract for replacing, reading and setting a recycler view's data.
 */
package com.zenvevio.chat.library.base.ui;

import java.util.List;

public interface IBaseRecyclerView<T> {

    void notifyData(List<T> datas);

    List<T> getData();

    boolean setData(List<T> datas);
}
