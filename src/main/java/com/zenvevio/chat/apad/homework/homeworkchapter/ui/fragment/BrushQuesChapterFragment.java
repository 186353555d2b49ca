/*
 * Shows textbook chapters for one grade and subject as an expandable list and opens a chapter's
 * exercise web page when a chapter is tapped. At view creation it requests the grade list. The
 * grade callback picks a current grade, builds the subject tabs and selects a subject, which
 * copies that subject's ids into the request fields and loads page 1 of chapters. Pull-to-refresh,
 * load-more, the grade popup and the textbook filter popup all change those shared fields and
 * reload through loadChapterList. After a chapter page posts an H5RefreshEvent, the chapter it
 * opened is fetched again and marked in the list. A course-name event that arrives before the
 * grades are loaded is held in jumptab until the grade callback runs.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.ExerciseByCourseNameEvent;
import com.zenvevio.chat.apad.bean.H5RefreshEvent;
import com.zenvevio.chat.apad.homework.BrushQuesMainFragment;
import com.zenvevio.chat.apad.homework.homeworkchapter.contract.HomeworkChapterContract;
import com.zenvevio.chat.apad.homework.homeworkchapter.di.component.DaggerHomeworkChapterComponent;
import com.zenvevio.chat.apad.homework.homeworkchapter.di.module.HomeworkChapterModule;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.ChapterChildInfoBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.ChapterInfoBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.GradeAndSubjectBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.TextBookInfoBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkChapterListBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.WorkGradeBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.presenter.HomeworkChapterPresenter;
import com.zenvevio.chat.apad.homework.homeworkchapter.ui.adapter.GradePopupBinder;
import com.zenvevio.chat.apad.homework.homeworkchapter.ui.adapter.WorkChapterListAdapter;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.MagicTabUtil;
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity;
import com.zenvevio.chat.apad.webview.bean.H5HomeworkChapterRequestParams;
import com.zenvevio.chat.apad.widgets.RecyclerNullPlaceholder;
import com.zenvevio.chat.apad.widgets.popup.CommonPopup;
import com.zenvevio.chat.apad.widgets.popup.PopupBean;
import com.zenvevio.chat.apad.widgets.popup.PopupDescBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupStateThreeBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupStateTitleBinder;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.popup.EasyPopup;
import com.zenvevio.chat.library.widgets.recyclerview.BaseExpandableRecyclerViewAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.ViewProducer;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the chapter contract: the presenter is injected in injectComponent, and every
 * request result comes back through one of the Success or Failed callbacks below.
 */
public class BrushQuesChapterFragment extends BaseMVPFragment<HomeworkChapterPresenter> implements HomeworkChapterContract.View {
    public static final String TAG = "BrushQuesChapterFragment";
    @BindView(R.id.chapterTabLayout)
    SegmentTabLayout chapterTabLayout;
    @BindView(R.id.recyclerNullPlaceholder)
    RecyclerNullPlaceholder recyclerNullPlaceholder;
    @BindView(R.id.ll_school_year_filter)
    LinearLayout schoolYearFilterLayout;
    @BindView(R.id.tv_selected_school_year)
    TextView tvSelectedSchoolYear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_action_filter)
    LinearLayout llActionFilter;
    @BindView(R.id.iv_selected_school_year)
    ImageView ivSelectedSchoolYear;
    @BindView(R.id.magic_tab)
    MagicIndicator mTabLayout;
    @BindView(R.id.dialog_cover)
    View coverView;

    /**
     * Created by initTabs only when the current grade has subjects. switchTab uses it to move the
     * indicator highlight, because selectTab on its own changes only the data and not the tab
     * strip.
     */
    private FragmentContainerHelper fragmentContainerHelper;

    @Override
    protected void injectComponent() {
        // Builds the component from the application component plus a module wrapping this view,
        // then injects the presenter that getPresenter returns.
        DaggerHomeworkChapterComponent.builder().appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .homeworkChapterModule(new HomeworkChapterModule(this)).build().inject(this);
    }

    @Override
    protected boolean useEventBus() {
        // Registers the fragment with EventBus, which the two @Subscribe methods at the end depend
        // on.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_chapter;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        AgentHelper.onEvent(getActivity(), "3_zhangjieshauti");
        if (chapterTabLayout != null) {
            // Two segments are shown, but only the first is a page of this fragment; the second is
            // handled in the listener below.
            chapterTabLayout.setTabData(new String[]{
                    getString(R.string.homework_chapter),
                    getString(R.string.do_exercise)
            });
            chapterTabLayout.setCurrentTab(0);
            chapterTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tapping the second segment hands control to the parent fragment to show its
                    // knowledge view. The segment is then set back to 0, so this fragment still
                    // shows the chapter segment when it is displayed again.
                    if (position == 1) {
                        Logger.d("getParentFragment() == " + getParentFragment());
                        // Outside a BrushQuesMainFragment parent, the tap only snaps the segment
                        // back to 0.
                        if (getParentFragment() != null && (getParentFragment() instanceof BrushQuesMainFragment)) {
                            ((BrushQuesMainFragment) getParentFragment()).showKnowledgeFrg();
                        }
                        chapterTabLayout.setCurrentTab(0);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        // The adapter must exist before initListener attaches its listener and view producers, and
        // the grade request comes last because its callback fills the list.
        initRecyclerView();
        initListener();
        getChapterGrade();
    }

    /**
     * @desc 获取年级及学科
     */
    private void getChapterGrade() {
        // The grade request sends no filters; the server's answer decides the current grade.
        HashMap<String, Object> params = new HashMap<>();
        getPresenter().getChapterGrade(params, false);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        // Starts empty and is filled or replaced by getChapterListSuccess.
        adapter = new WorkChapterListAdapter(new ArrayList<ChapterInfoBean>());
        recyclerView.setAdapter(adapter);
    }

    /** 学科页面统计数据 **/
    private float questionCorrectRate;
    /**
     * Statistics shown in the header banner. They are overwritten by every chapter list response
     * and by every chapter refresh response, so the banner shows the latest of either.
     */
    private int questionCount;
    /** 请求参数 **/
    private String subjectName = "";
    /**
     * subjectName is compared in selectTab to detect a subject change, and gradeName is compared
     * in the grade popup to detect a grade change. Both start empty, so the first selection counts
     * as a change.
     */
    private String gradeName = "";
    private int gradeId = 0;
    /**
     * phaseId and subjectId keep these defaults only until selectTab copies the real values from
     * the current grade.
     */
    private int phaseId = 2;
    private int subjectId = 2;
    /**
     * Both textbook ids stay 0 until the textbook popup is confirmed. A grade change resets them
     * to 0, but a subject change keeps them.
     */
    private int textbookVersionId = 0;
    private int requiredVersionId = 0;
    private WorkChapterListAdapter adapter;
    //tab 切换数据请求标志
    private boolean isSelectGrade = true;
    private boolean isSelectSubject = true;

    /**
     * 0 means nothing has been loaded yet. loadChapterList increments before sending, so the first
     * request asks for page 1.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * The chapter opened last. The child id is 0 when a whole group was opened rather than one of
     * its children.
     */
    private int busGroupChapterId;
    private int busChildChapterId;
    private SmartRefreshWrapper smartRefreshWrapper;
    /**
     * Cleared when a page comes back shorter than pageSize; load-more then stops sending requests.
     */
    private boolean isHasMore = true;

    /**
     * Sends every current filter with the page number. A refresh resets the counter first, so it
     * always asks for page 1, and a load-more after that asks for page 2. If the request fails,
     * getChapterListFailed takes one off the counter so the next attempt repeats the same page.
     */
    private void loadChapterList(boolean isRefresh, boolean isShowLoading) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gradeId", gradeId);
        params.put("phaseId", phaseId);
        params.put("subjectId", subjectId);
        params.put("textbookVersionId", textbookVersionId);
        params.put("requiredVersionId", requiredVersionId);
        if (isRefresh) {
            pageNum = 0;
        }
        pageNum++;
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        getPresenter().getChapterExerciseList(params, isRefresh, isShowLoading);
    }

    private void initListener() {
        adapter.setListener(new BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<ChapterInfoBean, ChapterChildInfoBean>() {
            @Override
            public void onGroupClicked(ChapterInfoBean doubleBean) {
                // Only groups that are not expandable open a page from here; tapping an expandable
                // group does nothing in this listener.
                if (!doubleBean.isExpandable()) {
                    AgentHelper.onEvent(getActivity(), "3_zhangjieshauti_zj", doubleBean.getId() + "");
                    busGroupChapterId = doubleBean.getId();
                    // Cleared so that a child chapter remembered from an earlier tap is not
                    // matched when the refresh for this group comes back.
                    busChildChapterId = 0;
                    // The period comes from the fragment's phaseId, while grade and subject come
                    // from the tapped bean.
                    jumpToHomeworkChapterWeb(phaseId, doubleBean.getGradeId(), doubleBean.getSubjectId(),
                            doubleBean.getId(), doubleBean.getName(), doubleBean.getGrasp());
                }
            }

            @Override
            public boolean onGroupLongClicked(ChapterInfoBean doubleBean) {
                return false;
            }

            @Override
            public void onChildClicked(ChapterInfoBean groupBean, ChapterChildInfoBean singleBean) {
                AgentHelper.onEvent(getActivity(), "3_zhangjieshauti_zj", singleBean.getId() + "");
                // Both ids are kept so that getChapterRefreshSuccess can find the group and then
                // the child inside it.
                busGroupChapterId = groupBean.getId();
                busChildChapterId = singleBean.getId();
                jumpToHomeworkChapterWeb(phaseId, singleBean.getGradeId(), singleBean.getSubjectId(),
                        singleBean.getId(), singleBean.getName(), singleBean.getGrasp());
            }

            @Override
            public boolean onInterceptGroupExpandEvent(ChapterInfoBean doubleBean, boolean isExpand) {
                return false;
            }
        });
        // The header banner shows the fields questionCount and questionCorrectRate. It reads them
        // at bind time, so it reflects the latest response each time it is rebound.
        adapter.setHeaderViewProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_subject_summary_banner, parent, false);

                return new DefaultEmptyViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
                TextView tvQuestionCountNumber = viewHolder.itemView.findViewById(R.id.tv_subject_count); //解答题目数
                TextView tvAccuracy = viewHolder.itemView.findViewById(R.id.tv_accuracy); //准确率

                tvQuestionCountNumber.setText(String.valueOf(questionCount));
                // The rate is printed as the float's own text with a percent sign appended, so
                // 85.5 becomes "85.5%" and 85 becomes "85.0%".
                tvAccuracy.setText(questionCorrectRate + "%");
            }
        }, true);
        // Supplies the layout the adapter uses for its empty state; there is nothing to bind in
        // it.
        adapter.setEmptyViewProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_subject_empty, parent, false);

                return new DefaultEmptyViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
            }
        });

        // Pull-to-refresh allows paging again and reloads page 1 without a loading dialog.
        // Load-more only sends a request while pages are still full. Otherwise it ends the loading
        // state at once and shows a toast, so the spinner does not stay on.
        smartRefreshWrapper = new SmartRefreshWrapper(smartRefreshLayout, () -> {
            isHasMore = true;
            loadChapterList(true, false);
        }, () -> {
            if (isHasMore) {
                loadChapterList(false, false);
            } else {
                smartRefreshWrapper.onRefreshComplete();
                ToastUtils.showToastShort(getActivity(), "没有更多了");
            }
        });
    }

    /**
     * The chapter id is sent as a string, and subjectName is the name of the currently selected
     * tab, not a value from the tapped bean. The "chapter" page_url together with the params
     * object tells the web activity which page to load.
     */
    private void jumpToHomeworkChapterWeb(int period, int gradeId, int subjectId, int chapterId, String chapterName, float hasMastered) {
        H5HomeworkChapterRequestParams h5HomeworkChapterRequestParams = new H5HomeworkChapterRequestParams(
                UserHelper.getUserId(), chapterId + "", hasMastered, gradeId, chapterName,
                subjectName, subjectId, period
        );
        Intent intent = new Intent(getContext(), HomeworkWebViewActivity.class);
        intent.putExtra("page_url", "chapter");
        intent.putExtra("page_bundle", h5HomeworkChapterRequestParams);
        startActivity(intent);
    }

    /** 获取年级信息 **/
    @Override
    public void getChapterGradeSuccess(WorkGradeBean workGradeBean) {
        // With no grades, the empty placeholder is shown and the grade selector is hidden. Tapping
        // the placeholder requests the grades again through onClick.
        if (ListUtils.isEmpty(workGradeBean.getGradeAndSubjectList())) {
            recyclerNullPlaceholder.setVisibility(View.VISIBLE);
            schoolYearFilterLayout.setVisibility(View.GONE);
            return;
        }
        recyclerNullPlaceholder.setVisibility(View.GONE);
        schoolYearFilterLayout.setVisibility(View.VISIBLE);
        // initTabs sets this text again from currentGradeBean, so this value matters only until
        // then.
        tvSelectedSchoolYear.setText(workGradeBean.getGradeName());
        gradeSubjectList = workGradeBean.getGradeAndSubjectList();
        // The server's grade id is looked up in the list. If no entry matches, the first grade is
        // used, so currentGradeBean is never null past this point.
        currentGradeBean = null;
        isSelectGrade = true;
        for (GradeAndSubjectBean gradeAndSubjectBean : gradeSubjectList) {
            if (workGradeBean.getGradeId() == gradeAndSubjectBean.getId()) {
                currentGradeBean = gradeAndSubjectBean;
                break;
            }
        }
        if (currentGradeBean == null) {
            currentGradeBean = gradeSubjectList.get(0);
        }
        initTabs();
        // The pending flag is read and then cleared before dispatching, so a later grade reload
        // does not jump to the same subject again.
        boolean pendingJump = jumptab;
        jumptab = false;
        // A pending course-name event is used only when the current grade has a subject with that
        // name; otherwise the first subject is selected.
        if (pendingJump && hasEventSubject()) {
            switchTab();
        } else
            selectTab(0, true);
    }

    /**
     * Returns false when no course name was received. Null subject entries are skipped rather than
     * compared.
     */
    private boolean hasEventSubject() {
        if (StringUtils.isBlank(eventSubName)) {
            return false;
        }
        for (int i = 0; i < currentGradeBean.getSubjects().size(); i++) {
            if (currentGradeBean.getSubjects().get(i) != null
                    && eventSubName.equals(currentGradeBean.getSubjects().get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one tab per subject name. When the grade has no subjects, the old indicator and
     * helper are left as they were.
     */
    private void initTabs() {
        tvSelectedSchoolYear.setText(currentGradeBean.getName());
        List<String> subjectList = new ArrayList<>();
        for (int i = 0; i < currentGradeBean.getSubjects().size(); i++) {
            subjectList.add(currentGradeBean.getSubjects().get(i).getName());
        }
        if (!ListUtils.isEmpty(subjectList))
            fragmentContainerHelper = MagicTabUtil.initMagicTab(getContext(), mTabLayout, subjectList, new MagicTabUtil.OnSelectedListener() {
                @Override
                public void onSelected(View view, int position) {
                    AgentHelper.onEvent(getActivity(), "3_zhangjieshauti_subject");
                    selectTab(position, true);
                }
            });
    }

    /**
     * Positions past the end of the subject list are ignored. Otherwise the grade and subject ids
     * are copied into the request fields and page 1 is loaded.
     */
    private void selectTab(int pos, boolean isShowLoading) {
        if (pos >= currentGradeBean.getSubjects().size()) {
            return;
        }
        subjectId = currentGradeBean.getSubjects().get(pos).getId();
        phaseId = currentGradeBean.getPhaseId();
        gradeId = currentGradeBean.getId();
        gradeName = currentGradeBean.getName();
        // isSelectSubject becomes false only when the same subject is picked again and the grade
        // did not change. In that case the filter button can reuse the cached textbook list and
        // popup.
        if (subjectName.equals(currentGradeBean.getSubjects().get(pos).getName()) && !isSelectGrade) {
            isSelectSubject = false;
        } else {
            isSelectSubject = true;
        }
        subjectName = currentGradeBean.getSubjects().get(pos).getName();
        loadChapterList(true, isShowLoading);
        Log.e(TAG, "subjectId ====  " + subjectId + " ===== ");
    }

    /**
     * Shows the placeholder with a network-error text and image. Tapping it calls getChapterGrade
     * again.
     */
    @Override
    public void getChapterGradeFailed(String error) {
        ToastUtils.showToastShort(getContext(), error);
        recyclerNullPlaceholder.setVisibility(View.VISIBLE);
        recyclerNullPlaceholder.setRemindString(getResources().getString(R.string.network_error));
        recyclerNullPlaceholder.setRemindDrawable(R.drawable.homework_pic_nowork);
        schoolYearFilterLayout.setVisibility(View.GONE);
    }

    /** 教材信息 **/
    private List<TextBookInfoBean> textbookList;
    /**
     * The textbook popup is reused as long as neither the grade nor the subject has changed since
     * it was built.
     */
    private CommonPopup textbookPop;
    /** 年级信息 **/
    private GradeAndSubjectBean currentGradeBean;
    private EasyPopup gradePopup;
    private List<GradeAndSubjectBean> gradeSubjectList;
    /**
     * The popup's current rows, rebuilt by initTextbookPopBean. Row indexes in onCLickItem and
     * onClickSure refer to this list.
     */
    private List<PopupBean> textbookPopBeans;

    /** 获取教材册数 **/
    private void getChapterExerciseBook() {
        // The result arrives in getChapterBookSuccess, which caches it and opens the filter popup.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phaseId", phaseId);
        params.put("gradeId", gradeId);
        params.put("subjectId", subjectId);
        getPresenter().getChapterExerciseBook(params, false);
    }

    /**  initPop **/
    private void showGradeFilter() {
        // Any grade popup that is already open is dismissed before a new one is built.
        if (gradePopup != null) {
            gradePopup.dismiss();
        }
        // The cover view is shown with the popup and hidden by the dismiss listener, so each way
        // of closing the popup also removes it.
        coverView.setVisibility(View.VISIBLE);
        int width = getResources().getDimensionPixelOffset(R.dimen.x470);
        gradePopup = new EasyPopup(getContext())
                .setContentView(R.layout.popup_select_grade, width, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        coverView.setVisibility(View.GONE);
                    }
                })
                .createPopup();
        TextView gradeTitleTv = gradePopup.getView(R.id.tv_grade_title_pop);
        BaseMultiTypeRecyclerView recyclerView = gradePopup.getView(R.id.rv_pop_grade);
        BaseItems gradeBeans = new BaseItems();
        gradeBeans.addAll(gradeSubjectList);
        gradeTitleTv.setText(R.string.grade);
        // Grades are laid out three per row. The binder receives gradeName so it can tell which
        // entry is the current grade.
        recyclerView.setManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemData(gradeBeans);
        recyclerView.register(GradeAndSubjectBean.class, new GradePopupBinder(getContext(), new GradePopupBinder.GradeClickListener() {
            @Override
            public void onclick(GradeAndSubjectBean bean) {
                gradePopup.dismiss();
                // Choosing a different grade clears both textbook ids, so the chapter request no
                // longer carries the previous grade's textbook filter. The subject tabs are then
                // rebuilt and the first subject's chapters loaded. Picking the current grade changes
                // nothing except the flag.
                if (!gradeName.equals(bean.getName())) {
                    AgentHelper.onEvent(getActivity(), "3_zhangjieshauti_njqh");
                    isSelectGrade = true;
                    currentGradeBean = bean;
                    textbookVersionId = 0;
                    requiredVersionId = 0;
                    initTabs();
                    selectTab(0, true);
                } else {
                    isSelectGrade = false;
                }
            }
        }, gradeName));
        if (gradePopup != null) {
            gradePopup.showAtLocation(schoolYearFilterLayout, Gravity.RIGHT, 0, 0);
        }
    }

    @Override
    public void getChapterBookSuccess(List<TextBookInfoBean> textBookInfoBean) {
        // Cached so that a later filter tap without a grade or subject change can reopen the popup
        // without a request.
        this.textbookList = textBookInfoBean;
        showChapterBookFilter(textBookInfoBean);
    }

    @OnClick({R.id.recyclerNullPlaceholder, R.id.ll_action_filter, R.id.ll_school_year_filter})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_action_filter:
                AgentHelper.onEvent(getActivity(), "3_zhangjieshauti_shaixuan");
                // After a grade or subject change, the textbooks are requested again. Otherwise
                // the cached list and popup are shown directly.
                if (isSelectGrade || isSelectSubject) {
                    getChapterExerciseBook();

                } else {
                    isSelectSubject = false;
                    isSelectGrade = false;
                    showChapterBookFilter(textbookList);
                }
                break;
            case R.id.recyclerNullPlaceholder:
                getChapterGrade();
                break;
            case R.id.ll_school_year_filter:
                AgentHelper.onEvent(getActivity(), "3_zhangjieshauti_nianji");
                // The grade popup opens only after a grade response has filled gradeSubjectList.
                if (gradeSubjectList != null)
                    showGradeFilter();
                break;
        }
    }

    /**
     * A null or empty list shows a toast and opens nothing. An unchanged grade and subject reopen
     * the existing popup. Any change builds a new popup whose rows start with the first textbook
     * version selected.
     */
    private void showChapterBookFilter(List<TextBookInfoBean> textBookInfoBean) {
        if (textBookInfoBean != null && textBookInfoBean.size() > 0) {
            if (textbookPop != null && !isSelectGrade && !isSelectSubject) {
                textbookPop.show(false, Gravity.RIGHT);
            } else {
                textbookPop = new CommonPopup(getContext(),
                        3,
                        llActionFilter,
                        coverView,
                        false,
                        new CommonPopup.InitData() {

                            @Override
                            public List<PopupBean> initList() {
                                // Row 2 is the first version row, so the popup opens with
                                // textbookList.get(0) selected.
                                return initTextbookPopBean(2, true);
                            }
                        }) {
                    @Override
                    public int initLayoutId() {
                        return R.layout.layout_textbook_filiter;
                    }

                    @Override
                    public Class<? extends BaseItemBinder<PopupBean, ?>> customerRegist(int viewType) {
                        // Version rows (7) and stage rows (8) use the selectable binder, the
                        // header row (9) uses the title binder, and every other state, such as the
                        // section labels, uses the description binder.
                        switch (viewType) {
                            case 7:
                            case 8:
                                return PopupStateThreeBinder.class;
                            case 9:
                                return PopupStateTitleBinder.class;
                        }
                        return PopupDescBinder.class;
                    }

                    @Override
                    public BaseItemBinder[] initItemBinders() {
                        return new BaseItemBinder[]{
                                new PopupDescBinder(),
                                new PopupStateThreeBinder(this),
                                new PopupStateTitleBinder(this)
                        };
                    }

                    @Override
                    public int initSpanSize(int viewType, int spancount) {
                        // Version and stage rows take one grid cell each; other rows keep the base
                        // class's span.
                        switch (viewType) {
                            case 7:
                            case 8:
                                return 1;
                        }
                        return super.initSpanSize(viewType, spancount);
                    }

                    @Override
                    public boolean onCLickItem(View view, PopupBean bean, int position) {
                        // Tapping the selected version row unselects it in place. Tapping another
                        // version rebuilds all rows with that version selected, which also
                        // replaces the stage rows with that version's stages.
                        switch (bean.state) {
                            case 7:
                                if (bean.isSelected) {
                                    textbookPopBeans.get(position).isSelected = false;
                                    setItems(textbookPopBeans);
                                } else {
                                    setItems(initTextbookPopBean(position, true));
                                }
                                return false;
                        }
                        return super.onCLickItem(view, bean, position);
                    }

                    @Override
                    public void onClickResetBtn(View view) {
                        // Reset goes back to the first version and its stages, as on opening.
                        super.onClickResetBtn(view);
                        setItems(initTextbookPopBean(2, true));
                        AgentHelper.onEvent(getActivity(), "ST_st_zjst_sx_cz");
                    }

                    @Override
                    public void onClickSure(View view) {
                        super.onClickSure(view);
                        // Only selected rows count. A version row's index is converted to a
                        // textbookList index, and a stage row is matched by name against the
                        // textbook list stored in its data to find its id. Analytics fire only
                        // when an id actually changes.
                        for (int i = 0; i < textbookPopBeans.size(); i++) {
                            PopupBean bean = textbookPopBeans.get(i);
                            if (bean.isSelected) {
                                if (bean.state == 7) {
                                    if (textbookList.size() >= 2) {
                                        // Maps the popup row index back to textbookList through
                                        // the same offset of 2 as in initTextbookPopBean. For
                                        // example, row 3 is textbookList.get(1). The version id is
                                        // applied only when at least two versions exist.
                                        if (textbookVersionId != textbookList.get(i - 2).getId()) {
                                            textbookVersionId = textbookList.get(i - 2).getId();
                                            AgentHelper.onEvent(getActivity(), "3_zhangjieshauti_jcbb");
                                        }
                                    }
                                } else {
                                    // Stage rows carry their parent version's textbook list as
                                    // data, which initTextbookPopBean attaches.
                                    List<TextBookInfoBean> textbooks = (List<TextBookInfoBean>) bean.data;
                                    if (textbooks != null) {
                                        for (int j = 0; j < textbooks.size(); j++) {
                                            if (bean.content.equals(textbooks.get(j).getName()) && requiredVersionId != textbooks.get(j).getId()) {
                                                requiredVersionId = textbooks.get(j).getId();
                                                AgentHelper.onEvent(getActivity(), "3_zhangjieshauti_jxjd");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        AgentHelper.onEvent(getActivity(), "ST_st_zjst_sx_qd");
                        // Reloads page 1 with a loading dialog using the ids just chosen.
                        loadChapterList(true, true);
                    }
                };

                textbookPop.show(true, Gravity.RIGHT);
                // Cleared after building, so the next filter tap reuses this popup until the grade
                // or subject changes.
                isSelectGrade = false;
                isSelectSubject = false;

            }
        } else {
            ToastUtils.showToastShort(getActivity(), "暂无可选教材版本");
        }
    }

    /**
     * Row layout: 0 is the "grade  subject" header, 1 is the version label, then one row per
     * version starting at index 2. The version at index position - 2 is selected, so position 3
     * selects textbookList.get(1). An empty cached list gives an empty row list.
     */
    private List<PopupBean> initTextbookPopBean(int position, boolean isSelected) {
        textbookPopBeans = new ArrayList<>();
        if (!ListUtils.isEmpty(textbookList)) {
            textbookPopBeans.add(textbookPop.getBean(gradeName + "  " + subjectName, 9));
            textbookPopBeans.add(textbookPop.getBean("教材版本", 1));
            for (int i = 0; i < textbookList.size(); i++) {
                boolean selected = position - 2 == i && isSelected ? true : false;
                textbookPopBeans.add(textbookPop.getBean(textbookList.get(i).getName(),
                        selected,
                        7, "", true));
            }
            // Stage rows are added only when at least two versions exist. They list the textbooks
            // of the version at position - 2, with the first stage preselected.
            if (textbookList.size() >= 2) {
                List<TextBookInfoBean> textbook = textbookList.get(position - 2).getTextbook();
                if (!ListUtils.isEmpty(textbook)) {
                    textbookPopBeans.add(textbookPop.getBean("学段", 1));
                    for (int i = 0; i < textbook.size(); i++) {
                        textbookPopBeans.add(textbookPop.getBean(textbook.get(i).getName(),
                                i == 0 ? true : false,
                                8, "", true, textbook));
                    }
                }
            }
        }
        return textbookPopBeans;
    }

    /**
     * A failed textbook request shows nothing, so the filter tap simply has no visible effect.
     */
    @Override
    public void getChapterBookFailed(String error) {

    }

    /** 获取章节列表 **/
    @Override
    public void getChapterListSuccess(WorkChapterListBean workChapterListBean, boolean isRefresh) {
        // Ends the pull or load-more animation before anything else, whatever the list contents.
        if (smartRefreshWrapper != null)
            smartRefreshWrapper.onRefreshComplete();

        this.questionCount = workChapterListBean.getQuestionCount();
        this.questionCorrectRate = workChapterListBean.getQuestionCorrectRate();

        // A refresh replaces the list and a load-more appends to it.
        if (isRefresh) {
            this.adapter.clearAndAddData(workChapterListBean.getChapterList());
        } else {
            this.adapter.addData(workChapterListBean.getChapterList());
        }
        // A short page ends paging: with pageSize 10, a page of 7 clears isHasMore. A null chapter
        // list leaves paging enabled.
        if (workChapterListBean.getChapterList() != null
                && workChapterListBean.getChapterList().size() < pageSize) {
            isHasMore = false;
        } else {
            isHasMore = true;
        }

    }

    @Override
    public void getChapterListFailed(String error) {
        if (smartRefreshWrapper != null)
            smartRefreshWrapper.onRefreshComplete();
        // Undoes the increment made in loadChapterList so that the failed page is requested again;
        // the guard keeps the counter from going below 0.
        if (pageNum > 0) {
            pageNum--;
        }
    }

    @Override
    public void getChapterRefreshSuccess(WorkChapterListBean entity) {
        // The banner statistics are updated even when the response carries no chapter.
        questionCount = entity.getQuestionCount();
        this.questionCorrectRate = entity.getQuestionCorrectRate();
        if (ListUtils.isEmpty(entity.getChapterList())) {
            return;
        }
        ChapterInfoBean doubleBean = entity.getChapterList().get(0);
        // The response is applied only when its first chapter is the group last opened, so a late
        // response for another chapter is ignored.
        if (doubleBean.getId() != busGroupChapterId) {
            return;
        }
        ChapterInfoBean busGroupBean = null;
        // Only the matching group is marked as last practised and gets a new mastery value. Every
        // other group is unmarked, and the animation flag is set only when the group has children.
        for (ChapterInfoBean groupInfo : adapter.getList()) {
            if (groupInfo.getId() == doubleBean.getId()) {
                groupInfo.setGrasp(doubleBean.getGrasp());
                groupInfo.setLastTime(true);
                if (!ListUtils.isEmpty(groupInfo.getChildren())) {
                    groupInfo.setDoAnim(true);
                } else {
                    groupInfo.setDoAnim(false);
                }
                busGroupBean = groupInfo;
            } else {
                groupInfo.setLastTime(false);
                groupInfo.setDoAnim(false);
            }
        }
        // Child marking runs only when both the local group and the response have children. It
        // stops without notifying when the opened child is not in the response, which includes a
        // group-level open where the child id is 0.
        if (busGroupBean != null && !ListUtils.isEmpty(busGroupBean.getChildren())
                && !ListUtils.isEmpty(doubleBean.getChildren())) {
            ChapterChildInfoBean busChildBean = null;
            for (ChapterChildInfoBean singleBean : doubleBean.getChildren()) {
                if (singleBean.getId() == busChildChapterId) {
                    busChildBean = singleBean;
                    break;
                }
            }
            if (busChildBean == null) {
                return;
            }
            for (ChapterChildInfoBean childBean : busGroupBean.getChildren()) {
                if (childBean.getId() == busChildChapterId) {
                    childBean.setLastTime(true);
                    childBean.setDoAnim(true);
                    childBean.setGrasp(busChildBean.getGrasp());
                } else {
                    childBean.setLastTime(false);
                    childBean.setDoAnim(false);
                }
            }
        }

        // A full rebind is used because the flags of many rows may have changed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getChapterRefreshFailed(String error) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(H5RefreshEvent h5ReactRefresh) {
        Logger.d("HomeworkChapterFragment h5ReactRefresh：" + h5ReactRefresh.getFrom());
        // Only events from the chapter page trigger a refresh, which fetches the group last opened
        // along with the current grade and subject.
        if ("HomeworkChapter".equals(h5ReactRefresh.getFrom())) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("chapterId", busGroupChapterId);
            params.put("gradeId", gradeId);
            params.put("subjectId", subjectId);
            getPresenter().getChapterExerciseRefresh(params, false);
        }
    }

    /**
     * Set when a course-name event arrives before any grade is loaded. getChapterGradeSuccess
     * reads it and clears it.
     */
    private boolean jumptab = false;

    /**
     * Selects the first subject whose name matches the event's course name and moves the indicator
     * to it. Nothing changes when the name is blank, no grade is loaded or no subject matches.
     */
    private void switchTab() {
        if (StringUtils.isBlank(eventSubName) || currentGradeBean == null) {
            return;
        }
        for (int i = 0; i < currentGradeBean.getSubjects().size(); i++) {
            if (currentGradeBean.getSubjects().get(i) != null) {
                if (eventSubName.equals(currentGradeBean.getSubjects().get(i).getName())) {
                    selectTab(i, true);
                    if (fragmentContainerHelper != null)
                        fragmentContainerHelper.handlePageSelected(i);
                    break;
                }
            }
        }
    }

    /**
     * Course name from the last ExerciseByCourseNameEvent. It is kept after use, so
     * hasEventSubject can still see it when a deferred jump is resolved.
     */
    private String eventSubName = "";

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExerciseByCourseNameEvent(ExerciseByCourseNameEvent exerciseByCourseNameEvent) {
        // As a sticky subscriber, the fragment also receives an event posted before it registered.
        // The event is removed at once so it is not delivered again on a later registration.
        EventBusHelper.removeStickEvent(ExerciseByCourseNameEvent.class);

        if (exerciseByCourseNameEvent != null) eventSubName = exerciseByCourseNameEvent.getCourseName();

        // With a grade already loaded, the subject is switched now; otherwise the switch waits for
        // getChapterGradeSuccess.
        if (currentGradeBean != null) {
            switchTab();
        } else jumptab = true;
    }

}
