/*
 * Declares View and Interactor interfaces that add no methods to IView and IInteractor; the module
 * and presenter use them as types.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.contract;

import com.zenvevio.chat.library.base.model.IInteractor;
import com.zenvevio.chat.library.base.ui.IView;

public interface UserVipContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {


    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节
    interface Interactor extends IInteractor{

    }
}
