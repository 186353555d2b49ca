/*
 * Shows the knowledge-point exercise list for one school phase and subject, with a phase picker
 * popup and a subject tab bar. On view creation it asks the presenter for subjects; the answer
 * arrives in initTabView, which builds subject tabs for the selected phase and requests page 1 of
 * that subject's knowledge list. Pages come back through stopRefresh, which either replaces or
 * appends adapter data and decides whether more pages exist. phaseStr, subjectName, pageNum and
 * reactRefresh are shared across these callbacks, so each request uses whatever phase and subject
 * are current when it is sent. A DoExerciseReactRefreshEvent reloads subjects while keeping the
 * current subject tab.
 */
package com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.DoExerciseReactRefreshEvent;
import com.zenvevio.chat.apad.homework.BrushQuesMainFragment;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.contract.HomeworkDoExerciseContract;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.di.component.DaggerHomeworkDoExerciseComponent;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.di.module.HomeworkDoExerciseModule;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseKnowledgeBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseKnowledgeBean.KnowledgeListBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseSubjectsBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.model.bean.DoExerciseSubjectsBean.PhaseInfoBean;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.presenter.HomeworkDoExercisePresenter;
import com.zenvevio.chat.apad.homework.homeworkdoexercise.ui.adapter.DoExerciseKnowledgeListAdapter;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.MagicTabUtil;
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity;
import com.zenvevio.chat.apad.webview.bean.H5HomeWorkRequestParams;
import com.zenvevio.chat.apad.widgets.RecyclerNullPlaceholder;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.popup.EasyPopup;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 做题界面
 */
public class BrushQuesKnowledgeFragment extends BaseMVPFragment<HomeworkDoExercisePresenter> implements HomeworkDoExerciseContract.View {
    public static final String TAG = "BrushQuesKnowledgeFragment";
    @BindView(R.id.ll_action_filter)
    LinearLayout llActionFilter;
    @BindView(R.id.exerciseTabLayout)
    SegmentTabLayout exerciseTabLayout;
    @BindView(R.id.tv_numbers)
    TextView doNumbersTextView;
    @BindView(R.id.ll_school_year_filter)
    LinearLayout schoolYearFilterLayout;
    @BindView(R.id.tv_selected_school_year)
    TextView selectedSchoolYearTextView;
    @BindView(R.id.iv_selected_school_year)
    ImageView ivSelectedSchoolYear;
    @BindView(R.id.magic_tab)
    MagicIndicator mTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerNullPlaceholder)
    RecyclerNullPlaceholder recyclerNullPlaceholder;
    /**
     * Shown while the phase popup is open and hidden again by the popup's dismiss listener.
     */
    @BindView(R.id.dialog_cover)
    View coverView;

    private DoExerciseKnowledgeListAdapter mDoExerciseKnowledgeListAdapter;
    private DoExerciseKnowledgeBean mDoExerciseKnowledgeBean;
    private DoExerciseSubjectsBean mDoExerciseSubjectBean;
    /**
     * Selected phase name; empty until initTabView copies the server's default, after which only a
     * popup tap changes it, so a user's choice survives later subject reloads.
     */
    private String phaseStr = "";
    /**
     * Selected subject; kept across tab rebuilds so a refresh event can find its index again,
     * while a normal rebuild resets it to the first subject.
     */
    private String subjectName = "";
    /**
     * Phases listed in the popup; replaced only when a subjects response has a non-empty phase
     * list, otherwise the previous list is kept.
     */
    private List<PhaseInfoBean> mPhaseInfoBeans = new ArrayList<>();
    /**
     * Set by a "Homework" refresh event; while true, initTabView skips the default first-tab
     * selection and the tab listener ignores selections. It is cleared once the rebuild finishes,
     * fails, or finds no matching phase.
     */
    private boolean reactRefresh = false;
    private FragmentContainerHelper fragmentContainerHelper;
    private LinearLayoutManager layoutManager;
    private SmartRefreshWrapper smartRefreshWrapper;
    private boolean hasLoaded = false;
    /**
     * Cleared when a returned page is shorter than pageSize; after that, pull-up shows a toast
     * instead of sending a request.
     */
    private boolean isHasMore = true;
    /**
     * Last page number requested; 0 means none yet, and getKnowledgeList resets it to 0 before
     * incrementing, so the first page sent is 1.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void injectComponent() {
        // Injects this fragment's dependencies from the app component plus a module built around
        // this fragment.
        DaggerHomeworkDoExerciseComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .homeworkDoExerciseModule(new HomeworkDoExerciseModule(this))
                .build()
                .inject(BrushQuesKnowledgeFragment.this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        AgentHelper.onEvent(getActivity(),"3_shuati", UserHelper.getUserHasPaidByAgent());
        if(llActionFilter!=null) llActionFilter.setVisibility(View.GONE);
        if(exerciseTabLayout!=null){
            exerciseTabLayout.setTabData(new String[]{getString(R.string.homework_chapter), getString(R.string.do_exercise)});
            // Tab 1 is this screen, so it starts selected.
            exerciseTabLayout.setCurrentTab(1);
            exerciseTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tapping the chapter tab hands control to the parent BrushQuesMainFragment
                    // and immediately snaps back to tab 1, so this tab bar still shows its own tab
                    // when the fragment is shown again.
                    if (position==0){
                        if (getParentFragment() != null && getParentFragment() instanceof BrushQuesMainFragment) {
                            ((BrushQuesMainFragment) getParentFragment()).showChapterFrg();
                        }
                        exerciseTabLayout.setCurrentTab(1);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        mDoExerciseKnowledgeListAdapter = new DoExerciseKnowledgeListAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mDoExerciseKnowledgeListAdapter);
        mDoExerciseKnowledgeListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Position 0 is the placeholder that stopRefresh inserts on the first page, so
                // tapping it never opens an exercise.
                if(position>0){
                    if(item instanceof DoExerciseKnowledgeBean.KnowledgeListBean){
                        HashMap map = new HashMap<>();
                        map.put("paidstatus", UserHelper.getUserHasPaidByAgent());
                        DoExerciseKnowledgeBean.KnowledgeListBean bean = (DoExerciseKnowledgeBean.KnowledgeListBean) item;
                        map.put("knowledid",""+bean.getId());
                        AgentHelper.onEvent(ZenveVioAPadApplication.getInstance().getApplicationContext(), "3_st_zsd",map);
                        startDoExerciseReact(bean);
                    }
                }
            }
        });
        // The first lambda is pull-to-refresh: it re-enables paging and reloads page 1 without a
        // loading indicator. The second is load-more, which fetches the next page only while
        // isHasMore is true.
        smartRefreshWrapper = new SmartRefreshWrapper(smartRefreshLayout, () -> {
            isHasMore = true;
            getKnowledgeList(true,false);
        }, () -> {
            if (isHasMore) {
                getKnowledgeList(false,false);
            } else {
                smartRefreshWrapper.onRefreshComplete();
                ToastUtils.showToastShort(getActivity(), "没有更多了");
            }
        });
        // Starts the chain: subjects load first, and the knowledge list is only requested after
        // initTabView has picked a phase and subject.
        loadSubjectIndex(true);
    }

    @OnClick({R.id.ll_school_year_filter, R.id.recyclerNullPlaceholder})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_school_year_filter:
                // A new popup and content view are built on every tap, so phase buttons are never
                // added twice.
                EasyPopup easyPopup = new EasyPopup(getContext());
                easyPopup.setBackgroundDimEnable(true);
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pupup_do_exercise_filter, null);
                initPopupView(contentView.findViewById(R.id.ll_do_exercise_phase),easyPopup);
                easyPopup.setContentView(contentView);
                easyPopup.setFocusAndOutsideEnable(true);
                // The last setting wins, leaving dimming off for this popup while coverView is
                // shown instead.
                easyPopup.setBackgroundDimEnable(false);
                int dimension = (int) getResources().getDimension(R.dimen.x13);
                easyPopup.createPopup().showAtAnchorView(schoolYearFilterLayout, 2, 0, -dimension, dimension + 10);
                coverView.setVisibility(View.VISIBLE);
                ivSelectedSchoolYear.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.homework_icon_up));
                easyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                        ivSelectedSchoolYear.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.homework_icon_down));
                    }
                });
                AgentHelper.onEvent(ZenveVioAPadApplication.getInstance().getApplicationContext(), "3_st_xd");
                break;
            // The placeholder is visible when subjects came back null, so tapping it repeats the
            // subjects request.
            case R.id.recyclerNullPlaceholder:
                loadSubjectIndex(true);
                break;
        }
    }

    /**
     * Fills the popup with one button per phase, in reverse order of mPhaseInfoBeans; phases with
     * a null name are skipped and their array slot stays null. The button matching phaseStr gets
     * the selected background. A tap stores the new phase, logs a phase-specific event, rebuilds
     * the tabs from the cached subjects bean without a network call, and closes the popup.
     */
    private void initPopupView(View rootView,EasyPopup easyPopup) {
        LinearLayout lLayout = (LinearLayout) rootView;
        TextView[] textViews = new TextView[mPhaseInfoBeans.size()];
        for (int i = 0; i < textViews.length; i++) {
            // Reads from the end of the list: with phases [A, B, C], i=0 reads C and i=2 reads A.
            String phase = mPhaseInfoBeans.get(mPhaseInfoBeans.size() - 1 - i).getPhase();
            if (null != phase) {
                TextView phaseTextView;
                textViews[i] = new TextView(getContext());
                phaseTextView = textViews[i];
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.x44));
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.x18);
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.x18);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x18);
                phaseTextView.setLayoutParams(layoutParams);
                phaseTextView.setGravity(Gravity.CENTER);
                phaseTextView.setText(phase);
                if (null != phaseStr && phaseStr.equals(phase)) {
                    phaseTextView.setBackgroundResource(R.drawable.bg_do_exercise_filter_selected);
                } else {
                    phaseTextView.setBackgroundResource(R.drawable.bg_do_exercise_filter_normal);
                }
                phaseTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AgentHelper.onEvent(getActivity(), "ST_st_zzdst_xdqh_xzxd");
                        phaseStr = phaseTextView.getText().toString();
                        if(phaseStr.equals("小学")){
                            AgentHelper.onEvent(ZenveVioAPadApplication.getInstance().getApplicationContext(), "3_st_xd_xx");
                        }else if(phaseStr.equals("初中")){
                            AgentHelper.onEvent(ZenveVioAPadApplication.getInstance().getApplicationContext(), "3_st_xd_cz");
                        }else if(phaseStr.equals("高中")){
                            AgentHelper.onEvent(ZenveVioAPadApplication.getInstance().getApplicationContext(), "3_st_xd_gz");
                        }
                        // Rebuilding with the new phaseStr creates tabs for that phase and, unless
                        // reactRefresh is set, selects its first subject and reloads page 1.
                        if (null != mDoExerciseSubjectBean) {
                            initTabView(mDoExerciseSubjectBean);
                        }
                        easyPopup.dismiss();
                    }
                });
                lLayout.addView(phaseTextView);
            }
        }
    }

    /**
     * Sends an empty parameter map; refreshIndex is passed straight to the presenter, true for the
     * first load and the placeholder retry, false for a refresh event.
     */
    private void loadSubjectIndex(boolean refreshIndex) {
        HashMap<String, Object> params = new HashMap<>();
        getPresenter().getSubjects(params,refreshIndex);
    }

    @Override
    public void initTabView(DoExerciseSubjectsBean doExerciseSubjectBean) {
        hasLoaded = true;
        // A null subjects bean only toggles the placeholder and filter visibility; the cached
        // bean, tabs and list stay as they were.
        if (null == doExerciseSubjectBean) {
            recyclerNullPlaceholder.setVisibility(View.VISIBLE);
            schoolYearFilterLayout.setVisibility(View.GONE);
            return;
        } else {
            recyclerNullPlaceholder.setVisibility(View.GONE);
            schoolYearFilterLayout.setVisibility(View.VISIBLE);
        }
        this.mDoExerciseSubjectBean = doExerciseSubjectBean;
        if (null != mDoExerciseSubjectBean.getPhaseAndSubject() && mDoExerciseSubjectBean.getPhaseAndSubject().size() > 0) {
            mPhaseInfoBeans.clear();
            mPhaseInfoBeans.addAll(mDoExerciseSubjectBean.getPhaseAndSubject());
        }
        if (StringUtils.isEmpty(phaseStr)) {
            phaseStr = mDoExerciseSubjectBean.getPhase() == null ? "" : mDoExerciseSubjectBean.getPhase();
        }
        selectedSchoolYearTextView.setText(phaseStr);

        List<PhaseInfoBean> phaseAndSubjectList = mDoExerciseSubjectBean.getPhaseAndSubject();
        if (null != phaseAndSubjectList && phaseAndSubjectList.size() > 0) {
            PhaseInfoBean phaseInfoBeanSelected = null;
            // If several entries share the phase name, the last one wins because the loop keeps
            // going after a match.
            for (PhaseInfoBean phaseInfoBean : phaseAndSubjectList) {
                if (phaseStr.equals(phaseInfoBean.getPhase())) {
                    phaseInfoBeanSelected = phaseInfoBean;
                }
            }
            // An unknown phase leaves the old tabs and list untouched; reactRefresh is cleared so
            // later tab taps are handled again.
            if (null == phaseInfoBeanSelected) {
                reactRefresh = false;
                return;
            }
            doNumbersTextView.setText(phaseInfoBeanSelected.getHasDoneNumStr());

            List<String> subjectList = phaseInfoBeanSelected.getSubjectList();
            List<String> stringList = new ArrayList<>();
            // subjectIndex stays 0 when the remembered subjectName is not in this phase's subject
            // list.
            int subjectIndex = 0;
            for (int index = 0; index < subjectList.size(); index++) {
                String subject = subjectList.get(index);
                stringList.add(subject);
                if (subject.equals(subjectName)) {
                    subjectIndex = index;
                }
            }
            if (!ListUtils.isEmpty(stringList)) {
                // Each call replaces fragmentContainerHelper with one tied to the newly built tab
                // bar, which the refresh-event branch below uses to move the indicator.
                fragmentContainerHelper = MagicTabUtil.initMagicTab(getContext(), mTabLayout, stringList, new MagicTabUtil.OnSelectedListener() {
                    @Override
                    public void onSelected(View tabView, int tabIndex) {
                        Logger.d("reactRefresh" + reactRefresh);
                        // Selections during a refresh-event rebuild are ignored so the restored
                        // subject is not overwritten.
                        if (reactRefresh) {
                            return;
                        }
                        if (null != stringList && stringList.size() > 0) {
                            subjectName = stringList.get(tabIndex);
                        }
                        selectTab(tabIndex,true);
                    }
                });
                // A newly built tab bar starts on the first subject and loads its list, unless a
                // refresh event restores the previous subject below.
                if (!reactRefresh) {
                    subjectName = stringList.get(0);
                    selectTab(0,true);
                }
            }
            Logger.d(TAG, "refreshIndex" + subjectIndex);
            // Example: subjects ["A", "B", "C"] with subjectName "B" give subjectIndex 1, so the
            // tab bar moves to index 1 and page 1 of "B" is reloaded without a loading indicator.
            if (reactRefresh) {
                if (!ListUtils.isEmpty(stringList)) {
                    fragmentContainerHelper.handlePageSelected(subjectIndex);
                    subjectName = stringList.get(subjectIndex);
                    selectTab(subjectIndex,false);
                }
                reactRefresh = false;
            }
        }
    }

    @Override
    public void initTabViewError(String errorMsg) {
        // Clears the refresh-event flag so a failed subjects load does not leave tab selections
        // ignored.
        reactRefresh = false;
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void stopRefresh(DoExerciseKnowledgeBean doExerciseKnowledgeBean,boolean isRefresh) {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.onRefreshComplete();
        }
        if (null == doExerciseKnowledgeBean) {
            return;
        }
        mDoExerciseKnowledgeBean = doExerciseKnowledgeBean;
        List<KnowledgeListBean> knowledgeListBeans = doExerciseKnowledgeBean.getKnowledgeList();
        if (knowledgeListBeans == null) {
            knowledgeListBeans = new ArrayList<>();
        }
        // 首页顶部插入一个占位项
        if (pageNum == 1) knowledgeListBeans.add(0, new DoExerciseKnowledgeBean.KnowledgeListBean());

        if (isRefresh) {
            //重置的首页面
            mDoExerciseKnowledgeListAdapter.setStatusData(doExerciseKnowledgeBean);
            mDoExerciseKnowledgeListAdapter.replaceDatas(knowledgeListBeans);
        } else {
            //加载的下一页
            mDoExerciseKnowledgeListAdapter.addDatas(knowledgeListBeans);
        }

        // The count includes the page-1 placeholder: 9 items plus the placeholder make 10, which
        // keeps isHasMore true, while a later page of 7 items sets it false.
        if (knowledgeListBeans.size() < pageSize) {
            isHasMore = false;
        } else {
            isHasMore = true;
        }
    }

    @Override
    public void showMessage(String message) {
        // Also ends the refresh animation, so a request that reports a message instead of data
        // does not leave the spinner running.
        super.showMessage(message);
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.onRefreshComplete();
        }
    }

    /**
     * Logs the subject switch and reloads page 1 for the current phaseStr and subjectName;
     * showLoading is handed to the presenter.
     */
    private void selectTab(int index,boolean showLoading) {
        AgentHelper.onEvent(getActivity(), "ST_st_zzdst_xkqh");
        getKnowledgeList(true,showLoading);
    }

    /**
     * Example: after pages 1 and 2, a load-more sends pageNum 3, while a refresh resets and sends
     * pageNum 1. pageNum is stored before the response arrives, so stopRefresh checks the page
     * that was last requested.
     */
    private void getKnowledgeList(boolean isRefresh,boolean showLoading) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phase", phaseStr);
        params.put("subject", subjectName);
        if(isRefresh)pageNum = 0;
        pageNum++;
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        getPresenter().getKnowledgeList(isRefresh,params,showLoading);
    }

    /**
     * Opens the web exercise screen for one knowledge point, carrying its id, type, ids and name
     * together with the current subject, phase and session id.
     */
    private void startDoExerciseReact(KnowledgeListBean knowledgeListBean) {
        if (knowledgeListBean == null) {
            return;
        }
        H5HomeWorkRequestParams requestInfo = new H5HomeWorkRequestParams(String.valueOf(knowledgeListBean.getId()), subjectName, phaseStr,
                HeaderHelper.getSessonId(), knowledgeListBean.getType(), knowledgeListBean.getKnowledgeIds(),knowledgeListBean.getName());
        Intent intent = new Intent(getContext(), HomeworkWebViewActivity.class);
        intent.putExtra("page_url", "knowledge");
        intent.putExtra("page_bundle", requestInfo);
        startActivity(intent);
    }

    /**
     * Runs on the main thread; only events from "Homework" trigger a subjects reload, with
     * reactRefresh set so initTabView restores the current subject rather than jumping to the
     * first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(DoExerciseReactRefreshEvent event) {
        Logger.d("DoExerciseWrongQuestionFragment DoExerciseReactRefreshEvent：" + event.getFrom());
        if ("Homework".equals(event.getFrom())) {
            reactRefresh = true;
            loadSubjectIndex(false);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            AgentHelper.onEvent(getActivity(),"3_shuati", UserHelper.getUserHasPaidByAgent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brush_ques_knowledge;
    }
}
