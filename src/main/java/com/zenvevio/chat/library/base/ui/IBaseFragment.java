/*
 * Marker interface for fragment views, adding nothing to IView.
 */
package com.zenvevio.chat.library.base.ui;

public interface IBaseFragment extends IView{
}
