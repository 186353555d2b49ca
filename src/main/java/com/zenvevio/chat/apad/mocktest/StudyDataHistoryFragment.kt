/*
 * Shows a list of study-data history entries in a dialog fragment that sits as a full-height panel
 * on the right edge and slides in and out from the right. History is requested from the presenter
 * with argument true on every resume, on pull-to-refresh and on a tap of the empty-state panel.
 * The presenter answers through getHistoryList, which switches between the list and the empty
 * panel and fills the recycler view. Tapping an item logs an analytics event and posts a
 * StudyDataDetailEvent on the event bus. onViewCreatedFinish must run before hideLoading, since
 * hideLoading uses the lateinit refresh wrapper set there.
 */
package com.zenvevio.chat.apad.mocktest

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.mocktest.bean.StudyDataDetailEvent
import com.zenvevio.chat.apad.mocktest.bean.StudyDataHistoryBean
import com.zenvevio.chat.apad.mocktest.binder.StudyDataHistoryBinder
import com.zenvevio.chat.apad.mocktest.presenter.StudyDataHistoryPresenter
import com.zenvevio.chat.apad.mocktest.view.StudyDataHistoryView
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPDialogFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper
import com.zenvevio.chat.library.widgets.recyclerview.HorizontalDividerItemDecoration
import com.zenvevio.chat.library.widgets.recyclerview.VerticalDividerItemDecoration
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView

class StudyDataHistoryFragment : BaseMVPDialogFragment<StudyDataHistoryPresenter>(), StudyDataHistoryView {

    /**
     * Assigned only in onViewCreatedFinish; a hideLoading call before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var smartRefreshWrapper: SmartRefreshWrapper

    override fun injectComponent() {
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_study_data_history
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Applies the transparent status-bar setup to the dialog window before the base class
        // builds the view.
        setTranslucentStatus()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Window size and gravity are set here, once the dialog window exists, so the dialog becomes a
     * right-side panel instead of a centred box.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.let {
            it.gravity = Gravity.END
            it.width = resources.getDimensionPixelOffset(R.dimen.x470)
            it.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Writing the attributes back is what pushes the changed gravity and size to the window;
        // changing the params object alone does not update it.
        window?.attributes = params
    }

    /**
     * Only the enter flag is used: true gives the slide-in animation, false gives slide-out,
     * whatever transit and nextAnim are.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_in_right)
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_out_right)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed each time the fragment comes back to
        // the foreground.
        presenter.getStudyDataHistory(true)
    }

    override fun onViewCreatedFinish(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedFinish(view, savedInstanceState)
        // Registers the item binder before any data can reach the recycler view through
        // getHistoryList.
        initRecyclerViewRegister()
        initRecyclerViewLayoutManager()
        requireView().findViewById<LinearLayout>(R.id.llHistoryNoData)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.getStudyDataHistory(true)
                }
            })
        }

        requireView().findViewById<ImageView>(R.id.ivHistoryClose)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
        }
        // The load-more listener does nothing and load-more is turned off below, so
        // pull-to-refresh is the only gesture that reloads.
        smartRefreshWrapper = SmartRefreshWrapper(
                requireView().findViewById(R.id.historyRefreshLayout),
                object : SmartRefreshWrapper.OnRefreshListener {
                    override fun onRefresh() {
                        presenter.getStudyDataHistory(true)
                    }
                },
                object : SmartRefreshWrapper.OnLoadMoreListener {
                    override fun onLoadMore() {
                    }
                })

        smartRefreshWrapper.setEnableLoadmore(false)
    }

    private fun initRecyclerViewLayoutManager() {
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyDataHistory)?.apply {
            setManager(linearLayoutManager)
        }

        // Decorations are added only when none exist; without this check each call would stack two
        // more white dividers on the same RecyclerView.
        if (requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyDataHistory).itemDecorationCount == 0) {
            // White x5-sized dividers act as spacing between items; context!! throws if the
            // fragment is detached.
            val leftPadding = VerticalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context!!, R.color.white))
                    .size(resources.getDimensionPixelOffset(R.dimen.x5))
                    .build()

            requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyDataHistory).apply {
                addItemDecoration(leftPadding)
            }

            val topPadding = HorizontalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context!!, R.color.white))
                    .size(resources.getDimensionPixelOffset(R.dimen.x5))
                    .build()
            requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyDataHistory).apply {
                addItemDecoration(topPadding)
            }
        }
    }

    private fun initRecyclerViewRegister() {
        requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyDataHistory)
                ?.register(StudyDataHistoryBean::class.java, StudyDataHistoryBinder(context, object : StudyDataHistoryBinder.ItemClickListener {
                    override fun showDetail(item: StudyDataHistoryBean) {
                        // Logs the item's bookId as a string with the event, then hands the whole
                        // item to listeners of StudyDataDetailEvent.
                        AgentHelper.onEvent(context, "ST_jf_xxzl_ydls_zl", item.bookId.toString())
                        EventBusHelper.post(StudyDataDetailEvent(item))
                    }
                }))
    }

    /**
     * Ends the pull-to-refresh animation together with the base loading view.
     */
    override fun hideLoading() {
        super.hideLoading()
        smartRefreshWrapper.onRefreshComplete()
    }

    /**
     * With 3 items, the refresh layout and title show, the no-data panel hides and the list is
     * replaced; with 0 items, only the no-data panel shows and the adapter keeps its previous
     * items in the hidden list.
     */
    override fun getHistoryList(data: MutableList<StudyDataHistoryBean>) {
        requireView().findViewById<SmartRefreshLayout>(R.id.historyRefreshLayout)?.visibility = if (data.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvStudyDataHistory)?.visibility = if (data.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.llHistoryNoData)?.visibility = if (data.size > 0) View.GONE else View.VISIBLE

        if (data.size > 0) {
            requireView().findViewById<BaseMultiTypeRecyclerView>(R.id.rcyStudyDataHistory).apply {
                setItemData(this@StudyDataHistoryFragment.toBaseItems(data))
            }
        }
    }

    /**
     * Copies the beans into a new BaseItems, the type the multi-type recycler view takes.
     */
    private fun toBaseItems(list: MutableList<StudyDataHistoryBean>): BaseItems {
        var items = BaseItems()
        items.addAll(list)
        return items
    }

    /**
     * From Lollipop on, content is laid out under a transparent status bar; on KitKat only the
     * translucent-status flag is set; on older versions nothing changes.
     */
    private fun setTranslucentStatus() {
        val window = dialog?.window
        window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                this.statusBarColor = Color.TRANSPARENT
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                this.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

    }
}
