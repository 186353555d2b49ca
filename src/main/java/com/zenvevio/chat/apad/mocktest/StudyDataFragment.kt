/*
 * Shows a grid of study materials for a chosen grade and subject, with optional recommendations,
 * subject tabs and a grade picker. At view creation the fragment registers one binder per item
 * class and sets a 10-span grid, then asks the presenter for base info (grades, subjects,
 * recommends) and, if logged in, the bookshelf URL. The presenter calls back into the
 * StudyDataView overrides, which store the response, rebuild the flat item list with buildItems
 * and request the first subject's list. Tab taps from the in-list tabs or the sticky indicator,
 * grade picks from the popup, pull-to-refresh, load-more and EventBus events all go back through
 * the presenter. They share selectedGradeCode, selectedSubjectCode, studyDataBaseInfo and
 * studyDataListBean.
 */
package com.zenvevio.chat.apad.mocktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.bean.LoginSuccessEvent
import com.zenvevio.chat.apad.main.ui.activity.MainActivity
import com.zenvevio.chat.apad.mocktest.bean.StudyDataBaseInfo
import com.zenvevio.chat.apad.mocktest.bean.StudyDataDetailEvent
import com.zenvevio.chat.apad.mocktest.bean.StudyDataEmptyBean
import com.zenvevio.chat.apad.mocktest.bean.StudyDataListBean
import com.zenvevio.chat.apad.mocktest.bean.StudyDataTabsBean
import com.zenvevio.chat.apad.mocktest.bean.StudyDataTitleBean
import com.zenvevio.chat.apad.mocktest.binder.StudyDataEmptyBinder
import com.zenvevio.chat.apad.mocktest.binder.StudyDataListBinder
import com.zenvevio.chat.apad.mocktest.binder.StudyDataRecommendsBinder
import com.zenvevio.chat.apad.mocktest.binder.StudyDataTabsBinder
import com.zenvevio.chat.apad.mocktest.binder.StudyDataTitleBinder
import com.zenvevio.chat.apad.mocktest.presenter.StudyDataPresenter
import com.zenvevio.chat.apad.mocktest.view.StudyDataView
import com.zenvevio.chat.apad.user.UserHelper
import com.zenvevio.chat.apad.utils.MagicTabUtil
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity
import com.zenvevio.chat.apad.widgets.recyclerview.RcyStickyDecoration
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.utils.StringUtils
import com.zenvevio.chat.library.widgets.popup.EasyPopup
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyDataFragment : BaseMVPFragment<StudyDataPresenter>(), StudyDataView {
    private lateinit var smartRefreshWrapper: SmartRefreshWrapper

    /**
     * Subject texts in the same order as studyDataBaseInfo.subjects, so an indicator index from
     * onSelected is also an index into subjects.
     */
    private val listTabs = ArrayList<String>()
    /**
     * Copy of the recommends from the latest non-null base info response; it is cleared and
     * refilled on each one, never appended across responses.
     */
    private val localRecommends = mutableListOf<StudyDataBaseInfo.RecommendsBean>()

    /**
     * Stays null until initDecorationView runs, which only happens after a base info response with
     * recommends; before that the ?. calls on it do nothing.
     */
    private var fragmentContainerHelper: FragmentContainerHelper? = null
    private var tabViewDecoration: MagicIndicator? = null

    private var tabsView: View? = null
    private var tabsEmptyView: View? = null

    private var studyDataBaseInfo: StudyDataBaseInfo? = null
    private var studyDataListBean: StudyDataListBean? = null

    /**
     * Once set to true by either tab listener, nothing in this class sets it back to false. From
     * then on, list results go through notifyData instead of setItemData.
     */
    private var selectedPos = 0
    private var isTabChoose = false
    var gradeIsChange = true
    /**
     * 推荐条目数，用于决定悬浮头显示哪个视图
     */
    private var recommendsSize: Int = 0
    /**
     * An empty value makes onLoadMore skip the request.
     */
    private var selectedSubjectCode: String = ""
    /**
     * Stays null until the presenter delivers it; while null, scanBookshelf does nothing for a
     * logged-in user.
     */
    private var bookShelfUrl: String? = null

    /**
     * Empty on the first request. The first base info response fills it, and later responses never
     * overwrite a non-blank value.
     */
    var selectedGradeCode: String = ""
    var selectedGradeText: String = ""

    override fun injectComponent() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_study_data

    override fun useEventBus(): Boolean = true

    /**
     * smartRefreshWrapper is lateinit and is used by hideLoading and getStudyDataBaseInfo, so it
     * must be assigned before the first presenter request below. Binders and the layout manager
     * are set first so the first data set can be rendered.
     */
    override fun onViewCreatedFinish(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreatedFinish(rootView, savedInstanceState)
        AgentHelper.onEvent(context, "ST_jf_xxzl")
        initRecyclerViewRegister()
        initRecyclerViewLayoutManager()
        smartRefreshWrapper = SmartRefreshWrapper(
                requireView().findViewById<SmartRefreshLayout>(R.id.studyDataRefreshLayout),
                object : SmartRefreshWrapper.OnRefreshListener {
                    override fun onRefresh() {
                        // A pull-to-refresh clears the tabs binder's selection before reloading.
                        // It also reloads the bookshelf without the login check used at first
                        // load.
                        val tabsBinder =
                            requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyData)
                                .getBinder(2) as StudyDataTabsBinder?
                        if (tabsBinder != null) {
                            tabsBinder.resetSelectedPos()
                        }

                        presenter.getStudyDataBaseInfo(selectedGradeCode, false)
                        presenter.getStudyDataBookShelf()

                    }
                }, object : SmartRefreshWrapper.OnLoadMoreListener {
            override fun onLoadMore() {
                // Paging needs a subject, so nothing is requested until a subject code has been
                // set.
                if (!StringUtils.isBlank(selectedSubjectCode)) {
                    presenter.getStudyDataListMore(selectedGradeCode, selectedSubjectCode)
                }
            }
        })

        // Tapping the no-data view retries the base info request for the current grade.
        requireView().findViewById<LinearLayout?>(R.id.llStudyNoData)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                presenter.getStudyDataBaseInfo(selectedGradeCode, true)
            }

        })

        // With an empty selectedGradeCode, the grade comes from the response's selectedCode or the
        // fallback in getStudyDataBaseInfo.
        presenter.getStudyDataBaseInfo(selectedGradeCode, true)
        if (UserHelper.isLogin())
            presenter.getStudyDataBookShelf()
    }


    private fun initRecyclerViewLayoutManager() {
        // Ten spans per row; item widths are set by the lookup below.
        val gridLayoutManager = GridLayoutManager(context, 10)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Recommends take 5 spans (two per row), titles, tabs and the empty placeholder take
            // the full 10, and all other items take 2 (five per row). A position with no data, or
            // a missing list, also gets 2.
            override fun getSpanSize(position: Int): Int {
                requireView().findViewById<BaseMultiTypeRecyclerView?>(R.id.rcyStudyData)?.let {
                    if (it.data != null && it.data.size > position) when (requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyData).data[position]) {
                        is StudyDataBaseInfo.RecommendsBean -> {
                            return 5
                        }
                        is StudyDataTitleBean, is StudyDataTabsBean, is StudyDataEmptyBean -> return 10
                        else -> return 2
                    }
                }
                //默认返回2，即一行5个条目
                return 2
            }
        }
        requireView().findViewById<BaseMultiTypeRecyclerView?>(R.id.rcyStudyData)?.setManager(gridLayoutManager)

    }

    /**
     * Maps each item class produced by buildItems to its binder. The click listeners either open a
     * detail page through showStudyDetail or trigger a new presenter request.
     */
    private fun initRecyclerViewRegister() {
        requireView().findViewById<BaseMultiTypeRecyclerView?>(R.id.rcyStudyData)?.register(
            StudyDataTitleBean::class.java, StudyDataTitleBinder(context,
            object : StudyDataTitleBinder.ItemClickListener {
                override fun showHistory() {
                    AgentHelper.onEvent(context, "ST_jf_xxzl_ydls")
                    // The history fragment is added on top rather than replacing this one, and the
                    // back-stack entry lets Back remove it. commitAllowingStateLoss allows the
                    // commit even after state has been saved.
                    fragmentManager?.beginTransaction()?.apply {
                        add(StudyDataHistoryFragment(), "StudyDataHistoryFragment")
                        addToBackStack(null)

                        commitAllowingStateLoss()
                    }
                }

                // A logged-out user gets the login dialog; the cast here assumes the host is
                // MainActivity.
                override fun scanBookshelf() {
                    if (!UserHelper.isLogin()) {
                        (activity as MainActivity).showLoginDialog()
                    } else
                        bookShelfUrl?.let {
                            showStudyDetail("我的书架", it)
                        }
                }
            }))

        requireView().findViewById<BaseMultiTypeRecyclerView?>(R.id.rcyStudyData)?.register(
            StudyDataBaseInfo.RecommendsBean::class.java, StudyDataRecommendsBinder(context,
            object : StudyDataRecommendsBinder.ItemClickListener {
                override fun detail(recommendsBean: StudyDataBaseInfo.RecommendsBean?) {
                    if (recommendsBean != null) {
                        AgentHelper.onEvent(context, "ST_jf_xxzl_tjzl", recommendsBean.bookId.toString())
                    }
                    showStudyDetail(recommendsBean!!.bookName, recommendsBean.detailUrl)
                }
            }))


        requireView().findViewById<BaseMultiTypeRecyclerView?>(R.id.rcyStudyData)?.register(
            StudyDataTabsBean::class.java, StudyDataTabsBinder(context,
            object : StudyDataTabsBinder.ItemClickListener {
                // A tab picked inside the list updates the shared selection, moves the sticky
                // indicator to the same index without animation, and loads that subject's list.
                override fun selectedTab(clickPosition: Int, subjectsBean: StudyDataBaseInfo.SubjectsBean) {
                    AgentHelper.onEvent(context, "ST_jf_xxzl_xzxk")
                    selectedPos = clickPosition
                    isTabChoose = true
                    selectedSubjectCode = subjectsBean.code
                    fragmentContainerHelper?.handlePageSelected(selectedPos, false)
                    presenter.getStudyDataList(selectedGradeCode, subjectsBean.code)

                }
            }))
        requireView().findViewById<BaseMultiTypeRecyclerView?>(R.id.rcyStudyData)?.register(
            StudyDataListBean.DataBean::class.java, StudyDataListBinder(context,
            object : StudyDataListBinder.ItemClickListener {
                override fun showDetail(dataBean: StudyDataListBean.DataBean?) {
                    if (dataBean != null) {
                        AgentHelper.onEvent(context, "ST_jf_xxzl_zl", dataBean.bookId.toString())
                    }
                    showStudyDetail(dataBean!!.bookName, dataBean.detailUrl)

                }
            }))
        requireView().findViewById<BaseMultiTypeRecyclerView?>(R.id.rcyStudyData)?.register(
            StudyDataEmptyBean::class.java, StudyDataEmptyBinder(context))

    }

    /**
     * Runs once per fragment view: getStudyDataBaseInfo calls it only when tabsView was still null
     * before initDecorationView.
     */
    private fun initRecyclerViewDecoration() {
        requireView().findViewById<BaseMultiTypeRecyclerView?>(R.id.rcyStudyData)?.addDecoration(RcyStickyDecoration.Build()
                .setParentView(requireView().findViewById<FrameLayout>(R.id.flStudyDataSticky))
                .setListener(object : RcyStickyDecoration.onDecorationDrawListener {
                    // Every position reports the same location and group type, 0.
                    override fun getLocation(position: Int): Int {
                        return 0
                    }

                    override fun getGroupType(position: Int): Int {
                        return 0
                    }

                    // With 4 recommends, count is 5. Position 0 gets an empty FrameLayout,
                    // positions 1 to 5 (recommends and the second title) get the divider view, and
                    // position 6 onward (tabs and list items) gets the sticky tabs view. With no
                    // recommends, count is 0, so every position after 0 gets tabsView.
                    override fun getHeadView(position: Int): View {
                        val count = if (recommendsSize == 0) recommendsSize else recommendsSize + 1
                        return if (position == 0) {
                            FrameLayout(context!!)
                        } else if (position > count) tabsView!!
                        else tabsEmptyView!!
                    }
                })
                .setSpaceDimenRes(0)
                .build())

    }

    /**
     * Also stops the pull-to-refresh animation whenever the presenter ends loading.
     */
    override fun hideLoading() {
        super.hideLoading()
        smartRefreshWrapper.onRefreshComplete()
    }

    override fun showEmptyView() {
        requireView().findViewById<LinearLayout?>(R.id.llStudyNoData)?.visibility = View.VISIBLE
    }

    /**
     * Hides the no-data view and ends refresh first, then shows the view again if the response is
     * null. A null response leaves the stored base info and list unchanged.
     */
    override fun getStudyDataBaseInfo(studyDataBaseInfo: StudyDataBaseInfo?) {
        requireView().findViewById<LinearLayout>(R.id.llStudyNoData).visibility = View.GONE
        smartRefreshWrapper.onRefreshComplete()
        if(studyDataBaseInfo==null){
            requireView().findViewById<LinearLayout>(R.id.llStudyNoData).visibility = View.VISIBLE
            return
        }
        this.studyDataBaseInfo = studyDataBaseInfo
        localRecommends.clear()
        recommendsSize = 0
        if (studyDataBaseInfo.recommends != null && studyDataBaseInfo.recommends.size > 0) {
            localRecommends.addAll(studyDataBaseInfo.recommends)
            recommendsSize = studyDataBaseInfo.recommends.size
        }
        // The list is rebuilt at once from the new base info plus the previously stored
        // studyDataListBean; the subject list requested below replaces it later.
        requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyData).setItemData(buildItems())

        // The sticky header views are set up only when there are recommends, and the decoration is
        // added once.
        if (studyDataBaseInfo.recommends != null && studyDataBaseInfo.recommends.size > 0) {
            // Checked before initDecorationView, because that call inflates tabsView; checking
            // afterwards would never add the decoration.
            val firstDecoration = tabsView == null
            initDecorationView()
            if (firstDecoration)
                initRecyclerViewDecoration()
        }
        // A grade is picked only when none is selected yet. selectedGradeText is set only when the
        // response's selectedCode matches a grade code; with the fallback code it keeps its
        // previous value.
        if (StringUtils.isBlank(selectedGradeCode)) {
            selectedGradeCode = if (StringUtils.isBlank(studyDataBaseInfo.selectedCode)) {  //默认赋值初中
                "JUNIOR_MIDDLE_SCHOOL"
            } else {
                studyDataBaseInfo.selectedCode
            }

            studyDataBaseInfo.grades?.takeIf { it.size > 0 }?.forEach {
                if (!StringUtils.isBlank(studyDataBaseInfo.selectedCode) &&
                    (it.code == studyDataBaseInfo.selectedCode)
                ) {
                    selectedGradeText = it.text
                }

            }
        }
        // Each base info response selects the first subject and requests its list. Responses
        // without subjects leave selectedSubjectCode as it was.
        if (studyDataBaseInfo.subjects != null && studyDataBaseInfo.subjects.size > 0) {
            selectedSubjectCode = studyDataBaseInfo.subjects[0].code
            presenter.getStudyDataList(selectedGradeCode, studyDataBaseInfo.subjects[0].code)
        }
    }

    /**
     * Only stores the URL; scanBookshelf reads it when tapped.
     */
    override fun getStudyDataBookShelf(bookShelfUrl: String?) {
        this.bookShelfUrl = bookShelfUrl

    }

    /**
     * tabsView and tabsEmptyView are inflated once. The indicator inside tabsView is rebuilt on
     * every call so its tabs follow the current subjects.
     */
    private fun initDecorationView() {
        if (tabsView == null)
            tabsView = LayoutInflater.from(context).inflate(R.layout.binder_study_data_tab_decoration, RelativeLayout(context))
        tabsView?.let {
            tabViewDecoration = it.findViewById<MagicIndicator>(R.id.study_data_tabs)
            tabViewDecoration?.let {
                // The indicator is rebuilt on every call and gets the same listTabs instance.
                // buildItems clears and refills that list in place and never replaces it.
                fragmentContainerHelper = MagicTabUtil.initMagicTab(
                        it.context,
                        it,
                        listTabs,
                        object : MagicTabUtil.OnSelectedListener {
                            // pos indexes subjects. If subjects are missing, code is null,
                            // selectedSubjectCode becomes empty and load-more is skipped, yet the
                            // list request still goes out with that null code.
                            override fun onSelected(titleContainer: View, pos: Int) {
                                selectedPos = pos
                                isTabChoose = true
                                val code = studyDataBaseInfo?.subjects?.get(pos)?.code
                                selectedSubjectCode = if (StringUtils.isBlank(code)) "" else code.toString()
                                // Keeps the in-list tabs binder on the same index as the sticky
                                // indicator.
                                val tabsBinder =
                                    requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyData)
                                        .getBinder(2) as StudyDataTabsBinder?
                                if (tabsBinder != null) {
                                    tabsBinder.setSelectedPos(selectedPos)
                                }
                                presenter.getStudyDataList(selectedGradeCode, code)
                            }
                        })
                // Re-applies the stored selection after the rebuild, so the indicator does not
                // fall back to its first tab.
                fragmentContainerHelper?.handlePageSelected(selectedPos, false)

            }
        }

        if (tabsEmptyView == null)
            tabsEmptyView = LayoutInflater.from(context).inflate(R.layout.binder_study_data_tab_divide, RelativeLayout(context))

    }

    /**
     * Stores the result for buildItems, which also rebuilds the recommends, titles and tabs from
     * the stored base info.
     */
    override fun getStudyDataListSuccess(studyDataListBean: StudyDataListBean?) {
        this@StudyDataFragment.studyDataListBean = studyDataListBean

        if (isTabChoose)
            requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyData).notifyData(buildItems())
        else
            requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyData).setItemData(buildItems())
    }

    /**
     * Only appends the new page's data items; a null page adds nothing, and no empty placeholder
     * is added.
     */
    override fun getMoreStudyDataListSuccess(studyDataListBean: StudyDataListBean?) {
        //分页
        studyDataListBean?.data?.let {
            var data = BaseItems()
            data.addAll(it)
            requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyData).addItemRangeInserted(data)

        }
    }

    /**
     * Builds the items in this order: recommend title and recommends (only if any), a second
     * title, the tabs item, then the list items or one StudyDataEmptyBean. For example, 3
     * recommends and a list of 8 give 1+3+1+1+8 = 14 items. As a side effect, it refills listTabs.
     */
    private fun buildItems(): BaseItems {
        val data = BaseItems()
        studyDataBaseInfo?.let { info ->
            if (localRecommends.size > 0) {
                val recommendsTitleBean = StudyDataTitleBean()
                recommendsTitleBean.title = "为你推荐"
                recommendsTitleBean.isShowSubMenu = true
                recommendsTitleBean.defaultGrade = selectedGradeText

                data.add(recommendsTitleBean)
                data.addAll(localRecommends)
            }

            val titleBean = StudyDataTitleBean()
            titleBean.title = "精选资料"
            // The grade sub-menu goes on the first title: the recommend title when there are
            // recommends, otherwise this one.
            titleBean.isShowSubMenu = !(info.recommends != null && info.recommends.size > 0)
            titleBean.defaultGrade = selectedGradeText

            data.add(titleBean)
            data.add(StudyDataTabsBean().apply {
                subjects = info.subjects
            })

            // Cleared and refilled in place, because MagicTabUtil was given this same list
            // instance.
            listTabs.clear()
            info.subjects?.takeIf { it != null }?.forEach {
                listTabs.add(it.text)
            }
        }

        // A missing list result or an empty data list both give a single full-width empty
        // placeholder.
        studyDataListBean?.run {
            if (this.data != null && this.data.size != 0)
                data.addAll(this.data)
            else
                data.add(StudyDataEmptyBean())
        } ?: run { data.add(StudyDataEmptyBean()) }

        return data
    }

    /**
     * A logged-out user gets the login dialog only when the host is a MainActivity. A logged-in
     * user with a blank URL gets nothing.
     */
    private fun showStudyDetail(title: String?, url: String?) {
        if (!UserHelper.isLogin()) {
            activity?.takeIf { it is MainActivity }?.run {
                (this as MainActivity).showLoginDialog()
            }
        } else
            if (!StringUtils.isBlank(url))
                HomeworkWebViewActivity.startCommon(context, title, url)
    }

    /**
     * Shows the grade list under anchorView and turns the arrow 180 degrees while it is open. On
     * dismiss, the label is set to selectedGradeText and the arrow is reset.
     */
    fun showPop(anchorView: View, textView: TextView, ivStudyDataGrade: ImageView) {

        //创建实例
        val pop = EasyPopup(context)
        pop.setBackgroundDimEnable(true)

        //设置布局
        val view = LayoutInflater.from(context).inflate(R.layout.popup_study_data_grade, null)
        val gradeFilterLayout = view.findViewById<View>(R.id.ll_study_data_grade_filter)
        initPopupView(gradeFilterLayout, pop)

        pop.setContentView(view)
        pop.setFocusAndOutsideEnable(true)
        pop.setBackgroundDimEnable(false)
        pop.createPopup().showAtAnchorView(anchorView, 2, 0, 0, 0)
        ivStudyDataGrade.rotation = 180f
        pop.setOnDismissListener {
            textView.text = selectedGradeText
            ivStudyDataGrade.rotation = 0f
        }

    }

    /**
     * Adds one row per grade. The row matching selectedGradeCode gets the highlight color and the
     * others get the plain text color.
     */
    private fun initPopupView(view: View, pop: EasyPopup) {
        val linearLayout = view as LinearLayout
        studyDataBaseInfo?.grades?.takeIf { it != null }?.run {
            for (position in this.indices) {
                val textView = layoutInflater.inflate(R.layout.study_data_grade_item, null) as TextView
                val tvFilter = textView.findViewById<TextView>(R.id.tv_study_data_grade_item_text)
                tvFilter.text = this[position].text
                activity?.let {
                    tvFilter.setTextColor(ContextCompat.getColor(
                        it,
                        if (this[position].code == selectedGradeCode) R.color.color_FF5E61 else R.color.color_333333
                    ))
                }
                tvFilter.setOnClickListener {
                    // Tapping the grade that is already selected does nothing and leaves the popup
                    // open.
                    if (selectedGradeText != tvFilter.text.toString()) {
                        if (this[position].text == tvFilter.text.toString()) {
                            gradeIsChange = true
                            selectedGradeCode = this[position].code
                            selectedGradeText = this[position].text
                        }

                        // A new grade clears the tab selection and reloads base info for that
                        // grade. Because selectedGradeCode is now non-blank, getStudyDataBaseInfo
                        // keeps this choice.
                        val tabsBinder =
                            requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyData)
                                .getBinder(2) as StudyDataTabsBinder?
                        if (tabsBinder != null) {
                            tabsBinder.resetSelectedPos()
                        }
                        presenter.getStudyDataBaseInfo(selectedGradeCode, true)
                        pop.dismiss()
                    }
                }
                linearLayout.addView(textView)

            }
        }
    }


    /**
     * Delivered on the main thread; it opens an item chosen elsewhere, such as the history page,
     * with the same login and URL checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun studyDataDetailEvent(event: StudyDataDetailEvent) {
        showStudyDetail(event.studyDataHistoryBean.bookName, event.studyDataHistoryBean.detailUrl)
    }

    /**
     * After a login, reloads base info for the current grade and fetches the bookshelf URL, which
     * the initial load skipped while logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginSuccessEventEvent(event: LoginSuccessEvent) {
        presenter.getStudyDataBaseInfo(selectedGradeCode,true)
        presenter.getStudyDataBookShelf()

    }
}
