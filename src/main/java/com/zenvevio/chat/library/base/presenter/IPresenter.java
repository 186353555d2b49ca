/*
 * Presenter contract with a single onDestroy teardown hook.
 */
package com.zenvevio.chat.library.base.presenter;

public interface IPresenter{

    void onDestroy();

}
