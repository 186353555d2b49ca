/*
 * Shows a dialog anchored to the right edge of the screen with up to five grid lists of filter
 * options: a stage, a grade, a subject, a year and an area. On activity creation it loads the
 * saved filter record for the current type and user and asks the presenter for option lists using
 * those ids. onFilterListSuccess then fills the adapters and shows or hides each section. A tap in
 * the stage, grade, subject or year list goes through onChooseListener, which clears the lower
 * choices and fetches the lists again, so the options narrow step by step. Confirming saves a
 * record built from the adapters and notifies OnFilterClickListener, while reset asks for lists
 * with all ids set to zero.
 */
package com.zenvevio.chat.apad.mocktest;

import android.app.Activity;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.db.SimulationFilterRecordDaoHelper;
import com.zenvevio.chat.apad.db.entity.SimulationFilterRecordBean;
import com.zenvevio.chat.apad.mocktest.bean.FilterItemBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTestFilterBean;
import com.zenvevio.chat.apad.mocktest.bean.MockTypeBean;
import com.zenvevio.chat.apad.mocktest.presenter.MockTestFilterPresenter;
import com.zenvevio.chat.apad.mocktest.view.MockTestFilterView;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FilterSimulationFragment extends BaseDialogFragment implements MockTestFilterView {

    /**
     * These ids are sent to the presenter, and 0 means nothing is chosen at that level.
     * onChooseListener rebuilds them from the adapters on every choice.
     */
    private int subTypeId = 0;
    private int gradeId = 0;
    private int subjectId = 0;
    private int year = 0;

    @BindView(R.id.filter_mock_title)
    TextView filterMockTitle;

    @BindView(R.id.filter_mock_semester_title)
    TextView filterMockSemesterTitle;

    @BindView(R.id.ll_year_wrap)
    LinearLayout llYearWrap;

    @BindView(R.id.tv_year_all)
    TextView tvYearAll;

    @BindView(R.id.tv_subject)
    TextView tvSubject;

    @BindView(R.id.rv_year)
    RecyclerView rvYear;

    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;

    @BindView(R.id.rv_semester)
    RecyclerView rvSemester;

    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.ll_area_wrap)
    LinearLayout llAreaWrap;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.tv_area_all)
    TextView tvAreaAll;
    @BindView(R.id.filter_mock_grade_title)
    TextView filterMockGradeTitle;
    /**
     * This listener is set by the host. While it is null, OK does nothing and a failed first load
     * is not reported.
     */
    private OnFilterClickListener onFilterClickListener;

    private MockTestFilterPresenter presenter;
    private MustSelectAdapter semesterAdapter, gradeAdapter;
    private SelectAdapter subjectAdapter, yearAdapter, areaAdapter;

    /**
     * This flag comes from the arguments and only decides which event id is sent on reset and on
     * OK.
     */
    private boolean isSearch;
    private MockTypeBean currentType;
    private String userId;
    /**
     * This stays true until the first response that has a non-empty area list. It decides whether
     * the saved area id is applied and whether a failure cancels the dialog or shows a toast.
     */
    private boolean isFirstLoad = true;
    /**
     * This holds the stored filter for this type and user, and is null when none was saved. It is
     * read in onActivityCreated and at the first area fill.
     */
    private SimulationFilterRecordBean mRecordBean;
    /**
     * These are the arrows beside the year and area "all" toggles. Their level is switched between
     * 10000 and 5000 to mark the collapsed and expanded states.
     */
    private RotateDrawable yearRotateDrawable, areaRotateDrawable;

    /**
     * Packs the type, the search flag and the user id into the arguments. onCreate reads them back
     * under the same keys, so these keys must stay in step with it.
     */
    public static FilterSimulationFragment instance(MockTypeBean mockTypeBean, boolean isSearch, String userId){
        FilterSimulationFragment filterFragment = new FilterSimulationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_type",mockTypeBean);
        bundle.putBoolean("is_search",isSearch);
        bundle.putString("user_id",userId);
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.DialogTheme);
        Bundle bundle = getArguments();
        // Without arguments, currentType stays null, and onActivityCreated then stops before
        // building the adapters.
        if (bundle != null){
            currentType = ((MockTypeBean) bundle.getSerializable("current_type"));
            userId = bundle.getString("user_id");
            isSearch = bundle.getBoolean("is_search");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mock_filter;
    }

    @Override
    public void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the saved selection for this type and user. A null result means nothing was saved,
        // so the first request uses all zero ids.
        mRecordBean = SimulationFilterRecordDaoHelper.get(currentType.getId(), userId);
        presenter = new MockTestFilterPresenter(this);
        // The stage title is shown only for type ids -1 and -2, each with its own text; for other
        // types it is hidden.
        if (currentType != null){
            filterMockSemesterTitle.setVisibility(View.VISIBLE);
            if (currentType.getId() == - 1){
                filterMockSemesterTitle.setText("考试阶段");
            }else if (currentType.getId() == -2){
                filterMockSemesterTitle.setText("考试");
            }else {
                filterMockSemesterTitle.setVisibility(View.GONE);
            }
            filterMockTitle.setText(currentType.getName());
        }else return;
        if (mRecordBean == null) {
            presenter.getFilterList(true, currentType.getId(), 0, 0, 0, 0);
        }else {
            // A saved subtype is only used for type ids -1 and -2, and every other type always
            // sends 0. The request starts before the adapters below exist, so filling them depends
            // on the result arriving after this method returns.
            if (currentType.getId() == -1 || currentType.getId() == -2) {
                subTypeId = mRecordBean.getSubTypeId();
            }else {
                subTypeId = 0;
            }
            gradeId = mRecordBean.getGradeId();
            subjectId = mRecordBean.getSubjectId();
            year = mRecordBean.getYear();
            presenter.getFilterList(true, currentType.getId(), subTypeId, gradeId, subjectId, year);
        }
        rvSemester.setLayoutManager(new GridLayoutManager(getContext(),3));
        rvGrade.setLayoutManager(new GridLayoutManager(getContext(),3));
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(),3));
        rvYear.setLayoutManager(new GridLayoutManager(getContext(),3));
        rvArea.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The chooseType numbers 0 to 4 passed here are the values onChooseListener branches on.
        // Area gets a null listener, so an area tap only changes its own selection and never
        // triggers a new request.
        semesterAdapter = new MustSelectAdapter(0,onChooseListener);
        gradeAdapter = new MustSelectAdapter(1,onChooseListener);
        subjectAdapter = new SelectAdapter(currentType.getId(),userId,2,onChooseListener);
        // The subject list always shows every item. The year and area lists start collapsed to
        // three items until their toggle is tapped.
        subjectAdapter.setShowAll(true);
        yearAdapter = new SelectAdapter(currentType.getId(),userId,3,onChooseListener);
        areaAdapter = new SelectAdapter(currentType.getId(),userId,4, null);
        rvSemester.setAdapter(semesterAdapter);
        rvGrade.setAdapter(gradeAdapter);
        rvSubject.setAdapter(subjectAdapter);
        rvYear.setAdapter(yearAdapter);
        rvArea.setAdapter(areaAdapter);
        // Index 2 of getCompoundDrawables is the right drawable. The cast assumes the layout sets
        // a RotateDrawable there.
        yearRotateDrawable = (RotateDrawable) tvYearAll.getCompoundDrawables()[2];
        areaRotateDrawable = (RotateDrawable) tvAreaAll.getCompoundDrawables()[2];
    }

    @Override
    public void onStart() {
        // Sets the window attributes before super.onStart: right gravity, a width from a dimension
        // resource and full height, so the dialog appears as a side panel.
        Window window = getDialog().getWindow();
        if (window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x470);
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        super.onStart();
    }

    interface OnChooseListener{
        void onChoose(int chooseType,int selectId);
    }

    /**
     * Each choice keeps the levels above it and resets the ones below. For example, a year tap (3)
     * reads grade, subject and year from the adapters; a grade tap (1) sends subject 0 and year 0;
     * a stage tap (0) sends grade, subject and year as 0. The subtype is taken from the stage
     * adapter only for type ids -1 and -2, and the request is made with false as its first
     * argument.
     */
    private OnChooseListener onChooseListener = new OnChooseListener() {
        @Override
        public void onChoose(int chooseType, int selectId) {
            if (chooseType == 0){
                //考试阶段
                gradeId = 0;
                subjectId = 0;
                year = 0;
            }else if (chooseType == 1){
                //年级
                gradeId = gradeAdapter.getSelectId();
                subjectId = 0;
                year = 0;
            }else if (chooseType == 2){
                //科目
                gradeId = gradeAdapter.getSelectId();
                subjectId = subjectAdapter.getSelectId();
                year = 0;
            }else if (chooseType == 3){
                //年份
                gradeId = gradeAdapter.getSelectId();
                subjectId = subjectAdapter.getSelectId();
                year = yearAdapter.getSelectId();
            }

            if (currentType.getId() == -1 || currentType.getId() == -2){
                subTypeId = semesterAdapter.getSelectId();
            }else {
                subTypeId = 0;
            }
            presenter.getFilterList(false, currentType.getId(), subTypeId, gradeId, subjectId, year);
        }
    };

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener){
        this.onFilterClickListener = onFilterClickListener;
    }

    public interface OnFilterClickListener{
        void onOkClick();
        void onCancel();
    }

    @OnClick({R.id.ll_cancel, R.id.tv_ok, R.id.tv_year_all,R.id.tv_area_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset asks for lists with all ids at zero and clears the area selection right away.
            // Because isFirstLoad is already false, the response will not bring back the saved
            // area.
            case R.id.ll_cancel:
                if (!isSearch) {
                    AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_sx_cz");
                } else {
                    AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_ss_sx_cz");
                }
                presenter.getFilterList(false,currentType.getId(),0,0,0,0);
                areaAdapter.resetSelect();
                break;
            case R.id.tv_ok:
                if (onFilterClickListener != null) {
                    if (!isSearch) {
                        AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_sx_qd");
                    } else {
                        AgentHelper.onEvent(getActivity(), "ST_jf_mnsj_ss_sx_qd");
                    }
                    // The record is built from the adapters' current selections rather than the id
                    // fields. Grade is left unset for type -2, and subtype is set only for types
                    // -1 and -2.
                    SimulationFilterRecordBean recordBean = new SimulationFilterRecordBean();
                    recordBean.setTypeId(currentType.getId());
                    if (currentType.getId() != -2){
                        recordBean.setGradeId(gradeAdapter.getSelectId());
                    }
                    if (currentType.getId() == -1 || currentType.getId() == -2){
                        recordBean.setSubTypeId(semesterAdapter.getSelectId());
                    }
                    recordBean.setSubjectId(subjectAdapter.getSelectId());
                    recordBean.setYear(yearAdapter.getSelectId());
                    recordBean.setAreaId(areaAdapter.getSelectId());
                    SimulationFilterRecordDaoHelper.insert(recordBean, userId);
                    // Marks in shared preferences that a filter has been confirmed at least once.
                    if (!SPUtils.getSpUtils().getBoolean("first_mock_filter")) {
                        SPUtils.getSpUtils().put("first_mock_filter", true);
                    }

                    onFilterClickListener.onOkClick();
                }
                break;
            // Toggles the year list between three items and all items. On a RotateDrawable, level
            // 10000 gives the end angle and 5000 the midpoint, so the arrow turns with each state.
            case R.id.tv_year_all:
                if (yearRotateDrawable == null)return;
                if (yearAdapter.showAll){
                    yearRotateDrawable.setLevel(10000);
                    yearAdapter.setShowAll(false);
                }else {
                    yearRotateDrawable.setLevel(5000);
                    yearAdapter.setShowAll(true);
                }
                break;
            // Same toggle as for years, applied to the area list and its arrow.
            case R.id.tv_area_all:
                if (areaAdapter.showAll){
                    areaRotateDrawable.setLevel(10000);
                    areaAdapter.setShowAll(false);
                }else {
                    areaRotateDrawable.setLevel(5000);
                    areaAdapter.setShowAll(true);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onFilterListSuccess(MockTestFilterBean mockTestFilterBean) {
        if (currentType != null){
            // The stage list is always filled. The grade section is shown only when the type id is
            // not -2 and the grade list is not empty; otherwise the grade adapter is cleared and
            // its views are hidden.
            semesterAdapter.setData(mockTestFilterBean.getTypeList(),mockTestFilterBean.getSubTypeId());
            if (currentType.getId() != -2 && !ListUtils.isEmpty(mockTestFilterBean.getGradeList())){
                gradeAdapter.setData(mockTestFilterBean.getGradeList(),mockTestFilterBean.getGradeId());
                filterMockGradeTitle.setVisibility(View.VISIBLE);
                rvGrade.setVisibility(View.VISIBLE);
            }else {
                gradeAdapter.setData(null,0);
                filterMockGradeTitle.setVisibility(View.GONE);
                rvGrade.setVisibility(View.GONE);
            }
        }

        // An empty list hides that section and clears its adapter. For a SelectAdapter, clearing
        // also clears that field in the saved record, because setData ends with selectId 0.
        if (ListUtils.isEmpty(mockTestFilterBean.getSubjectList())){
            tvSubject.setVisibility(View.GONE);
            rvSubject.setVisibility(View.GONE);
            subjectAdapter.setData(null,0);
        }else {
            tvSubject.setVisibility(View.VISIBLE);
            rvSubject.setVisibility(View.VISIBLE);
            subjectAdapter.setData(mockTestFilterBean.getSubjectList(),mockTestFilterBean.getSubjectId());
        }

        if (ListUtils.isEmpty(mockTestFilterBean.getYearList())){
            llYearWrap.setVisibility(View.GONE);
            rvYear.setVisibility(View.GONE);
            yearAdapter.setData(null,0);
        }else {
            // The "all" toggle appears only when there are more than three items, matching the
            // three items shown while collapsed. For example, four years show the toggle and three
            // do not.
            if (mockTestFilterBean.getYearList().size() > 3){
                tvYearAll.setVisibility(View.VISIBLE);
            }else {
                tvYearAll.setVisibility(View.GONE);
            }

            llYearWrap.setVisibility(View.VISIBLE);
            rvYear.setVisibility(View.VISIBLE);
            yearAdapter.setData(mockTestFilterBean.getYearList(),mockTestFilterBean.getYearId());
        }

        if (ListUtils.isEmpty(mockTestFilterBean.getProvinceList())){
            llAreaWrap.setVisibility(View.GONE);
            rvArea.setVisibility(View.GONE);
            areaAdapter.setData(null,0);
        }else {
            if (mockTestFilterBean.getProvinceList().size() > 3){
                tvAreaAll.setVisibility(View.VISIBLE);
            }else {
                tvAreaAll.setVisibility(View.GONE);
            }
            llAreaWrap.setVisibility(View.VISIBLE);
            rvArea.setVisibility(View.VISIBLE);
            // The saved area id is used only on the first fill. Later responses pass 0, so any new
            // request drops the area choice, and the adapter then clears the area in the saved
            // record.
            if (isFirstLoad){
                int areaId = mRecordBean == null ? 0 : mRecordBean.getAreaId();
                areaAdapter.setData(mockTestFilterBean.getProvinceList(),areaId);
                isFirstLoad = false;
            }else {
                areaAdapter.setData(mockTestFilterBean.getProvinceList(),0);
            }
        }

    }

    @Override
    public void onFilterListFailed(String msg) {
        // If the first load fails, the dialog has nothing to show, so the host is asked to cancel
        // when a listener is set. Since isFirstLoad only turns false when an area list arrives,
        // this branch keeps running until that happens.
        if (isFirstLoad){
            if (onFilterClickListener != null){
                onFilterClickListener.onCancel();
            }
        }else {
            ToastDialog.showToast(getActivity(),msg);
        }
    }

    @Override
    public void showLoading() {
        // loading is inherited from BaseDialogFragment, and the presenter drives it through these
        // two view callbacks.
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    /**
     * An optional single choice where selectId 0 means none. Tapping the selected item clears it,
     * and the list can be collapsed to its first three items.
     */
    static class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {
        private List<FilterItemBean> mList;
        private int selectId;
        private int chooseType;
        private OnChooseListener chooseListener;
        private boolean showAll;
        private int typeId;
        private String userId;

        private SelectAdapter(int typeId,String userId,int type, OnChooseListener chooseListener) {
            this.chooseListener = chooseListener;
            this.chooseType = type;
            this.typeId = typeId;
            this.userId = userId;
            mList = new ArrayList<>();
        }

        /**
         * Keeps the requested id only if some item has that key; otherwise selectId stays 0. For
         * example, keys 5 and 7 with a requested 9 give 0. A result of 0 clears the subject (2),
         * year (3) or area (4) field of the saved record for this type and user.
         */
        public void setData(List<FilterItemBean> list, int selectId) {
            mList.clear();
            this.selectId = 0;
            if (!ListUtils.isEmpty(list)) {
                mList.addAll(list);
            }
            for (FilterItemBean bean : mList){
                if (bean.getKey() == selectId){
                    this.selectId = selectId;
                    break;
                }
            }
            if (this.selectId == 0){
                if (chooseType == 2){
                    SimulationFilterRecordDaoHelper.clearSubject(typeId,userId);
                }else if (chooseType == 3){
                    SimulationFilterRecordDaoHelper.clearYear(typeId,userId);
                }else if (chooseType == 4){
                    SimulationFilterRecordDaoHelper.clearArea(typeId,userId);
                }

            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
            FilterItemBean itemBean = mList.get(position);
            // For the year list (type 3), a suffix character is appended to the item name.
            if (chooseType == 3){//年作特殊处理
                holder.tvText.setText(itemBean.getName() + "年");
            }else {
                holder.tvText.setText(itemBean.getName());
            }
            holder.onBind(selectId == itemBean.getKey());
            // The whole list is refreshed so that the row that was selected before also redraws as
            // unselected. The listener then gets the new id, which is 0 after a deselect.
            holder.itemView.setOnClickListener(view -> {
                if (selectId == itemBean.getKey()){
                    selectId = 0;
                    notifyDataSetChanged();
                    if (chooseListener != null)chooseListener.onChoose(chooseType, 0);
                }else {
                    selectId = itemBean.getKey();
                    notifyDataSetChanged();
                    if (chooseListener != null)chooseListener.onChoose(chooseType, selectId);
                }
            });
        }

        /**
         * While collapsed, at most the first three items are shown; for example, five items give
         * 3.
         */
        @Override
        public int getItemCount() {
            if (showAll){
                return mList.size();
            }else {
               return mList.size() > 3 ? 3 :mList.size();
            }
        }

        private int getSelectId() {
            return selectId;
        }

        private void setShowAll(boolean showAll) {
            this.showAll = showAll;
            notifyDataSetChanged();
        }

        /**
         * Clears the choice in the list only. It neither calls the listener nor touches the saved
         * record.
         */
        private void resetSelect(){
            selectId = 0;
            notifyDataSetChanged();
        }

    }

    /**
     * A single choice that the user cannot clear, because tapping the selected item does nothing.
     * setData takes the given id without checking that it is in the list, and every item is always
     * shown.
     */
    static class MustSelectAdapter extends RecyclerView.Adapter<SelectViewHolder>{
        private List<FilterItemBean> mList;
        private int selectId;
        private int chooseType;
        private OnChooseListener chooseListener;

        private MustSelectAdapter(int type,OnChooseListener chooseListener) {
            this.chooseListener = chooseListener;
            mList = new ArrayList<>();
            this.chooseType = type;
        }

        public void setData(List<FilterItemBean> list, int selectId) {
            mList.clear();
            if (!ListUtils.isEmpty(list)) {
                mList.addAll(list);
            }
            this.selectId = selectId;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
            FilterItemBean itemBean = mList.get(position);
            holder.tvText.setText(itemBean.getName());
            holder.onBindMust(selectId == itemBean.getKey());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectId != itemBean.getKey()){
                        selectId = itemBean.getKey();
                        notifyDataSetChanged();
                        if (chooseListener != null)chooseListener.onChoose(chooseType,selectId);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private int getSelectId() {
            return selectId;
        }

    }

    /**
     * Inflates the shared item layout and binds its text and check icon through ButterKnife. Both
     * adapters create holders this way.
     */
    static class SelectViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_grade)
        TextView tvText;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        private SelectViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_filter, parent, false));
            ButterKnife.bind(this, itemView);
        }
        /**
         * A selected item gets colored text, the selector background and a visible check icon; an
         * unselected item gets dark text, the plain background and a hidden icon.
         */
        public void onBind(boolean isSelect){
            if (isSelect){
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_EF4C4F));
                tvText.setBackgroundResource(R.drawable.bg_home_work_filter_selector);
                imgSelect.setVisibility(View.VISIBLE);
            }else {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333));
                tvText.setBackgroundResource(R.drawable.bg_home_work_filter_text);
                imgSelect.setVisibility(View.GONE);
            }
        }
        /**
         * Styles an item like onBind, except that the check icon stays hidden in both states.
         */
        private void onBindMust(boolean isSelect){
            if (isSelect){
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_EF4C4F));
                tvText.setBackgroundResource(R.drawable.bg_home_work_filter_selector);
                imgSelect.setVisibility(View.GONE);
            }else {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333));
                tvText.setBackgroundResource(R.drawable.bg_home_work_filter_text);
                imgSelect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts both arrows back to level 10000, the level used for the collapsed state.
        if (yearRotateDrawable != null) {
            yearRotateDrawable.setLevel(10000);
        }
        if (areaRotateDrawable != null){
            areaRotateDrawable.setLevel(10000);
        }
    }
}
