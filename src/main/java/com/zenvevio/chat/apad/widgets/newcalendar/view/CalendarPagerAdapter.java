/*
 * Builds one MonthView per pager page. Each page position is turned into a year and month counted
 * from the AttrsBean start date, and the page is filled with that month's cells, its day count and
 * the lesson list. Live pages are kept in a sparse array keyed by position: instantiateItem adds
 * to it and destroyItem removes from it, so setCourseCalListBean refreshes only the pages that
 * currently exist. setAttrsBean with a start date must come before the first page is created.
 */
package com.zenvevio.chat.apad.widgets.newcalendar.view;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvevio.chat.apad.course.model.bean.CalenderListBean;
import com.zenvevio.chat.apad.widgets.newcalendar.bean.AttrsBean;
import com.zenvevio.chat.apad.widgets.newcalendar.utils.CalendarUtil;

import java.util.List;

/**
 * One MonthView per page; the pages in the pager are kept in getViews() by position.
 */
public class CalendarPagerAdapter extends PagerAdapter {

    /**
     * Fixed number of pages given at construction.
     */
    private final int count;
    private final SparseArray<View> views = new SparseArray<>();
    private AttrsBean attrsBean;
    private List<CalenderListBean> courseCalList;

    public CalendarPagerAdapter(int count) {
        this.count = count;
    }

    public void setAttrsBean(AttrsBean attrsBean) {
        this.attrsBean = attrsBean;
    }

    /**
     * The pages created so far; a position without a page gives null.
     */
    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * The lessons marked on the days; the pages shown are redrawn with them.
     */
    public void setCourseCalListBean(List<CalenderListBean> list) {
        this.courseCalList = list;
        for (int i = 0; i < views.size(); i++) {
            fill((MonthView) views.valueAt(i), views.keyAt(i));
        }
    }

    private void fill(MonthView view, int position) {
        // Example: start {2020, 11}, position 3 gives 2020*12+10+3 = 24253 months, which is year
        // 2021 and month 24253 % 12 + 1 = 2.
        int[] date = CalendarUtil.positionToDate(position, attrsBean.getStartDate()[0], attrsBean.getStartDate()[1]);
        view.setDateList(CalendarUtil.getMonthDate(date[0], date[1]), CalendarUtil.getMonthDays(date[0], date[1]), courseCalList);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself serves as the key object returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MonthView view = new MonthView(container.getContext());
        view.setAttrsBean(attrsBean);
        fill(view, position);
        // Recorded so that lesson updates can refill this page until destroyItem drops it.
        views.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        views.remove(position);
    }
}
