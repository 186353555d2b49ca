package com.zenvevio.chat.apad.guidance.contract;

import com.zenvevio.chat.library.base.ui.IView;

/**
 * Marker view for SplashPresenter. It declares no callbacks of its own.
 */
public interface SplashContract$View extends IView {

}
