/*
 * Attaches a fragment pager adapter to a ViewPager and delegates page creation, page count and
 * selection events to an IBaseViewPager. The constructor first forces the pager's starting index
 * to firstIndex through reflection, then attaches the adapter and the page listener. The adapter
 * builds each page from its public datas list when that list is filled, and falls back to the
 * delegate's own count when it is empty.
 */
package com.zenvevio.chat.library.base.model;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvevio.chat.library.base.ui.IBaseViewPager;
import com.zenvevio.chat.library.utils.ListUtils;

import java.lang.reflect.Field;
import java.util.List;

public class ViewPagerWrapper<T> {

    private ViewPager viewPager;
    IBaseViewPager baseViewPager;
    private PagerAdapter adapter;


    public ViewPagerWrapper(ViewPager viewPager, FragmentManager fragmentManager, IBaseViewPager baseViewPager) {
        // With a null pager the wrapper keeps all fields null, so setCurrentItem becomes a no-op
        // and no adapter exists.
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        this.baseViewPager = baseViewPager;

        // set the initial page before the adapter is attached
        try {
            // Writes the private current-item field directly, so the pager opens on firstIndex
            // without scrolling through earlier pages. Any exception is only printed, and the
            // pager then keeps its own starting page.
            Field mCurItemField= viewPager.getClass().getDeclaredField("mCurItem");
            mCurItemField.setAccessible(true);
            mCurItemField.setInt(viewPager, baseViewPager.firstIndex());
        } catch(Exception e) {
            e.printStackTrace();
        }


        // The adapter is set only after the index write, so its first layout already uses the
        // forced index.
        adapter = new PagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                baseViewPager.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCurrentItem(int currentItem) {
        if (viewPager != null){
            // Passing true makes the pager scroll smoothly to the target page.
            viewPager.setCurrentItem(currentItem, true);
        }

    }

    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * Public and filled by the caller; while null or empty, getCount and getItem fall back to
         * the delegate.
         */
        public List<T> datas;

        public List<String> titles;


        /**
         * Left empty, so the FragmentPagerAdapter removal step is skipped and page fragments that
         * leave the range stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public Fragment getItem(int position) {
            // datas is null or empty until a caller fills it, and createFragment then receives null data.
            return baseViewPager.createFragment(ListUtils.isEmpty(datas) ? null : datas.get(position), position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public int getCount() {
            // Example: with datas null and baseViewPager.getCount() returning 3, three pages are
            // created, each with null data. With five items in datas, there are five pages
            // regardless of the delegate.
            return ListUtils.isEmpty(datas) ? baseViewPager.getCount() : datas.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the end of titles fall back to the superclass title.
            if (titles != null && position < titles.size()) {
                return titles.get(position);
            }
            return super.getPageTitle(position);
        }
    }
}
