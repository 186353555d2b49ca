/*
 * Shows a range of months as horizontally paged month views, one page per month between a start
 * and an end {year, month} pair. Callers set the range with setStartEndDate and the first month
 * with setInitDate, then call init, which builds the adapter and the page listener. The navigation
 * methods and reset need init to have run first. The last clicked page and day live in
 * lastClickDate alongside the isReset flag, and every month refresh reads both to decide what to
 * highlight. Scrolling clears the highlight, and a page change that has settled is reported as
 * year, month and last clicked day.
 */
package com.zenvevio.chat.apad.widgets.newcalendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.CalenderListBean;
import com.zenvevio.chat.apad.widgets.newcalendar.bean.AttrsBean;
import com.zenvevio.chat.apad.widgets.newcalendar.listener.OnPagerChangeListener;
import com.zenvevio.chat.apad.widgets.newcalendar.listener.OnSingleChooseListener;
import com.zenvevio.chat.apad.widgets.newcalendar.utils.CalendarUtil;

import java.util.List;

public class NewCalendarView extends ViewPager {

    //记录最后点击的日期：[0] 为所在页的 position，[1] 为天
    private int[] lastClickDate = new int[2];
    /**
     * Page shown now; onPageSelected updates it last so pageChanged can compare the new position
     * with the old one.
     */
    private int currentPosition;
    /**
     * First month of the range as {year, month}; initAttr sets January 2017 until setStartEndDate
     * replaces it.
     */
    private int[] startDate;
    private int[] endDate;
    private CalendarPagerAdapter calendarPagerAdapter;
    private OnSingleChooseListener singleChooseListener;
    /**
     * Set by setInitDate; init reads its first two entries, so setInitDate must be called before
     * init.
     */
    private int[] initDate;
    /**
     * True after reset cleared the current highlight; refreshMonthView then shows no selection
     * until setIsReset(false) runs again.
     */
    private boolean isReset = false;
    /**
     * Handed to the adapter in init; holds showLastNext and the current start and end dates.
     */
    private AttrsBean mAttrsBean = new AttrsBean();
    private OnPagerChangeListener pagerChangeListener;
    /**
     * Number of month pages, computed in init.
     */
    private int count;

    public NewCalendarView(Context context) {
        this(context, null);
    }

    public NewCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setPadding(getResources().getDimensionPixelOffset(R.dimen.x57), getResources().getDimensionPixelOffset(R.dimen.x40), getResources().getDimensionPixelOffset(R.dimen.x57), getResources().getDimensionPixelOffset(R.dimen.x20));
        setBackgroundColor(Color.WHITE);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NewCalendarView);

        // getIndexCount only walks attributes actually given in XML, so an absent showLastNext
        // leaves AttrsBean's own default.
        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = ta.getIndex(i);
            switch (index) {
                case R.styleable.NewCalendarView_showLastNext:
                    boolean showLastNext = ta.getBoolean(index, true);
                    mAttrsBean.setShowLastNext(showLastNext);
                    break;
            }
        }
        ta.recycle();

        // Applied on every construction, so setStartEndDate must come after the constructor and
        // before init to take effect.
        startDate = new int[]{2017, 1};
        endDate = new int[]{2019, 12};
        mAttrsBean.setStartDate(startDate);
        mAttrsBean.setEndDate(endDate);
    }

    public void init() {
        int lastYear = endDate[0];
        int lastMonth = endDate[1];
        int startYear = startDate[0];
        int startMonth = startDate[1];
        // Both end months count: 2017/1 to 2019/12 gives (2019-2017)*12 + 12 - 1 + 1 = 36 pages.
        count = ((lastYear - startYear) * 12) + lastMonth - startMonth + 1;
        calendarPagerAdapter = new CalendarPagerAdapter(count);
        calendarPagerAdapter.setAttrsBean(mAttrsBean);
        setAdapter(calendarPagerAdapter);

        // Jumps to initDate's month without animation.
        currentPosition = CalendarUtil.dateToPosition(initDate[0], initDate[1], startDate[0], startDate[1]);
        setCurrentItem(currentPosition, false);

        addOnPageChangeListener(new OnPageChangeListener() {
            private boolean pageChanged;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //在page滚动时，对点击的某天进行重置
                reset();
            }

            @Override
            public void onPageSelected(int position) {
                // Records whether a different page was selected, so the idle state below reports
                // only real changes.
                pageChanged = currentPosition != position ? true : false;
                refreshMonthView(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a drag starts, stopTimer is called unless the page shown is the end month
                // of the range.
                if (pagerChangeListener != null && state == SCROLL_STATE_DRAGGING) {
                    int[] ints = CalendarUtil.positionToDate(currentPosition, startDate[0], startDate[1]);
                    if (ints[0] != endDate[0] || ints[1] != endDate[1]) {
                        pagerChangeListener.stopTimer();
                    }
                }
                // Once scrolling settles after a real change, the listener gets {year, month,
                // lastClickDate[1]}; the day is the last clicked one and may come from another
                // month.
                if (pagerChangeListener != null && pageChanged) {
                    if (state == SCROLL_STATE_IDLE) {
                        pageChanged = false;
                        int[] ints = CalendarUtil.positionToDate(currentPosition, startDate[0], startDate[1]);
                        pagerChangeListener.onPagerChanged(new int[]{ints[0], ints[1], lastClickDate[1]});
                    }
                }
            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes the first child's measured height plus vertical padding rather than
        // filling its parent; with no adapter or child, super's measurement stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getAdapter() != null) {
            MonthView view = (MonthView) getChildAt(0);
            if (view != null) {
                int measuredHeight = view.getMeasuredHeight() + getPaddingBottom() + getPaddingTop();
                int height = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
                setMeasuredDimension(widthMeasureSpec, height);
            }
        }
    }

    //刷新月布局
    private void refreshMonthView(int position) {
        // getViews may hold null for a page not yet created, hence the null check.
        MonthView view = (MonthView) calendarPagerAdapter.getViews().get(position);
        //未重置且 position 与 lastClickDate[0] 相同时，显示选中状态
        boolean select = !isReset && lastClickDate[0] == position;
        if (null != view) {
            view.refresh(lastClickDate[1], select);
        }
    }

    public void setIsReset(boolean isReset) {
        this.isReset = isReset;
    }

    public void setLastClickDay(int day) {
        // The day is recorded against the page shown now, not the page the day belongs to.
        lastClickDate[0] = currentPosition;
        lastClickDate[1] = day;
        setIsReset(false);
    }

    public void setOnSingleChooseListener(OnSingleChooseListener l) {
        this.singleChooseListener = l;
    }

    public OnSingleChooseListener getSingleChooseListener() {
        return singleChooseListener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener l) {
        this.pagerChangeListener = l;
    }

    public void setCourseCalListBean(List<CalenderListBean> list) {
        if (calendarPagerAdapter != null) {
            calendarPagerAdapter.setCourseCalListBean(list);
        }
    }

    public void today() {
        int year = CalendarUtil.getCurrentDate()[0];
        int month = CalendarUtil.getCurrentDate()[1];
        // Records today as the last click; on the same page it refreshes directly, otherwise
        // switching pages leaves the refresh to the page listener.
        int position = CalendarUtil.dateToPosition(year, month, startDate[0], startDate[1]);
        lastClickDate[0] = position;
        lastClickDate[1] = CalendarUtil.getCurrentDate()[2];
        setIsReset(false);
        if (position == currentPosition) {
            refreshMonthView(position);
        } else {
            setCurrentItem(position, false);
        }
    }

    //跳转到目标日期页
    private void toDestDate(int year, int month, int day, boolean select) {
        // With day 0 both the page and the day of the earlier click are kept; a nonzero day
        // records this page and day.
        int position = CalendarUtil.dateToPosition(year, month, startDate[0], startDate[1]);
        //day 为 0 时保留上次点击的日期
        if (day != 0) {
            lastClickDate[0] = position;
        }
        lastClickDate[1] = day != 0 ? day : lastClickDate[1];

        if (position == currentPosition) {
            // With select true, the target view is refreshed with the requested day directly,
            // bypassing the isReset rule that refreshMonthView applies.
            if (select) {
                MonthView view = (MonthView) calendarPagerAdapter.getViews().get(position);
                if (null != view) {
                    view.refresh(day, select);
                }
            } else {
                refreshMonthView(position);
            }
        } else {
            setCurrentItem(position, false);
            if (select) {
                // The view fetched after the switch may still be null if that page has not been
                // created yet.
                MonthView view = (MonthView) calendarPagerAdapter.getViews().get(position);
                if (null != view) {
                    view.refresh(day, select);
                }
            }

        }
    }

    public void toSomeDate(int year, int month, int day, boolean select) {
        toDestDate(year, month, day, select);
    }

    public NewCalendarView setInitDate(String date) {
        // Returns this so the call can be chained with setStartEndDate before init.
        this.initDate = CalendarUtil.strToArray(date);
        return this;
    }


    public NewCalendarView setStartEndDate(String startDate, String endDate) {
        this.startDate = CalendarUtil.strToArray(startDate);
        // A null start string falls back to January 1900 and a null end string to December 2049;
        // both also go into mAttrsBean.
        if (startDate == null) {
            this.startDate = new int[]{1900, 1};
        }
        this.endDate = CalendarUtil.strToArray(endDate);
        if (endDate == null) {
            this.endDate = new int[]{2049, 12};
        }
        mAttrsBean.setStartDate(this.startDate);
        mAttrsBean.setEndDate(this.endDate);
        return this;
    }

    public void reset() {
        // Needs init to have run; lastClickDate is kept, and only its highlight is suppressed
        // through isReset.
        MonthView view = (MonthView) calendarPagerAdapter.getViews().get(currentPosition);
        if (null == view) {
            return;
        }
        view.reset();
        setIsReset(true);
    }
}
