/*
 * Switches one container between a course-list child fragment and a calendar child fragment, and
 * shows or hides a call-teacher link. Tab taps and a sticky GoCourseEvent both lead to
 * showCourseListFrg or showCalendarFrg, which hide any existing child and then add or show the
 * chosen one in a single transaction. The two fragment fields are shared state and are looked up
 * by tag before the first show. A TeacherInfoEvent shows the link only when both name and phone
 * are non-blank.
 */
package com.zenvevio.chat.apad.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.bean.GoCourseEvent
import com.zenvevio.chat.apad.bean.TeacherInfoEvent
import com.zenvevio.chat.apad.course.ui.CallTeacherDialog
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper
import com.zenvevio.chat.library.utils.StringUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCourseMainFragment : BaseFragment() {
    /**
     * Null until found by tag or first created; once set, the instance has been added to
     * childFragmentManager, so later switches only show or hide it.
     */
    private var courseListFragment: MyCourseFragment? = null
    private var calendarFragment: NeedCourseFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_course_main_fragment
    }

    override fun onViewCreatedFinish(v: View?, savedInstanceState: Bundle?) {
        view!!.findViewById<SegmentTabLayout>(R.id.tbCourseMainSwtich)?.setTabData(arrayOf(getString(R.string.lesson_list), getString(R.string.lesson_calendar)))
        view!!.findViewById<SegmentTabLayout>(R.id.tbCourseMainSwtich)?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                AgentHelper.onEvent(this@MyCourseMainFragment.context, "ST_kc_stqh")
                when (position) {
                    0 -> {
                        showCourseListFrg()
                    }
                    1 -> {
                        showCalendarFrg()
                    }
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        // Puts the indicator on the list tab to match the child shown at the end of this method.
        view!!.findViewById<SegmentTabLayout>(R.id.tbCourseMainSwtich)?.currentTab = 0
        // After recreation the manager already holds the children under these tags, and leaving
        // the fields null would make the show methods add a second instance.
        courseListFragment = childFragmentManager.findFragmentByTag(MyCourseFragment.TAG) as? MyCourseFragment
        calendarFragment = childFragmentManager.findFragmentByTag(NeedCourseFragment.TAG) as? NeedCourseFragment
        showCourseListFrg()
    }

    /**
     * 显示课程列表模式
     */
    private fun showCourseListFrg() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Hidden children stay added and keep their state, so only one is visible without
        // recreating either.
        hideAllFragments(transaction)
        if (courseListFragment == null) {
            courseListFragment = MyCourseFragment()
            transaction.add(R.id.flCourseMainLayout, courseListFragment!!, MyCourseFragment.TAG)
        } else {
            transaction.show(courseListFragment!!)
        }
        // Lets the switch commit even after state was saved, at the cost that it may not survive a
        // restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 日历模式
     */
    private fun showCalendarFrg() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        hideAllFragments(transaction)
        if (calendarFragment == null) {
            calendarFragment = NeedCourseFragment()
            transaction.add(R.id.flCourseMainLayout, calendarFragment!!, NeedCourseFragment.TAG)
        } else {
            transaction.show(calendarFragment!!)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * A child that was never created is skipped, because hide needs an instance.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        if (null != courseListFragment) transaction.hide(courseListFragment!!)
        if (null != calendarFragment) transaction.hide(calendarFragment!!)
    }

    /**
     * Sticky delivery hands over an event posted before registration; removing it keeps it from
     * replaying later. Position 1 selects the calendar tab and shows NeedCourseFragment, while any
     * position other than 0 or 1 moves the tab but switches no child.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMainSetTabEventEvent(event: GoCourseEvent) {
        EventBusHelper.removeStickEvent(GoCourseEvent::class.java)
        view!!.findViewById<SegmentTabLayout>(R.id.tbCourseMainSwtich)?.currentTab = event.position
        if (event.position == 0) {
            showCourseListFrg()
        } else if (event.position == 1) {
            showCalendarFrg()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherInfoEvent(event: TeacherInfoEvent) {
        // Both values are required: a phone with a blank name still hides the text and the icon.
        if (StringUtils.isBlank(event.teacherName) || StringUtils.isBlank(event.teacherPhone)) {
            view!!.findViewById<TextView>(R.id.tvCallTeacher)?.visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.ivIconCallTeacher)?.visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tvCallTeacher)?.visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.ivIconCallTeacher)?.visibility = View.VISIBLE
            // The listener captures this event, so each new event replaces it and the dialog shows
            // the latest name and phone.
            view!!.findViewById<TextView>(R.id.tvCallTeacher)?.setOnClickListener {
                object : CallTeacherDialog(context) {
                    override fun setUiBeforShow() {
                        super.setUiBeforShow()
                        AgentHelper.onEvent(context, "ST_kc_lxbzr")
                        setTeacherInfo(event.teacherName, event.teacherPhone)
                    }
                }.show()
            }
        }

    }

    override fun useEventBus(): Boolean {
        return true
    }
}
