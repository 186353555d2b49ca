/*
 * Hosts two child fragments for chapter practice and knowledge practice in one container, and
 * switches between them by hiding every existing child and then adding or showing the target, all
 * in one transaction. On view creation it first recovers any children already in the child
 * fragment manager by tag, so restored instances are reused, and then it shows the chapter child.
 * A sticky BrushQuesEvent picks the child by position, even if that event was posted before this
 * fragment subscribed.
 */
package com.zenvevio.chat.apad.homework

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.bean.BrushQuesEvent
import com.zenvevio.chat.apad.homework.homeworkchapter.ui.fragment.BrushQuesChapterFragment
import com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.fragment.BrushQuesKnowledgeFragment
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BrushQuesMainFragment : BaseFragment() {

    /**
     * Null until the child is found by tag or first added. A non-null value means the fragment
     * manager already holds it, so later switches show it instead of adding it.
     */
    private var chapterBrushQuesFragment: BrushQuesChapterFragment? = null
    private var knowledgeBrushQuesFragment: BrushQuesKnowledgeFragment? = null
    override fun onViewCreatedFinish(view: View, savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores children by itself. Without this lookup a
        // second copy would be added to the same container.
        chapterBrushQuesFragment = childFragmentManager.findFragmentByTag(BrushQuesChapterFragment.TAG) as? BrushQuesChapterFragment
        knowledgeBrushQuesFragment = childFragmentManager.findFragmentByTag(BrushQuesKnowledgeFragment.TAG) as? BrushQuesKnowledgeFragment
        showChapterFrg()
    }

    /**
     * The hide and the add or show share one transaction, so only the target is visible after the
     * commit. commitAllowingStateLoss lets the switch go through after state is saved, but then
     * the change can be lost on restore.
     */
    fun showChapterFrg() {
        AgentHelper.onEvent(activity, "ST_st_zjzsdqh")
        var tran = childFragmentManager.beginTransaction()
        hideAllFragments(tran)
        if (chapterBrushQuesFragment == null) {
            chapterBrushQuesFragment = BrushQuesChapterFragment()
            tran.add(R.id.flDoExerciseMainLayout, chapterBrushQuesFragment!!, BrushQuesChapterFragment.TAG)
        } else {
            tran.show(chapterBrushQuesFragment!!)
        }
        tran.commitAllowingStateLoss()
    }

    fun showKnowledgeFrg() {
        AgentHelper.onEvent(activity, "ST_st_zjzsdqh")
        var tran = childFragmentManager.beginTransaction()
        hideAllFragments(tran)
        if (knowledgeBrushQuesFragment == null) {
            knowledgeBrushQuesFragment = BrushQuesKnowledgeFragment()
            tran.add(R.id.flDoExerciseMainLayout, knowledgeBrushQuesFragment!!, BrushQuesKnowledgeFragment.TAG)
        } else {
            tran.show(knowledgeBrushQuesFragment!!)
        }
        tran.commitAllowingStateLoss()
    }

    /**
     * This hides whichever children exist, including the target. The caller's later show in the
     * same transaction makes the target visible again.
     */
    private fun hideAllFragments(tran: FragmentTransaction) {
        chapterBrushQuesFragment?.let {
            tran.hide(it)
        }
        knowledgeBrushQuesFragment?.let {
            tran.hide(it)
        }
    }

    /**
     * The sticky event is removed so it is handled once and is not replayed on the next
     * registration. Position 0 selects the chapter child, 1 selects the knowledge child, and any
     * other value does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onBrushQuesEvent(event: BrushQuesEvent) {
        EventBusHelper.removeStickEvent(BrushQuesEvent::class.java)
        when (event.position) {
            0 -> showChapterFrg()
            1 -> showKnowledgeFrg()
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_exericse_main_fragment
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
