/*
 * Shows a two-tab wrong-question screen. A segment tab swaps a practice child fragment and a brush
 * child fragment into one container, and the brush fragment is only created when its tab is first
 * opened. A filter button opens a popup that matches the active tab. Popup data arrives over
 * EventBus: a summary bean supplies homework times and question types, and an index bean supplies
 * per-time phase and source data, which is also merged into one phase list sorted by phase id.
 * Confirming a popup maps selected row positions back to those lists and posts a
 * WrongQuestionDoExerciseFilterEvent flagged with the tab it came from.
 */
package com.zenvevio.chat.apad.homework.wrongquestion.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.ExerciseIndexBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.PhaseSourceBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.SourceFlagBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.TimePhaseSourceBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionDoExerciseFilterEvent;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionSummaryBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.popup.CommonPopup;
import com.zenvevio.chat.apad.widgets.popup.PopupBean;
import com.zenvevio.chat.apad.widgets.popup.PopupDescBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupStateBinder;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.base.model.TimeListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongQuesFragment extends BaseSmartFragment {

    @BindView(R.id.ll_action_filter)
    LinearLayout ll_action_filter;
    @BindView(R.id.tbWrongQuesSwtich)
    SegmentTabLayout tbWrongQuesSwtich;
    //遮罩层
    @BindView(R.id.dialog_cover)
    View coverView;

    /**
     * Created on the first switch to the second tab and reused after that, while the first-tab
     * fragment is created at once in initData.
     */
    private WrongQuesDoExerciseFragment wrongQuesBrushFragment;
    private WrongQuesExerciseFragment wrongQuesExerciseFragment;

    /**
     * Built once and reused for every open, so the choices saved in timeText and quesType are
     * marked again when its rows are rebuilt.
     */
    private CommonPopup homeworkPop;
    /**
     * Set back to null whenever a new ExerciseIndexBean arrives, so the next filter click builds a
     * new popup from fresh data instead of reopening the old one.
     */
    private CommonPopup doExercisePop;
    private List<TimeListBean> homeworkTimeList;
    private List<String> homeworkquestypeList;
    /**
     * Rows shown in each popup, in display order; onClickSure walks them by index, so their
     * positions must stay aligned with the source lists they were built from.
     */
    private List<PopupBean> wrongQuesExercisePopBeans;
    private List<PopupBean> wrongQuesBrushPopBeans;
    private ExerciseIndexBean exerciseIndexBean;
    /**
     * Per-time entries from the latest index bean that had any; each entry holds its own phase and
     * source lists.
     */
    private List<TimePhaseSourceBean> timePhaseMapList;
    /**
     * Phases merged across all time entries by handlePhaseData; cleared and refilled on each index
     * event that has time entries.
     */
    private List<PhaseSourceBean> phaseList =new ArrayList<>();;
    /**
     * Starts true to match the practice fragment that initData shows first; setIsHomeWorkQues
     * updates it on every tab change.
     */
    private boolean isExericseTab = true;
    //学段弹窗选中的选项
    private String year = "";
    private String month = "";
    private String phaseName = "";
    private String sourceFlag = "";
    /**
     * Time range of the last chosen time row in the brush popup; while it is empty, a phase click
     * rebuilds the rows from the merged phaseList instead of going to the base popup.
     */
    private String selectTimeRange;

    /**
     * Last confirmed question type of the practice popup, used to mark the matching row as
     * selected when the rows are rebuilt.
     */
    private String quesType = "";
    private String timeText = "";//收录时间


    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public int topLayoutId() {
        return R.layout.fragment_wrong_question_top;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.layout_fl_cover;
    }

    @Override
    protected void injectComponent() {

    }

    @Override
    public void initData() {
        // Logs the screen event, then shows the practice fragment; each later tab switch commits
        // one of the two cached fragments into the same container.
        AgentHelper.onEvent(getActivity(), "3_ctb", UserHelper.getUserHasPaidByAgent());
        wrongQuesExerciseFragment = new WrongQuesExerciseFragment();
        commitFragment(wrongQuesExerciseFragment, R.id.fl_place);

        tbWrongQuesSwtich.setTabData(new String[]{"练习错题","刷题错题"});
        tbWrongQuesSwtich.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int tabIndex) {
                // Index 0 is the practice tab and 1 the brush tab, in the order of the tab titles
                // above; setIsHomeWorkQues runs first so the filter button opens the right popup.
                switch (tabIndex)
                {
                    case 0:
                        setIsHomeWorkQues(0);
                        onEvent("3_ctb_zy");
                        commitFragment(wrongQuesExerciseFragment, R.id.fl_place);
                        break;
                    case 1:
                        setIsHomeWorkQues(1);
                        AgentHelper.onEvent(getActivity(), "3_ctb_st", UserHelper.getUserHasPaidByAgent());
                        // Created once; later switches to this tab commit the same instance.
                        if (wrongQuesBrushFragment == null)
                        {
                            wrongQuesBrushFragment = new WrongQuesDoExerciseFragment();
                        }
                        commitFragment(wrongQuesBrushFragment, R.id.fl_place);
                        break;
                }
            }

            @Override
            public void onTabReselect(int tabIndex) {

            }
        });

    }

    @OnClick({R.id.ll_action_filter})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_action_filter:
                // This event is logged on every practice-tab click, even when the check below then
                // stops with a toast.
                if (isExericseTab)
                {
                    onEvent("3_ctb_sx");
                }
                // && binds tighter than ||, so the toast shows when the active tab's own list is
                // empty: the time-phase list for the brush tab, the homework time list for the
                // practice tab.
                if(!isExericseTab && ListUtils.isEmpty(timePhaseMapList)
                        || isExericseTab && ListUtils.isEmpty(homeworkTimeList))
                {
                    Toast.makeText(getContext(),"您没有任何错题",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isExericseTab)
                {
                    onEvent("3_ctb_zy_sx");
                    showExerciseWrongPop();
                }
                else
                {
                    onEvent("3_ctb_st_sx");
                    showBrushWrongPop();
                }
                break;
        }
    }

    private void initFilterCondition() {
        // Clears every brush-filter choice, including the time range that decides how phase clicks
        // are handled.
        phaseName = "";
        sourceFlag = "";
        year = "";
        month = "";
        selectTimeRange = "";
    }

    private void showBrushWrongPop()
    {
        // A new popup opens with show(0); one kept since the last index event reopens with
        // showNoReset(false, 0).
        if (doExercisePop == null)
        {
            doExercisePop = new CommonPopup(getContext(), ll_action_filter, coverView, new CommonPopup.InitData() {
                @Override
                public List<PopupBean> initList() {
                    return initDoExercisePopBeans();
                }
            }){

                @Override
                public BaseItemBinder[] initItemBinders() {
                    return new BaseItemBinder[]{new PopupDescBinder(), new PopupStateBinder(this)};
                }

                @Override
                public Class<? extends BaseItemBinder<PopupBean, ?>> customerRegist(int state) {
                    // States 7, 8 and 9 get PopupStateBinder and every other state gets
                    // PopupDescBinder. CommonPopup passes the bean's state, not its list position.
                    if (state == 7 || state == 8|| state == 9)
                        return PopupStateBinder.class;
                    return PopupDescBinder.class;
                }

                @Override
                public int initSpanSize(int state, int spanCount) {
                    // Option rows in states 7, 8 and 9 take one span each; every other row keeps
                    // the base class's span size.
                    if (state == 7 || state == 8|| state == 9)
                        return 1;
                    return super.initSpanSize(state, spanCount);
                }
                //重置
                @Override
                public void onClickReset(View item) {
                    super.onClickReset(item);
                    onEvent("ST_ct_stct_sx_cz");
                    // Only the fragment's saved values are cleared here; row selections are left
                    // to super.onClickReset.
                    initFilterCondition();
                }
                //点击确定
                @Override
                public void onClickSure(View item) {
                    super.onClickSure(item);
                    // year and month are only overwritten when a time row is selected, while
                    // phaseName and sourceFlag may already have been cleared by onCLickItem.
                    for (int i = 0; i < wrongQuesBrushPopBeans.size(); i++) {
                        PopupBean bean = wrongQuesBrushPopBeans.get(i);
                        if (bean.isSelected)
                        {
                            if (bean.state == 7)
                            {
                                // Time rows sit at positions 1..n right after the title row, so
                                // row i is timePhaseMapList entry i - 1; with three times, the row
                                // at position 2 reads entry 1.
                                year = timePhaseMapList.get(i - 1).getYear();
                                month = timePhaseMapList.get(i - 1).getMonth();
                            }
                            else if (bean.state == 8)
                            {
                                if (!StringUtils.isEmpty(bean.content))
                                {
                                    phaseName = bean.content;
                                }
                                else
                                {
                                    phaseName = "";
                                }
                            }
                            else
                            {
                                // Any other selected row is taken as a source row, whose data is
                                // the source key handed to getBean.
                                sourceFlag = (String) bean.data;
                            }
                        }
                    }
                    onEvent("ST_ct_stct_sx_qd");
                    Log.e("select data = ", year + month + phaseName + sourceFlag);
                    // false marks the event as coming from the brush tab, so no question type is
                    // sent.
                    EventBusHelper.post(new WrongQuestionDoExerciseFilterEvent(year,
                            month, phaseName, sourceFlag, false,null));
                }

                @Override
                public boolean onCLickItem(View view, PopupBean item, int pos) {
                    if (item.state == 7)//收录时间
                    {
                        // Choosing or clearing a time drops the phase and source choices, because
                        // those rows are rebuilt for that time.
                        phaseName = "";
                        sourceFlag = "";
                        if (item.isSelected)//取消某个选项
                        {
                            wrongQuesBrushPopBeans.get(pos).isSelected = false;
                            setItems(wrongQuesBrushPopBeans);
                        }
                        else
                        {
                            // pos - 1 maps the clicked row back to its time entry, in the same way
                            // as onClickSure.
                            selectTimeRange = timePhaseMapList.get(pos - 1).getTimeRange();
                            // Rebuilds the rows so only this time's phases and sources are listed,
                            // with the clicked time row selected.
                            setItems(selectTimePopBeans(pos,true,false));
                        }
                        // Returns false without calling the base handler, since the rows were
                        // already replaced.
                        return false;
                    }
                    else if (item.state == 8)//学段
                    {
                        sourceFlag = "";
                        //判断当前是否已经有收录时间的选择
                        if (StringUtils.isEmpty(selectTimeRange))//还没有收录时间的二级列表
                        {
                            // The phase title sits at position n + 1 for n time rows, so pos - (n
                            // + 1) is the 1-based phase index: with 3 times, the first phase at
                            // position 5 gives 1.
                            setItems(selectPhasePopBeans(pos - (timePhaseMapList.size() + 1),true));
                            return false;
                        }
                    }
                    // When a time is already chosen, and for source rows or title rows, the base
                    // popup handles the click.
                    return super.onCLickItem(view, item, pos);
                }
            };
            doExercisePop.show(0);
        }
        else
        {
            doExercisePop.showNoReset(false, 0);
        }
    }

    private List<PopupBean> initDoExercisePopBeans()
    {
        // Builds the unfiltered brush rows: a title row and one row per time entry, then the
        // merged phases and the index bean's own sources, each section only when its list is not
        // empty.
        wrongQuesBrushPopBeans = new ArrayList<>();
        if (!ListUtils.isEmpty(timePhaseMapList))
        {
            // getBean is called on the popup instance, so without it only an empty list can be
            // returned.
            if (doExercisePop == null)
            {
                return wrongQuesBrushPopBeans;
            }
            //收录时间
            wrongQuesBrushPopBeans.add(doExercisePop.getBean("收录时间", 1));
            for (int i = 0; i < timePhaseMapList.size(); i++) {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean(timePhaseMapList.get(i).getText(),false, 7, "", true));
            }
            //学段
            if (!ListUtils.isEmpty(phaseList))
            {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean("学段", 1));
                for (int i = 0; i < phaseList.size(); i++) {
                    wrongQuesBrushPopBeans.add(doExercisePop.getBean(phaseList.get(i).getPhaseName(),false, 8, "", true));
                }
            }
            //错题来源
            List<SourceFlagBean> sourceFlagList = exerciseIndexBean.getSourceFlagList();
            if (!ListUtils.isEmpty(sourceFlagList))
            {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean("错题来源", 1));
                for (int i = 0; i < sourceFlagList.size(); i++) {
                    wrongQuesBrushPopBeans.add(doExercisePop.getBean(sourceFlagList.get(i).getValue(), false, 9, "", true, sourceFlagList.get(i).getKey()));
                }
            }
        }
        return wrongQuesBrushPopBeans;
    }

    /**
     * timePosition is the 1-based position of the clicked time row, so timePosition - 1 indexes
     * timePhaseMapList. Phases and sources come from that time entry only.
     */
    private List<PopupBean> selectTimePopBeans(int timePosition,boolean isTimeSelected,boolean isPhaseSelect)
    {
        wrongQuesBrushPopBeans = new ArrayList<>();
        if (!ListUtils.isEmpty(timePhaseMapList))
        {
            if (doExercisePop == null)
            {
                return wrongQuesBrushPopBeans;
            }
            //收录时间
            wrongQuesBrushPopBeans.add(doExercisePop.getBean("收录时间", 1));
            for (int i = 0; i < timePhaseMapList.size(); i++) {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean(timePhaseMapList.get(i).getText(),(timePosition - 1) == i ? isTimeSelected : false, 7, "", true));
            }
            //学段
            List<PhaseSourceBean> phaseIdSourceList = timePhaseMapList.get(timePosition - 1).getPhaseIdSourceList();
            if (!ListUtils.isEmpty(phaseIdSourceList))
            {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean("学段", 1));
                for (int i = 0; i < phaseIdSourceList.size(); i++) {
                    wrongQuesBrushPopBeans.add(doExercisePop.getBean(phaseIdSourceList.get(i).getPhaseName(),(timePosition - 1) == i ? isPhaseSelect : false, 8, "", true));
                }
            }
            //错题来源
            List<SourceFlagBean> sourceFlagList = timePhaseMapList.get(timePosition - 1).getSourceFlagList();
            if (!ListUtils.isEmpty(sourceFlagList))
            {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean("错题来源", 1));
                for (int i = 0; i < sourceFlagList.size(); i++) {
                    wrongQuesBrushPopBeans.add(doExercisePop.getBean(sourceFlagList.get(i).getValue(), false, 9, "", true, sourceFlagList.get(i).getKey()));
                }
            }
        }
        return wrongQuesBrushPopBeans;
    }

    /**
     * phasePosition is a 1-based index into the merged phaseList. The sources listed are those merged
     * for that phase across all time entries.
     */
    private List<PopupBean> selectPhasePopBeans(int phasePosition,boolean isPhaseSelect)
    {
        wrongQuesBrushPopBeans = new ArrayList<>();
        if (!ListUtils.isEmpty(timePhaseMapList))
        {
            if (doExercisePop == null)
            {
                return wrongQuesBrushPopBeans;
            }
            //收录时间
            wrongQuesBrushPopBeans.add(doExercisePop.getBean("收录时间", 1));
            for (int i = 0; i < timePhaseMapList.size(); i++) {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean(timePhaseMapList.get(i).getText(),false, 7, "", true));
            }
            //学段
            if (!ListUtils.isEmpty(phaseList))
            {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean("学段", 1));
                for (int i = 0; i < phaseList.size(); i++) {
                    wrongQuesBrushPopBeans.add(doExercisePop.getBean(phaseList.get(i).getPhaseName(), (phasePosition - 1) == i ? isPhaseSelect : false, 8, "", true));
                }
            }
            //错题来源
            List<SourceFlagBean> sourceFlagList = phaseList.get(phasePosition - 1).getSourceFlagList();
            if (!ListUtils.isEmpty(sourceFlagList))
            {
                wrongQuesBrushPopBeans.add(doExercisePop.getBean("错题来源", 1));
                for (int i = 0; i < sourceFlagList.size(); i++) {
                    wrongQuesBrushPopBeans.add(doExercisePop.getBean(sourceFlagList.get(i).getValue(), false, 9, "", true, sourceFlagList.get(i).getKey()));
                }
            }
        }
        return wrongQuesBrushPopBeans;
    }


    private void showExerciseWrongPop()
    {
        // Built on first use and kept; unlike the brush popup, no incoming data resets it, and it
        // always opens with showNoReset(true, 0).
        if (homeworkPop == null)
        {
            homeworkPop = new CommonPopup(getContext(), ll_action_filter, coverView, new CommonPopup.InitData() {
                @Override
                public List<PopupBean> initList() {
                    wrongQuesExercisePopBeans = new ArrayList<>();
                    if (!ListUtils.isEmpty(homeworkTimeList))
                    {
                        wrongQuesExercisePopBeans.add(homeworkPop.getBean("收录时间", 1));
                        for (int i = 0; i < homeworkTimeList.size(); i++) {
                            // A row whose text matches the last confirmed time text starts
                            // selected, so the earlier choice is shown again.
                            if(homeworkTimeList.get(i).timeText.equals(timeText)){
                                wrongQuesExercisePopBeans.add(homeworkPop.getBean(homeworkTimeList.get(i).timeText,
                                        true, 2));
                            }else {
                                wrongQuesExercisePopBeans.add(homeworkPop.getBean(homeworkTimeList.get(i).timeText,
                                        false, 2));
                            }
                        }
                    }
                    if(!ListUtils.isEmpty(homeworkquestypeList)){
                        wrongQuesExercisePopBeans.add(homeworkPop.getBean("题型", 1));
                        for(int i = 0;i< homeworkquestypeList.size();i++){
                            if(quesType.equals(homeworkquestypeList.get(i))){
                                wrongQuesExercisePopBeans.add(homeworkPop.getBean(homeworkquestypeList.get(i), true, 6, "", false));
                            }else {
                                wrongQuesExercisePopBeans.add(homeworkPop.getBean(homeworkquestypeList.get(i), false, 6, "", false));
                            }
                        }
                    }
                    return wrongQuesExercisePopBeans;
                }
            }){
                //点击确定
                @Override
                public void onClickSure(View item) {
                    super.onClickSure(item);
                    // Cleared first so that confirming with no time row selected sends empty year
                    // and month.
                    year = "";
                    month = "";
                    for (int i = 0; i < wrongQuesExercisePopBeans.size(); i++) {
                        PopupBean bean = wrongQuesExercisePopBeans.get(i);
                        if (bean.isSelected){
                            if (bean.state == 2){
                                // A title row holds position 0, so the first time row at position
                                // 1 reads homeworkTimeList entry 0.
                                timeText = homeworkTimeList.get(i - 1).getTimeText();
                                year = homeworkTimeList.get(i - 1).year;
                                month = homeworkTimeList.get(i - 1).month;
                            } else {
                                // Every other selected row is taken as a question-type row;
                                // quesType keeps its old value when none is selected.
                                quesType = bean.content;
                            }
                        }
                    }
                    onEvent("ST_ct_lxct_sx_qd");
                    // phaseName and sourceFlag belong to the brush filter, so they are not
                    // sent with this event.
                    EventBusHelper.post(new WrongQuestionDoExerciseFilterEvent(year,
                            month, "", "", true,quesType));
                }

                //重置
                @Override
                public void onClickReset(View item) {
                    super.onClickReset(item);
                    onEvent("ST_ct_lxct_sx_cz");
                    timeText = "";
                    quesType = "";
                    year = "";
                    month = "";
                }
            };
        }
        homeworkPop.showNoReset(true, 0);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent (ExerciseIndexBean exerciseIndexBean)
    {
        // The field is replaced even when the new bean has no time entries, but timePhaseMapList
        // and phaseList then keep their previous contents.
        this.exerciseIndexBean = exerciseIndexBean;
        if (this.exerciseIndexBean != null && !ListUtils.isEmpty(exerciseIndexBean.getTimePhaseMapList()))
        {
            timePhaseMapList = exerciseIndexBean.getTimePhaseMapList();
            handlePhaseData(exerciseIndexBean);
        }
        // Dropping the popup makes the next brush filter click build a new one from the current
        // lists.
        doExercisePop = null;
    }

    private void handlePhaseData(ExerciseIndexBean exerciseIndexBean)
    {
        // Merges phases across time entries by phase id and joins their source flags by key
        // without duplicates. A time with phase 2 {a} and a time with phases 2 {a, b} and 1 {c}
        // give [1 {c}, 2 {a, b}].
        phaseList.clear();
        for (TimePhaseSourceBean timePhaseSourceBean : exerciseIndexBean.getTimePhaseMapList())
        {
            if (!ListUtils.isEmpty(timePhaseSourceBean.getPhaseIdSourceList()))
            {
                for (PhaseSourceBean phaseSourceBean : timePhaseSourceBean.getPhaseIdSourceList())
                {
                    PhaseSourceBean mergedPhaseBean = null;
                    for (PhaseSourceBean bean : phaseList)
                    {
                        if (bean.getPhaseId() == phaseSourceBean.getPhaseId())
                        {
                            mergedPhaseBean = bean;
                            break;
                        }
                    }
                    //已经存在的学段
                    if (mergedPhaseBean != null)
                    {
                        if (!ListUtils.isEmpty(phaseSourceBean.getSourceFlagList()))
                        {
                            for (SourceFlagBean sourceFlagBean : phaseSourceBean.getSourceFlagList())
                            {
                                SourceFlagBean existingFlagBean = null;
                                for (SourceFlagBean flagBean : mergedPhaseBean.getSourceFlagList())
                                {
                                    if (flagBean.getKey().equals(sourceFlagBean.getKey()))
                                    {
                                        existingFlagBean = flagBean;
                                        break;
                                    }
                                }
                                if (existingFlagBean == null)
                                {
                                    mergedPhaseBean.getSourceFlagList().add(sourceFlagBean);
                                }
                            }
                        }
                    }
                    //没有这个学段
                    else
                    {
                        mergedPhaseBean = new PhaseSourceBean();
                        mergedPhaseBean.setPhaseId(phaseSourceBean.getPhaseId());
                        mergedPhaseBean.setPhaseName(phaseSourceBean.getPhaseName());
                        // A new list is made so later merges add to this copy, not to the incoming
                        // bean's list.
                        mergedPhaseBean.setSourceFlagList(new ArrayList<SourceFlagBean>());
                        mergedPhaseBean.getSourceFlagList().addAll(phaseSourceBean.getSourceFlagList());
                        phaseList.add(mergedPhaseBean);
                    }
                }
            }
        }
        // Sorted by ascending phase id, so phase rows, and the 1-based index that onCLickItem
        // computes from them, follow this order.
        Collections.sort(phaseList, new Comparator<PhaseSourceBean>() {
            @Override
            public int compare(PhaseSourceBean o1, PhaseSourceBean o2) {
                return o1.getPhaseId() - o2.getPhaseId();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent (WrongQuestionSummaryBean wrongQuestionSummaryBean){
        // Each list is replaced only when the event carries a non-empty one, so an empty summary
        // keeps the earlier options.
        if(!ListUtils.isEmpty(wrongQuestionSummaryBean.timeList)){
            homeworkTimeList = wrongQuestionSummaryBean.timeList;
        }
        if(!ListUtils.isEmpty(wrongQuestionSummaryBean.quesTypeList)){
            homeworkquestypeList = wrongQuestionSummaryBean.quesTypeList;
        }
    }

    public void setIsHomeWorkQues(int isHomeWorkQues) {
        // 0 selects the practice tab; any other value selects the brush tab.
        isExericseTab = isHomeWorkQues == 0;
    }


}
