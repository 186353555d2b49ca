/*
 * Shows a two-wheel picker dialog that serves both steps of a filter. In step one the left wheel
 * lists grades and the right wheel lists that grade's textbook versions; in step two the left
 * wheel lists textbooks and the right wheel lists their knowledge points. initData reads the step
 * flag and a serialized bean list from the fragment arguments and flattens it into the parallel
 * name lists firstList and secondList. setWheelFirst fills the left wheel and refills the right
 * wheel through setWheelSecond whenever the left one moves. The buttons map the shown names back
 * to ids and post a ToNextStepEvent through EventBusHelper.
 */
package com.zenvevio.chat.apad.examination.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvevio.chat.apad.R
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentFirstStepBean
import com.zenvevio.chat.apad.examination.model.bean.AiAssessmentSecondStepBean
import com.zenvevio.chat.apad.examination.model.bean.ToNextStepEvent
import com.zenvevio.chat.apad.examination.ui.AiAssessmentFilterActivity
import com.zenvevio.chat.apad.widgets.NumberPickerView
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment
import com.zenvevio.chat.library.common.AgentHelper
import com.zenvevio.chat.library.common.EventBusHelper
import com.zenvevio.chat.library.utils.Logger

class AiAssessmentFilterFragment : BaseDialogFragment() {

    private var npWheelOne: NumberPickerView? = null
    private var npWheelTwo: NumberPickerView? = null
    private var tvFilterCancel: TextView? = null
    private var filterNextStep: TextView? = null
    private var tvStep: TextView? = null
    private var gradeTextbookVersion: ArrayList<AiAssessmentFirstStepBean> = ArrayList()
    /**
     * Filled only in step two, as gradeTextbookVersion is only in step one; the other list stays
     * empty.
     */
    private var textbookVersionKnowledgePoint: ArrayList<AiAssessmentSecondStepBean> = ArrayList()
    /**
     * Row i of firstList is the display name of bean i, so a row found by name indexes straight
     * into the bean list.
     */
    private val firstList: ArrayList<String> = ArrayList()
    /**
     * Holds one name list per left-wheel row, kept even when empty, so secondList[i] always
     * belongs to firstList[i].
     */
    private val secondList: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * Stays empty when no grade id matches the default, which makes setWheelFirst fall back to row
     * 0.
     */
    private var defaultGrade = ""
    private val defaultSubject = "人教版3"
    /**
     * Replaced in initData from the arguments, and every later branch reads it with !!, so
     * initData must run first.
     */
    private var isFirstStep: Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }

    /**
     * On view created finish.
     *
     * @param view               the view
     * @param savedInstanceState the saved instance state
     */
    override fun onViewCreatedFinish(view: View?, savedInstanceState: Bundle?) {
        npWheelOne = view?.findViewById(R.id.np_wheel_one)
        npWheelTwo = view?.findViewById(R.id.np_wheel_two)
        tvFilterCancel = view?.findViewById(R.id.tv_filter_cancel)
        filterNextStep = view?.findViewById(R.id.filter_next_step)
        tvStep = view?.findViewById(R.id.tv_step)
        // Runs before the label branch below, because it sets isFirstStep from the arguments.
        initData()
        tvFilterCancel?.setOnClickListener {
            activity!!.finish()
        }
        // Step one shows the next-step label and hides tv_step; step two shows the confirm label
        // and the tv_step link back.
        if (isFirstStep!!) {
            filterNextStep?.text = "下一步"
            tvStep?.visibility = View.GONE
        } else {
            filterNextStep?.text = "确定"
            tvStep?.visibility = View.VISIBLE
        }
        // Advances from step one, or confirms in step two.
        filterNextStep?.setOnClickListener {
            if (isFirstStep!!) {
                showNextFilter(true)
            } else {
                sure()
            }
        }
        // Visible only in step two; it posts an event with no ids.
        tvStep?.setOnClickListener {
            showNextFilter(false)
        }
    }

    /**
     * Finds the textbook row whose name equals the left wheel's shown text, then the knowledge
     * point whose name equals the right wheel's text. The loops never stop early, so with
     * duplicate names the last match wins, and with no match the ids stay empty. Example:
     * firstList ["A","B"] with "B" shown gives textbookVersionKnowledgePoint[1].textbookId.
     */
    private fun sure() {
        var textbookId = ""
        var knowledgePointId = ""

        firstList.indices.forEach {
            if (npWheelOne?.contentByCurrValue.equals(firstList[it])) {
                textbookId = textbookVersionKnowledgePoint[it].textbookId
                if (textbookVersionKnowledgePoint[it].knowledgePointList != null && textbookVersionKnowledgePoint[it].knowledgePointList.size > 0) {
                    val knowledgeList = textbookVersionKnowledgePoint[it].knowledgePointList
                    knowledgeList.indices.forEach { thirdIndex ->
                        if (npWheelTwo?.contentByCurrValue.equals(knowledgeList[thirdIndex].knowledgePoint)) {
                            knowledgePointId = knowledgeList[thirdIndex].knowledgePointId
                        }
                    }
                }

            }
        }
        EventBusHelper.post(ToNextStepEvent(false, textbookId, knowledgePointId))
    }

    /**
     * The parameter shadows the field of the same name. With true, it resolves grade and
     * textbook-version ids by shown text in the same way as sure; with false, it posts a bare
     * step-change event.
     */
    private fun showNextFilter(isFirstStep: Boolean) {
        if (isFirstStep) {
            var gradeId = ""
            var textbookVersion = ""
            firstList.indices.forEach {
                if (npWheelOne?.contentByCurrValue.equals(firstList[it])) {
                    gradeId = gradeTextbookVersion[it].gradeId
                    if (gradeTextbookVersion[it].textbookVersionList != null && gradeTextbookVersion[it].textbookVersionList.size > 0) {
                        val textbookList = gradeTextbookVersion[it].textbookVersionList
                        textbookList.indices.forEach { thirdIndex ->
                            if (npWheelTwo?.contentByCurrValue.equals(textbookList[thirdIndex].textBookVersion)) {
                                textbookVersion = textbookList[thirdIndex].textBookVersionId
                            }
                        }
                    }
                }
            }
            // Posts the grade id and the textbook version id, which stay empty when their names
            // are not found.
            EventBusHelper.post(ToNextStepEvent(true, gradeId, textbookVersion))
        } else {
            EventBusHelper.post(ToNextStepEvent(false))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ai_assessment_filter
    }


    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Falls back to true when the key is absent.
        isFirstStep = arguments?.getBoolean(AiAssessmentFilterActivity.AI_ASSESSMENT_IS_FIRST_STEP, true)
        view!!.findViewById<TextView>(R.id.tvFilterTitle).text = arguments?.getString(AiAssessmentFilterActivity.AI_ASSESSMENT_SUBJECT)
        Logger.e("gradeSubject" + gradeTextbookVersion.size)
        if (isFirstStep!!) {
            // The cast requires AI_ASSESSMENT_DATA to hold an ArrayList of first-step beans.
            gradeTextbookVersion = arguments?.getSerializable(AiAssessmentFilterActivity.AI_ASSESSMENT_DATA) as ArrayList<AiAssessmentFirstStepBean>
            val defaultGradeId = arguments?.getString(AiAssessmentFilterActivity.AI_ASSESSMENT_DEFAULT_GRADE_ID)
            gradeTextbookVersion.indices.forEach {
                firstList.add(gradeTextbookVersion[it].grade)
                // The default is matched by id, but its display name is kept, because
                // setWheelFirst positions the wheel by name.
                if (defaultGradeId.equals(gradeTextbookVersion[it].gradeId)) {
                    defaultGrade = gradeTextbookVersion[it].grade
                }
                val textbookList = ArrayList<String>()
                if (gradeTextbookVersion[it].textbookVersionList != null && gradeTextbookVersion[it].textbookVersionList.size > 0) {
                    gradeTextbookVersion[it].textbookVersionList.indices.forEach { j ->
                        textbookList.add(gradeTextbookVersion[it].textbookVersionList[j].textBookVersion)
                    }
                }
                // One entry per grade, possibly empty, so secondList lines up with firstList.
                secondList.add(textbookList)
            }
            // Unlike step two, this runs even when firstList is empty.
            setWheelFirst(firstList)

        } else {
            textbookVersionKnowledgePoint = arguments?.getSerializable(AiAssessmentFilterActivity.AI_ASSESSMENT_DATA) as ArrayList<AiAssessmentSecondStepBean>
            textbookVersionKnowledgePoint.indices.forEach {
                firstList.add(textbookVersionKnowledgePoint[it].textbook)
                val knowledgePointNames = ArrayList<String>()
                if (textbookVersionKnowledgePoint[it].knowledgePointList != null && textbookVersionKnowledgePoint[it].knowledgePointList.size > 0) {
                    val knowledgeList = textbookVersionKnowledgePoint[it].knowledgePointList
                    knowledgeList.indices.forEach { thirdIndex ->
                        knowledgePointNames.add(textbookVersionKnowledgePoint[it].knowledgePointList[thirdIndex].knowledgePoint)
                    }
                }
                // one entry per textbook, so the second wheel index matches the first wheel
                secondList.add(knowledgePointNames)
            }
            // When there are no textbooks, both wheels are left unfilled.
            if (firstList.size > 0) {
                setWheelFirst(firstList)
            }
        }
    }

    /**
     * Replaces the left wheel's values, then selects a start row and fills the right wheel to
     * match it.
     */
    private fun setWheelFirst(list: ArrayList<String>) {
        npWheelOne?.refreshByNewDisplayedValues(list.toTypedArray())
        npWheelOne?.setOnScrollListener { _, _ -> }
        // Logs an analytics event for the step, then shows the names for the new row. The size
        // check skips refilling when secondList is shorter than the row.
        npWheelOne?.setOnValueChangedListener { _, _, newVal ->
            if (isFirstStep!!) {
                AgentHelper.onEvent(context, "ST_sy_cpsj_ksrxcp_nj")
            } else {
                AgentHelper.onEvent(context, "ST_sy_cpsj_ksrxcp_xq")
            }
            // secondList has one entry per row; an empty entry empties the second wheel.
            if (secondList.size > newVal) {
                setWheelSecond(secondList[newVal])
            }

        }
        // Example: list ["G1","G2","G3"] with defaultGrade "G2" selects row 1 and shows
        // secondList[1]. An empty or unknown default selects row 0.
        if (isFirstStep!!) {
            if (list.contains(defaultGrade)) {
                list.indices.forEach {
                    if (defaultGrade == list[it]) {
                        npWheelOne?.value = it
                        if (secondList.size > 0) {
                            setWheelSecond(secondList[it])
                        }
                        // Leaves setWheelFirst as soon as the default row is selected.
                        return
                    }
                }
            } else {
                npWheelOne?.value = 0
                if (secondList.size > 0) {
                    setWheelSecond(secondList[0])
                }
            }
        } else {
            npWheelOne?.value = 0
            if (secondList.size > 0) {
                setWheelSecond(secondList[0])
            }
        }
    }

    /**
     * Called on each left-wheel change, so the listener is registered again every time.
     */
    private fun setWheelSecond(list: ArrayList<String>) {
        npWheelTwo?.refreshByNewDisplayedValues(list.toTypedArray())
        npWheelTwo?.setOnScrollListener { _, _ -> }
        npWheelTwo?.setOnValueChangedListener { _, _, _ ->
            if (isFirstStep!!) {
                AgentHelper.onEvent(context, "ST_sy_cpsj_ksrxcp_bb")
            } else {
                AgentHelper.onEvent(context, "ST_sy_cpsj_ksrxcp_jd")
            }
        }
        // Resets the right wheel to its first row, so the old selection does not carry over into
        // the new list.
        npWheelTwo?.value = 0
    }

}
