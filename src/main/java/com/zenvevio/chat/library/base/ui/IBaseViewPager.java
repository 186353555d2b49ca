/*
 * Fragment view that supplies pages, count, initial index and selection handling to
 * ViewPagerWrapper.
 */
package com.zenvevio.chat.library.base.ui;

import androidx.fragment.app.Fragment;

public interface IBaseViewPager<T> extends IBaseFragment {
    Fragment createFragment(T data,int positon);

     int getCount();

     void onPageSelected(int pos);

     void initData();

     int firstIndex();



}
