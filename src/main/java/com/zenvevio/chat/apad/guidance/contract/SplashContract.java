/*
 * Declares a View contract that adds no methods to IView.
 */
package com.zenvevio.chat.apad.guidance.contract;

import com.zenvevio.chat.library.base.ui.IView;

public interface SplashContract {

    interface View extends IView {

    }
}
