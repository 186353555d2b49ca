/*
 * Basic view contract for messages and a loading indicator.
 */
package com.zenvevio.chat.library.base.ui;

public interface IView {

    public void showMessage(String message);

    public void showLoading();

    public void hideLoading();


}
