/*
 * Hosts a MockTestFragment, created with come_from "teacher_share", in flTeacherShareLayout, with
 * a search view and a subject filter above it. The search button shows the search view over a
 * blurred snapshot of the content, logs an event and posts a SearchTestEvent. The filter button
 * opens FilterSubjectFragment, first fetching subjects through TeacherSharePresenter when none are
 * cached. The chosen subjectId is stored and passed to the fragment's refreshTeacherShare.
 * subjectId and isSearch stay in fields, so the filter reopens with the last choice.
 */
package com.zenvevio.chat.apad.mocktest

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.mocktest.bean.SearchTestEvent
import com.zenvevio.chat.apad.mocktest.bean.TeacherShareSubjectBean
import com.zenvevio.chat.apad.mocktest.presenter.TeacherSharePresenter
import com.zenvevio.chat.apad.mocktest.view.SearchView
import com.zenvevio.chat.apad.mocktest.view.TeacherShareView
import com.zenvevio.chat.apad.utils.BlurUtil
import com.zenvevio.chat.library.base.ui.activity.BaseActivity
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper
import com.zenvevio.chat.library.utils.KeyboardUtil

class TeacherSharePaperActivity : BaseActivity(), TeacherShareView {
    private var mockTestFragment: MockTestFragment? = null
    /**
     * Stays 0 until a subject is picked; passed to FilterSubjectFragment as the current selection.
     */
    private var subjectId = 0
    /**
     * Cached subject list; while it is null or empty, the filter button asks the presenter instead
     * of opening the dialog.
     */
    private var subList: ArrayList<TeacherShareSubjectBean>? = null
    private var filterSubjectFragment: FilterSubjectFragment? = null
    /**
     * Set to true by the search button tap and passed to each new filter dialog.
     */
    private var isSearch = false
    override fun showMessage(msg: String) {

    }

    /**
     * Dismisses only a loading dialog that exists and is showing, so repeated calls do nothing.
     */
    override fun hideLoading() {
        if (null != loading) {
            if (loading.isShowing) {
                loading.dismiss()
            }
        }
    }

    override fun showLoading() {
        if (null != loading) {
            if (!loading.isShowing) {
                loading.show()
            }
        }
    }

    /**
     * A null or empty list leaves the cache unchanged and opens no dialog; a non-empty one is
     * cached and shown at once.
     */
    override fun getSubjectSuccess(subjectList: ArrayList<TeacherShareSubjectBean>?) {
        if (subjectList != null) {
            if (subjectList.size > 0) {
                subList = subjectList
                showSubjectFilter()

            }
        }
    }

    /**
     * Builds a new dialog on each call from the cached list, current subjectId and isSearch flag.
     */
    private fun showSubjectFilter() {
        filterSubjectFragment = FilterSubjectFragment.instance(subList, subjectId, isSearch)
        filterSubjectFragment!!.show(supportFragmentManager, "FilterSubjectFragment")
        filterSubjectFragment!!.setOnFilterClickListener(object : FilterSubjectFragment.OnFilterClickListener {
            // Stores the choice for the next opening, closes the dialog and refreshes the hosted
            // fragment only if it exists.
            override fun onOkClick(subjectId: Int) {
                this@TeacherSharePaperActivity.subjectId = subjectId
                filterSubjectFragment!!.dismiss()
                if (null != mockTestFragment) {
                    mockTestFragment!!.refreshTeacherShare(subjectId)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_share_paper
    }

    /**
     * Adds the content fragment first, then configures the search view, then hides the
     * search-and-filter bar until showSearchAndFilter(true) is called.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        showMockTestFrg()
        findViewById<SearchView>(R.id.teacherShareSearchView)?.apply {
            this.setActivity(this@TeacherSharePaperActivity)
        }
        findViewById<SearchView>(R.id.teacherShareSearchView)?.apply {
            this.setFromWhere("teacher_share")
        }
        showSearchAndFilter(false)
        KeyboardUtil.setListener(this, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            // Hides the blurred search backdrop when the soft keyboard closes.
            override fun keyBoardHide(height: Int) {
                findViewById<SearchView>(R.id.teacherShareSearchView)?.apply {
                    searchBg?.visibility = View.GONE
                }
            }

        })

        findViewById<RelativeLayout>(R.id.search_right_rl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSearch()
                AgentHelper.onEvent(this@TeacherSharePaperActivity, "ST_jf_lsfx_ss")
                isSearch = true
                EventBusHelper.post(SearchTestEvent("teacher_share", 0, ""))
            }
        })

        findViewById<LinearLayout>(R.id.ll_filter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSubject()
                AgentHelper.onEvent(this@TeacherSharePaperActivity, "ST_jf_lsfx_sx")
            }
        })

        findViewById<ImageView>(R.id.ivTeacherShareBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


    /**
     * Uses the cached subjects when present; otherwise fetches them, and getSubjectSuccess opens
     * the dialog when they arrive.
     */
    fun showSubject() {
        if (null != subList && subList!!.size != 0) {
            showSubjectFilter()
        } else {
            // A new presenter is created for each fetch.
            TeacherSharePresenter(this).getTeacherShareSubject()
        }
    }

    private fun showMockTestFrg() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Reuses the field or a fragment already registered under the class-name tag, so a
        // recreated activity does not add a second copy.
        mockTestFragment = mockTestFragment ?: fragmentManager.findFragmentByTag(MockTestFragment::class.java.simpleName) as? MockTestFragment
        if (null == mockTestFragment) {
            val mockTestBundle = Bundle()
            mockTestBundle.putString("come_from", "teacher_share")
            mockTestFragment = MockTestFragment()
            mockTestFragment!!.arguments = mockTestBundle
            transaction.add(R.id.flTeacherShareLayout, mockTestFragment!!, MockTestFragment::class.java.simpleName)
        } else {
            transaction.show(mockTestFragment!!)
        }
        // Allows the commit even after the state has been saved, at the risk of losing this
        // transaction.
        transaction.commitAllowingStateLoss()
    }

    fun showSearchAndFilter(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.search_and_filter)?.apply {
                visibility = View.VISIBLE
            }
        } else {
            findViewById<View>(R.id.search_and_filter)?.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Opens the search view state, then snapshots the content area to use as its background.
     */
    private fun showSearch() {
        findViewById<SearchView>(R.id.teacherShareSearchView).showSearchViewState(true)
        /*布局截屏施加特效*/
        val bitmap = BlurUtil.getDrawing(findViewById<FrameLayout>(R.id.flTeacherShareLayout))
        // On KitKat and later with a snapshot, the bitmap is blurred with radius 10 and a white
        // tint; otherwise the backdrop is just transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && null != bitmap) {
            findViewById<SearchView>(R.id.teacherShareSearchView)?.apply {
                searchBg?.setImageBitmap(bitmap)
            }
            BlurUtil.blurImageView(this, findViewById<SearchView>(R.id.teacherShareSearchView).searchBg, 10f, resources.getColor(R.color.colorWhite_2FFF))
        } else {
            findViewById<SearchView>(R.id.teacherShareSearchView)?.apply {
                searchBg?.setBackgroundColor(resources.getColor(R.color.transparent))
            }
        }
    }

    companion object {

        /**
         * Puts mock_test_type as an extra; with a null context no activity is started.
         */
        fun startTeacherSharePaper(context: Context?, mock_test_type: Int) {
            val intent = Intent()
            intent.putExtra("mock_test_type", mock_test_type)
            intent.setClass(context, TeacherSharePaperActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
