/*
 * Contract for filling a tab layout with titles and an initial page.
 */
package com.zenvevio.chat.library.base.ui;

import java.util.List;

public interface IBaseTabLayout {
    void  addTabs(List<String> titles,int initScrollPage);
}
