/*
 * Runs a two-step filter before an AI entrance assessment: it takes the exam item from the
 * launching intent, asks the presenter for first-step options and shows them in a filter fragment.
 * The fragment posts ToNextStepEvent. A forward event from step one stores grade and textbook
 * version and loads step two, a backward event with both wheels empty returns to step one, and any
 * other backward event submits all four choices. The presenter then calls toAIAssessment, which
 * opens the exam and closes this screen.
 */
package com.zenvevio.chat.apad.examination.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentFirstStepBean
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentSecondStepBean
import com.zenvevio.chat.apad.examination.model.bean.ExamListBean
import com.zenvevio.chat.apad.examination.model.bean.ToNextStepEvent
import com.zenvevio.chat.apad.examination.presenter.AiAssessmentPresenter
import com.zenvevio.chat.apad.examination.ui.fragment.AiAssessmentFilterFragment
import com.zenvevio.chat.apad.examination.view.AiAssessmentView
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.dependence.customview.ToastDialog
import com.zenvevio.chat.library.utils.Logger
import com.zenvevio.chat.library.utils.StringUtils
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiAssessmentFilterActivity : BaseMVPActivity<AiAssessmentPresenter>(), AiAssessmentView {

    private var item: ExamListBean.ExamBean? = null
    private var gradeId = ""
    private var defaultGradeId = ""
    private var textbookVersionId = ""

    private var firstFilterFragment: AiAssessmentFilterFragment? = null
    private var secondFilterFragment: AiAssessmentFilterFragment? = null


    override fun getLayoutId() = R.layout.activity_ai_assessment_filter

    override fun useEventBus() = true

    override fun injectComponent() {
    }

    override fun getFirstStepInfo(data: List<AiAssessmentFirstStepBean>) {

        nextStepInfo(data, true)
    }

    override fun getFirstStepInfoFail() {
        // Without first-step data there is nothing to show, so the screen closes.
        finish()
    }

    override fun getSecondStepInfo(data: List<AiAssessmentSecondStepBean>) {
        if (data.isNotEmpty()) {
            nextStepInfo(data, false)
        } else {
            // On an empty list the step-one fragment stays visible, so the user can pick again.
            ToastDialog.showToast(this, "暂时获取不到数据")
        }
    }

    override fun toAIAssessment() {
        AgentHelper.onEvent(this, "ST_sy_cpsj_ksrxcp_ks")
        ExamActivity.startToExam(this, item!!.examInfoId, item!!.duration, item!!.examInfoType, item!!.examInfoName, true)
        finish()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Non-null cast: launching without the extra set by startActivity throws here.
        item = intent?.getSerializableExtra(AI_ASSESSMENT_BEAN) as ExamListBean.ExamBean
        presenter.getFirstStepInfo("${item!!.examInfoId}", item!!.subject)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToNextStepEvent(event: ToNextStepEvent) {
        if (event.isNext) {
            // Kept in fields because the later submit sends them together with the step-two
            // choices.
            gradeId = event.npWheelOne
            textbookVersionId = event.npWheelTwo
            Logger.e("AiAssessment ===  $gradeId$textbookVersionId")
            presenter.getSecondStepInfo(item!!.subjectId, gradeId, textbookVersionId)
        } else {
            // Both wheels empty is read as going back from step two; the step-one fragment is
            // already added, so it is only shown again.
            if (StringUtils.isEmpty(event.npWheelOne) && StringUtils.isEmpty(event.npWheelTwo)) {
                switchFragment(firstFilterFragment!!).commit()
            } else {
                Logger.e("second  ${event.npWheelOne}${event.npWheelTwo}")
                presenter.submitAiAssessmentInfo(gradeId, textbookVersionId,
                        event.npWheelOne, event.npWheelTwo, "${item!!.examInfoId}", item!!.subjectId)
            }
        }
    }

    private fun nextStepInfo(data: Any?, isFirstStep: Boolean) {
        val bundle = Bundle().apply {
            putString(AI_ASSESSMENT_SUBJECT, "AI入学测评 - ${item!!.subject}")
            putBoolean(AI_ASSESSMENT_IS_FIRST_STEP, isFirstStep)
            putString(AI_ASSESSMENT_DEFAULT_GRADE_ID, item!!.gradeId)
            // data must be a Serializable list, otherwise this cast throws.
            putSerializable(AI_ASSESSMENT_DATA, data as Serializable)
        }
        if (isFirstStep) {
            firstFilterFragment = AiAssessmentFilterFragment().apply { arguments = bundle }
            switchFragment(firstFilterFragment!!).commit()
        } else {
            // An earlier step-two fragment is removed first, so repeated forward events leave only
            // one in the container.
            secondFilterFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
            secondFilterFragment = AiAssessmentFilterFragment().apply { arguments = bundle }
            switchFragment(secondFilterFragment!!).commit()
        }
    }

    /**
     * Starts as a fragment that was never added, so the first switch has nothing visible to hide.
     */
    private var currentFragment: Fragment = Fragment()
    /**
     * Hides whatever is current, adds or shows the target, then records it as current; the caller
     * must commit the returned transaction.
     */
    private fun switchFragment(fragment: Fragment): FragmentTransaction {
        val ft = supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            ft.hide(currentFragment).add(R.id.fl_frg, fragment, fragment.javaClass.name)
        } else {
            ft.hide(currentFragment).show(fragment)
        }
        currentFragment = fragment
        return ft
    }

    companion object {
        val AI_ASSESSMENT_SUBJECT = "ai_assessment_subject"
        val AI_ASSESSMENT_BEAN = "ai_assessment_bean"
        val AI_ASSESSMENT_IS_FIRST_STEP = "ai_assessment_is_first_step"
        val AI_ASSESSMENT_DATA = "ai_assessment_data"
        val AI_ASSESSMENT_DEFAULT_GRADE_ID = "ai_assessment_default_grade_id"

        @JvmStatic
        fun startActivity(context: Context, item: ExamListBean.ExamBean) {
            val intent = Intent(context, AiAssessmentFilterActivity::class.java)
            intent.putExtra(AI_ASSESSMENT_BEAN, item)
            context.startActivity(intent)
        }
    }
}
