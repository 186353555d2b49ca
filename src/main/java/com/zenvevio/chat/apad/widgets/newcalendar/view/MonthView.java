/*
 * Lays out one month as a grid of day cells, seven per row and six rows tall, with one cell per
 * DateBean and child index matching list index. setAttrsBean must be called before setDateList,
 * which reads mAttrsBean to decide whether days of the neighbouring months get real cells or blank
 * placeholders. Current-month cells show up to three lesson subjects found by a zero-padded
 * year-month-day key. Clicking such a cell moves or toggles the single highlight through
 * setDayColor and reports it to the parent NewCalendarView's single-choose listener. refresh and
 * reset let outside code move or clear that same highlight.
 */
package com.zenvevio.chat.apad.widgets.newcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.CalenderListBean;
import com.zenvevio.chat.apad.course.model.bean.LessonBean;
import com.zenvevio.chat.apad.widgets.newcalendar.bean.AttrsBean;
import com.zenvevio.chat.apad.widgets.newcalendar.bean.DateBean;
import com.zenvevio.chat.apad.widgets.newcalendar.listener.OnSingleChooseListener;
import com.zenvevio.chat.apad.widgets.newcalendar.utils.CalendarUtil;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;

import java.util.List;

/**
 * <一个月view>
 */
public class MonthView extends ViewGroup {
    /**
     * Cell that currently has, or last had, the selected look; the click handler, refresh and
     * reset all read and replace it.
     */
    private View lastClickedView;
    private Context mContext;
    /**
     * Also the index of the first current-month cell, which findDestView uses as the start of its
     * search.
     */
    private int lastMonthDays;//上个月的最后几天
    /**
     * Set by the caller, not counted here; findDestView uses it to reach the last current-month
     * cell.
     */
    private int currentMonthDays;
    /**
     * Count of trailing type-2 cells, which findDestView leaves out of its search.
     */
    private int nextMonthDays;
    /**
     * True while lastClickedView shows the selected look; a second click on the same cell reads it
     * to switch the look off.
     */
    private boolean isClicked = false;
    private AttrsBean mAttrsBean;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        setBackgroundColor(Color.WHITE);
    }

    /**
     * @param mDatas 每一天
     */
    public void setDateList(List<DateBean> mDatas, int currentMonthDays, List<CalenderListBean> calenderListBeanList) {
        // Clearing the children first keeps each child's index equal to its position in mDatas,
        // which onLayout and findDestView depend on.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // The counters restart on every call because the loop below increments them once per
        // matching date.
        lastMonthDays = 0;
        nextMonthDays = 0;
        this.currentMonthDays = currentMonthDays;
        for (int i = 0; i < mDatas.size(); i++) {
            final DateBean date = mDatas.get(i);
            // Type 0 cells are counted as previous-month days; when they are hidden, an empty View
            // still fills the slot so later days keep their grid column.
            if (date.getType() == 0) {
                lastMonthDays++;
                if (!mAttrsBean.isShowLastNext()) {
                    View view = new View(mContext);
                    addView(view, i);
                    continue;
                }
            }
            if (date.getType() == 2) {
                nextMonthDays++;
                if (!mAttrsBean.isShowLastNext()) {
                    View view = new View(mContext);
                    addView(view, i);
                    continue;
                }
            }
            LayoutInflater flater = LayoutInflater.from(mContext);
            ViewHodel hodel;
            View view = flater.inflate(R.layout.item_month_layout, null);
            hodel = new ViewHodel();
            hodel.solarTv = view.findViewById(R.id.solar_day);
            hodel.signFlag = view.findViewById(R.id.click_flag);
            hodel.courseNameTv = view.findViewById(R.id.couse_name);
            // Today is detected by comparing year, month and day with CalendarUtil.getCurrentDate;
            // only that cell shows the flag and gets the EF4C4F text colour.
            hodel.signFlag.setVisibility(CalendarUtil.getCurrentDate()[0] == date.getSolar()[0] && CalendarUtil.getCurrentDate()[1] == date.getSolar()[1] && CalendarUtil.getCurrentDate()[2] == date.getSolar()[2] ? View.VISIBLE : View.GONE);
            hodel.solarTv.setTextColor(CalendarUtil.getCurrentDate()[0] == date.getSolar()[0] && CalendarUtil.getCurrentDate()[1] == date.getSolar()[1] && CalendarUtil.getCurrentDate()[2] == date.getSolar()[2]
                    ? getResources().getColor(R.color.color_EF4C4F) : getResources().getColor(R.color.color_333333));
            if (CalendarUtil.getCurrentDate()[0] == date.getSolar()[0] && CalendarUtil.getCurrentDate()[1] == date.getSolar()[1] && CalendarUtil.getCurrentDate()[2] == date.getSolar()[2]) {
                // setDayColor reads this tag to restore today's colours when the cell is
                // deselected.
                hodel.solarTv.setTag("today");
            }
            // Neighbouring-month days always get the CCCCCC text colour, overriding the today
            // colour set above.
            if (date.getType() == 0 || date.getType() == 2) {
                hodel.solarTv.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
            }
            hodel.solarTv.setText(String.valueOf(date.getSolar()[2]));

            String month = date.getSolar()[1] + "";
            String day = date.getSolar()[2] + "";

            List<LessonBean> lessonList = null;
            // Lessons are matched only for current-month cells and only when a list is given;
            // single digits are padded, so month 3 and day 5 become "03" and "05" in the key.
            if (date.getType() != 0 && date.getType() != 2 && !ListUtils.isEmpty(calenderListBeanList)) {
                StringBuilder dateBuff = new StringBuilder();
                dateBuff.append(date.getSolar()[0]).append("-");
                if (month.length() == 1) {
                    dateBuff.append("0").append(month).append("-");
                } else {
                    dateBuff.append(month).append("-");
                }
                if (day.length() == 1) {
                    dateBuff.append("0").append(day);
                } else {
                    dateBuff.append(day);
                }
                String time = dateBuff.toString();
                // The first bean whose date equals the key wins; the "hasCourse" tag lets
                // setDayColor put the course background back after deselection.
                for (CalenderListBean bean : calenderListBeanList) {
                    if (time.equals(bean.getDate())) {
                        hodel.courseNameTv.setTag("hasCourse");
                        view.setBackgroundResource(R.drawable.img_bg_calendar_default);
                        lessonList = bean.getLessons();
                        break;
                    }
                }
                if (!ListUtils.isEmpty(lessonList)) {
                    StringBuffer sb = new StringBuffer();
                    // At most three rows are written, and the third is always "..." rather than a
                    // name; a subject longer than two characters keeps only its first two, and a
                    // null lesson adds an empty row.
                    for (int j = 0; j < Math.min(3, lessonList.size()); j++) {
                        String courseName = lessonList.get(j) != null ? lessonList.get(j).getSubject() : "";
                        if (lessonList.get(j) != null && !StringUtils.isBlank(lessonList.get(j).getSubject()) && lessonList.get(j).getSubject().length() > 2) {
                            courseName = lessonList.get(j).getSubject().substring(0, 2);
                        }
                        sb.append(j == 2 ? "..." : courseName + "\n");
                    }
                    hodel.courseNameTv.setText(sb);
                    sb.delete(0, sb.length());
                }
            }
            // Only current-month cells carry their day number as a tag, which findDestView casts
            // to Integer and compares.
            if (date.getType() == 1) {
                view.setTag(date.getSolar()[2]);
            }
            // Copies kept for the click handler, which runs after this loop has moved on.
            final int pos = i;
            final List<CalenderListBean> finalSubCourses = calenderListBeanList;
            final String finalMonth = month;
            final String finalDay = day;
            view.setOnClickListener(new OnClickListener() {
                private OnSingleChooseListener listener;

                @Override
                public void onClick(View v) {
                    // Only type-1 cells react; the day number is first recorded on the parent,
                    // which is assumed to be a NewCalendarView.
                    int currDay = date.getSolar()[2];
                    NewCalendarView cy = (NewCalendarView) getParent();
                    this.listener = cy.getSingleChooseListener();
                    if (date.getType() == 1) {
                        cy.setLastClickDay(currDay);
                        // Three cases: a repeat click on the highlighted cell toggles it; a click
                        // on another cell restores the old one and highlights the new one; the
                        // first click just highlights.
                        if (lastClickedView != null) {
                            if (lastClickedView == v) {
                                if (isClicked) {
                                    //重置之前点击的
                                    setDayColor(v, 0);
                                    isClicked = false;
                                } else {
                                    setDayColor(v, 1);
                                    lastClickedView = v;
                                    isClicked = true;
                                }
                            } else {
                                setDayColor(lastClickedView, 0);
                                setDayColor(v, 1);
                                lastClickedView = v;
                                isClicked = true;
                            }
                        } else {
                            setDayColor(v, 1);
                            lastClickedView = v;
                            isClicked = true;
                        }
                        if (listener != null) {
                            // With no course list, the listener is not called at all.
                            if (finalSubCourses == null) {
                                return;
                            }
                            List<LessonBean> lessonListTemp = null;
                            StringBuilder dateBuff = new StringBuilder();
                            dateBuff.append(date.getSolar()[0]).append("-");
                            if (finalMonth.length() == 1) {
                                dateBuff.append("0").append(finalMonth).append("-");
                            } else {
                                dateBuff.append(finalMonth).append("-");
                            }
                            if (finalDay.length() == 1) {
                                dateBuff.append("0").append(finalDay);
                            } else {
                                dateBuff.append(finalDay);
                            }
                            String startTime = dateBuff.toString();
                            for (CalenderListBean bean : finalSubCourses) {
                                if (bean != null && startTime.equals(bean.getDate())) {
                                    lessonListTemp = bean.getLessons();
                                    break;

                                }
                            }
                            // Passes the cell, its grid index, its DateBean and whether it is now
                            // selected, which is false after a toggle-off.
                            listener.onSingleChoose(v, pos, date, isClicked);
                        }
                    }
                }
            });
            // Inserting at index i keeps the child order identical to the data order.
            addView(view, i);
        }
        requestLayout();
    }

    /**
     * Type 0 restores the unselected look from the "hasCourse" and "today" tags; type 1 applies
     * the selected background and white text; other values change nothing. It looks up three ids,
     * so it expects a cell inflated from item_month_layout.
     */
    private void setDayColor(View view, int backgroundType) {
        TextView solarTv = view.findViewById(R.id.solar_day);
        TextView nameCouseTv = view.findViewById(R.id.couse_name);
        View signFlag = view.findViewById(R.id.click_flag);
        if (backgroundType == 0) {
            view.setBackgroundResource("hasCourse".equals(nameCouseTv.getTag()) ? R.drawable.img_bg_calendar_default : 0);
            nameCouseTv.setTextColor(getResources().getColor(R.color.color_666666));
            solarTv.setTextColor("today".equals(solarTv.getTag()) ? getResources().getColor(R.color.color_EF4C4F) : getResources().getColor(R.color.color_333333));
            signFlag.setBackground("today".equals(solarTv.getTag()) ? getResources().getDrawable(R.drawable.bg_round_ef4c4f) : getResources().getDrawable(R.drawable.bg_round_white_5dp));
        } else if (backgroundType == 1) {
            view.setBackgroundResource(R.drawable.img_bg_calendar_selected);
            nameCouseTv.setTextColor(Color.WHITE);
            solarTv.setTextColor(Color.WHITE);
            signFlag.setBackground(getResources().getDrawable(R.drawable.bg_round_white_5dp));
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cell width is a seventh of the width and height is that width divided by 1.16,
        // truncated: width 700 gives 100 by 86, and a total height of 516 plus the bottom padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpec = width / 7;
        int heightSpec = (int) (widthSpec / 1.16);
        setMeasuredDimension(width, 6 * heightSpec + getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            childView.measure(MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Guard needed because the cell size is read from child 0.
        if (getChildCount() == 0) {
            return;
        }
        // All cells share child 0's measured size; cell i goes to column i % 7 and row i / 7, so i
        // = 9 sits at left 2*width, top height, with no padding offset.
        View child = getChildAt(0);
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            int widthSpace = (i % 7) * width;
            int headSpace = i / 7 * height;
            View childView = getChildAt(i);
            childView.layout(widthSpace, headSpace, widthSpace + width, headSpace + height);
        }
    }

    /**
     * 刷新指定的天
     **/
    public void refresh(int day, boolean isChoose) {
        // The old highlight is always cleared; with isChoose false the method ends with nothing
        // selected.
        if (lastClickedView != null) {
            setDayColor(lastClickedView, 0);
        }
        isClicked = false;
        if (!isChoose) {
            return;
        }
        // findDestView may substitute the month's last day, or return null, in which case nothing
        // is highlighted.
        View childAt = findDestView(day);
        if (childAt == null) {
            return;
        }
        setDayColor(childAt, 1);
        lastClickedView = childAt;
        isClicked = true;
        invalidate();


    }


    /**
     * Unlike refresh, this also forgets lastClickedView, so the next click takes the first-click
     * path.
     */
    public void reset() {
        if (lastClickedView != null) {
            setDayColor(lastClickedView, 0);
            lastClickedView = null;
        }
        invalidate();

    }


    /**
     * Holds a new cell's three inner views only while setDateList fills them.
     */
    private static class ViewHodel {
        private TextView solarTv;
        private View signFlag;
        private TextView courseNameTv;
    }

    /**
     * 查找指定天的view，找不到时取本月最后一天
     **/
    private View findDestView(int day) {
        // Searches only current-month indexes: with 3 leading and 2 trailing cells among 35,
        // indexes 3 to 32 are checked, and with 30 current days a missing day falls back to index
        // 30 + 3 - 1 = 32.
        View view = null;
        for (int i = lastMonthDays; i < getChildCount() - nextMonthDays; i++) {
            View childAt = getChildAt(i);

            if ((Integer) childAt.getTag() == day) {
                view = getChildAt(i);
                break;

            }
        }

        if (view == null) {
            view = getChildAt(currentMonthDays + lastMonthDays - 1);
        }

        // A cell tagged -1 counts as not found and yields null.
        if ((Integer) view.getTag() == -1) {
            return null;
        }
        return view;
    }


    /**
     * Must be set before setDateList, which reads it for each neighbouring-month date.
     */
    public void setAttrsBean(AttrsBean attrsBean) {
        this.mAttrsBean = attrsBean;

    }
}
