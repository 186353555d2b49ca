/*
 * Hosts the study data and mock test child fragments in one container. A two-segment tab bar or a
 * sticky StudyAssitEvent switches between them, using the same hide-then-add-or-show transaction
 * pattern. Around them it wires a teacher-share entry that requires login, a grade selector that
 * is visible only on the study data tab, and a red dot driven by a shared-preference flag and
 * refreshed on TeacherShareDotEvent. A search view can replace the tab bar and shows a blurred
 * snapshot of the content behind it.
 */
package com.zenvevio.chat.apad.mocktest

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.bean.StudyAssitEvent
import com.zenvevio.chat.apad.main.model.bean.TeacherShareDotEvent
import com.zenvevio.chat.apad.main.ui.activity.MainActivity
import com.zenvevio.chat.apad.mocktest.bean.SearchTestEvent
import com.zenvevio.chat.apad.mocktest.view.SearchView
import com.zenvevio.chat.apad.user.UserHelper
import com.zenvevio.chat.apad.utils.BlurUtil
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper
import com.zenvevio.chat.library.utils.KeyboardUtil
import com.zenvevio.chat.library.utils.SPUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyAssitMainFragment : BaseFragment() {

    /**
     * Null until the child is found by tag or first added. A non-null value makes the show methods
     * call show instead of add.
     */
    private var studyDataFragment: StudyDataFragment? = null
    private var mockTestFragment: MockTestFragment? = null
    override fun onViewCreatedFinish(view: View, savedInstanceState: Bundle?) {
        // Tab positions 0 and 1 follow this array order, and the when branches in onTabSelect and
        // onStudyAssitEvent depend on that order.
        getView()!!.findViewById<SegmentTabLayout>(R.id.tbStudyAssistMainSwtich)?.setTabData(arrayOf(getString(R.string.study_data), getString(R.string.mock_test_title)))
        getView()!!.findViewById<SegmentTabLayout>(R.id.tbStudyAssistMainSwtich)?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> {
                        showStudyDataFrg()
                    }
                    1 -> {
                        showMockTestFrg()
                    }
                }
                //年级选择只在学习资料页显示
                getView()!!.findViewById<LinearLayout>(R.id.llStudyDataGrade).visibility = if (position == 0) View.VISIBLE else View.GONE
            }

            override fun onTabReselect(position: Int) {
            }

        })
        // The simpleName tags used here must match the tags passed to tran.add below, or restored
        // children are not found and duplicates get added.
        studyDataFragment = childFragmentManager.findFragmentByTag(StudyDataFragment::class.java.simpleName) as? StudyDataFragment
        mockTestFragment = childFragmentManager.findFragmentByTag(MockTestFragment::class.java.simpleName) as? MockTestFragment
        // The bar and the container are set separately so that both start on study data.
        getView()!!.findViewById<SegmentTabLayout>(R.id.tbStudyAssistMainSwtich)?.setCurrentTab(0)
        showStudyDataFrg()
        getView()!!.findViewById<TextView>(R.id.tvTeacherShare)?.setOnClickListener {
            // The same analytics event is logged with a label for logged-in or logged-out. When
            // logged out, the cast to MainActivity throws if the host is any other activity.
            if (UserHelper.isLogin()) {
                AgentHelper.onEvent(activity, "ST_jf_lsfx", "已登录")
                TeacherSharePaperActivity.startTeacherSharePaper(context, 1)
            } else {
                AgentHelper.onEvent(activity, "ST_jf_lsfx", "未登录")
                (activity as MainActivity).showLoginDialog()
            }
        }
        getView()!!.findViewById<LinearLayout>(R.id.llStudyDataGrade)?.let { llStudyDataGrade ->
            llStudyDataGrade.setOnClickListener {
                AgentHelper.onEvent(context, "ST_jf_xxzl_xznj")
                // showStudyDataFrg above always assigns studyDataFragment, so the popup can open
                // after that call. It receives the row and its text and icon views so it can
                // update them.
                studyDataFragment?.let {
                    it.showPop(llStudyDataGrade, getView()!!.findViewById<TextView>(R.id.tvStudyDataGradeText), getView()!!.findViewById<ImageView>(R.id.ivStudyDataGrade))
                }
            }
        }
        //教师分享是否有小红点
        showTeacherShareDot()

        getView()!!.findViewById<SearchView>(R.id.searchView)?.setActivity(activity)
        getView()!!.findViewById<SearchView>(R.id.searchView)?.setFromWhere("mock_test")

        // A keyboard listener is registered on the activity each time the view is created. Hiding
        // the keyboard removes the blurred backdrop that showSearch sets.
        KeyboardUtil.setListener(activity, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            override fun keyBoardHide(height: Int) {
                getView()!!.findViewById<SearchView>(R.id.searchView)?.searchBg?.visibility = View.GONE
            }
        })
    }

    private fun showTeacherShareDot() {
        // The red dot follows this stored flag and is re-read on every TeacherShareDotEvent.
        if (SPUtils.getSpUtils().getBoolean("is_has_teacher_share")) {
            getView()!!.findViewById<TextView>(R.id.tvTeacherShareDot)?.visibility = View.VISIBLE
        } else {
            getView()!!.findViewById<TextView>(R.id.tvTeacherShareDot)?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_study_assit_main_fragment

    override fun useEventBus(): Boolean {
        return true
    }

    //开启搜索界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchTestEvent(event: SearchTestEvent) {
        // Only events from "mock_test" are handled, the value given to the search view by
        // setFromWhere. Type 0 opens search, type 2 brings back the tab bar, and other types are
        // ignored.
        if ("mock_test" == event.searchFrom) {
            if (event.searchType == 0) {
                showSearch()
            } else if (event.searchType == 2) {
                getView()!!.findViewById<SegmentTabLayout>(R.id.tbStudyAssistMainSwtich)?.visibility = View.VISIBLE
            }
        }

    }

    //刷新教师分享小红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teacherShareRefreshEvent(event: TeacherShareDotEvent) {
        showTeacherShareDot()
    }

    /**
     * The tab bar stays hidden until a type 2 SearchTestEvent shows it again.
     */
    private fun showSearch() {
        getView()!!.findViewById<SegmentTabLayout>(R.id.tbStudyAssistMainSwtich)?.visibility = View.GONE
        getView()!!.findViewById<SearchView>(R.id.searchView).showSearchViewState(true)
        // Snapshot of the child container, used as the search backdrop.
        val bitMap = BlurUtil.getDrawing(getView()!!.findViewById<FrameLayout>(R.id.flStudyAssistMainLayout))

        // A blur with radius 10 and a tint is used only from KitKat on and only when the snapshot
        // is not null. Otherwise the backdrop is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && bitMap != null) {
            getView()!!.findViewById<SearchView>(R.id.searchView)?.searchBg?.setImageBitmap(bitMap)
            BlurUtil.blurImageView(activity, getView()!!.findViewById<SearchView>(R.id.searchView).searchBg, 10f, activity!!.resources.getColor(R.color.colorWhite_2FFF))
        } else {
            getView()!!.findViewById<SearchView>(R.id.searchView)?.searchBg?.setBackgroundColor(activity!!.resources.getColor(R.color.transparent))
        }
    }

    /**
     * A new MockTestFragment gets come_from = "mock_test" before it is added, so it can read that
     * argument when created. An instance restored by tag keeps its own saved arguments.
     */
    private fun showMockTestFrg() {
        var tran = childFragmentManager.beginTransaction()
        hideAllFragments(tran)
        if (mockTestFragment == null) {
            var args = Bundle()
            args.putString("come_from", "mock_test")
            mockTestFragment = MockTestFragment()
            mockTestFragment!!.arguments = args
            tran.add(R.id.flStudyAssistMainLayout, mockTestFragment!!, MockTestFragment::class.java.simpleName)
        } else {
            tran.show(mockTestFragment!!)
        }
        tran.commitAllowingStateLoss()
    }

    private fun showStudyDataFrg() {
        var tran = childFragmentManager.beginTransaction()
        hideAllFragments(tran)
        if (studyDataFragment == null) {
            studyDataFragment = StudyDataFragment()
            tran.add(R.id.flStudyAssistMainLayout, studyDataFragment!!, StudyDataFragment::class.java.simpleName)
        } else {
            tran.show(studyDataFragment!!)
        }
        tran.commitAllowingStateLoss()
    }

    /**
     * This does the same refresh as teacherShareRefreshEvent, so both run for each
     * TeacherShareDotEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherShareDotEvent(event: TeacherShareDotEvent) {
        showTeacherShareDot()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStudyAssitEvent(event: StudyAssitEvent) {
        // The sticky event is removed so it is handled once. Switching here does not go through
        // onTabSelect, so the tab bar and the grade row are updated by hand to match. Positions
        // other than 0 and 1 do nothing.
        EventBusHelper.removeStickEvent(StudyAssitEvent::class.java)
        when (event.position) {
            0 -> {
                showStudyDataFrg()
                getView()!!.findViewById<SegmentTabLayout>(R.id.tbStudyAssistMainSwtich)?.setCurrentTab(0)
                getView()!!.findViewById<LinearLayout>(R.id.llStudyDataGrade)?.visibility = View.VISIBLE
            }
            1 -> {
                showMockTestFrg()
                getView()!!.findViewById<SegmentTabLayout>(R.id.tbStudyAssistMainSwtich)?.setCurrentTab(1)
                getView()!!.findViewById<LinearLayout>(R.id.llStudyDataGrade)?.visibility = View.GONE
            }
        }
    }


    /**
     * This hides every child that exists. The caller's show in the same transaction leaves only
     * the target visible.
     */
    private fun hideAllFragments(tran: FragmentTransaction) {
        studyDataFragment?.let {
            tran.hide(it)
        }
        mockTestFragment?.let {
            tran.hide(it)
        }
    }
}
