/*
 * Shows a list of subjects as a single-choice grid inside a dialog that sits on the right edge of
 * the screen at full height. instance packs the subject list, the preselected subject id and a
 * search flag into arguments, and onCreate reads them back. onActivityCreated then builds the
 * adapter and fills it, so the recycler view must already be bound by then. Taps on rows change
 * the adapter's selection. OK reports that selection to the OnFilterClickListener, while cancel
 * clears it. Both buttons log an analytics event whose name depends on the search flag.
 */
package com.zenvevio.chat.apad.mocktest;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.TeacherShareSubjectBean;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.ArrayList;

public class FilterSubjectFragment extends BaseDialogFragment {

    @BindView(R.id.rcyMockTestSubject)
    RecyclerView rcyMockTestSubject;

    /**
     * Read from the arguments in onCreate; stays null when no arguments were set.
     */
    private SelectAdapter subjectAdapter;
    private ArrayList<TeacherShareSubjectBean> subList;

    /**
     * 0 means no subject is chosen, the same value the adapter uses after a deselect or reset.
     */
    private int subjectId = 0;



    /**
     * Only chooses between the search and non-search event names in onViewClicked.
     */
    private Boolean isSearch;

    private OnFilterClickListener onFilterClickListener;

    /**
     * Storing the values in the arguments Bundle rather than in fields lets them be read back in
     * onCreate, including after the fragment is recreated.
     */
    public static FilterSubjectFragment instance(ArrayList<TeacherShareSubjectBean> subList, int subjectId, boolean isSearch) {
        FilterSubjectFragment fragment = new FilterSubjectFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_subject", subList);
        args.putInt("extra_subjectId", subjectId);
        args.putBoolean("is_search", isSearch);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mock_subject_filter;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is built, which is why it happens in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
        Bundle args = getArguments();
        if (null != args) {
            subList = (ArrayList<TeacherShareSubjectBean>) args.getSerializable("extra_subject");
            // A missing key falls back to 0, the no-selection value.
            subjectId = args.getInt("extra_subjectId", 0);
            isSearch = args.getBoolean("is_search");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rcyMockTestSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The type value 2 is only handed back through onChoose, and this fragment's listener does
        // not read it.
        subjectAdapter = new SelectAdapter(2, onChooseListener);
        rcyMockTestSubject.setAdapter(subjectAdapter);
        // Runs after the adapter exists, because initData calls setData on it.
        initData();
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // The attributes are changed before super.onStart shows the dialog, so it first
            // appears already pinned right, x470 wide and full height.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.RIGHT;
            params.width = getResources().getDimensionPixelOffset(R.dimen.x470);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        super.onStart();
    }


    private OnChooseListener onChooseListener = new OnChooseListener() {
        @Override
        public void onChoose(int type, int id) {
            // Copies the adapter's current selection, which matches the id passed in, so subjectId
            // follows each tap.
            subjectId = subjectAdapter.getSelectId();
        }
    };


    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.onFilterClickListener = listener;
    }

    @OnClick({R.id.tv_ok, R.id.ll_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (isSearch) {
                    AgentHelper.onEvent(getContext(), "ST_jf_lsfx_ss_sx_qd");
                } else {
                    AgentHelper.onEvent(getContext(), "ST_jf_lsfx_sx_qd");
                }

                if (onFilterClickListener != null) {
                    // Sends the adapter's live selection, 0 when nothing is chosen, rather than
                    // the subjectId field.
                    onFilterClickListener.onOkClick(subjectAdapter.getSelectId());
                }
                break;
            case R.id.ll_cancel:
                if (isSearch) {
                    AgentHelper.onEvent(getContext(), "ST_jf_lsfx_ss_sx_cz");
                } else {
                    AgentHelper.onEvent(getContext(), "ST_jf_lsfx_sx_cz");
                }

                // resetSelect does not call the choose listener, so subjectId keeps its previous
                // value; OK still reports 0 afterwards because it reads the adapter.
                subjectAdapter.resetSelect();
                break;
        }
    }

    public interface OnFilterClickListener {
        void onOkClick(int subjectId);
    }


    public void initData() {
        // With a null or empty list the adapter is never filled, so the grid stays empty and
        // nothing is selected.
        if (!ListUtils.isEmpty(subList))
            subjectAdapter.setData(subList, subjectId);
    }

    static class SelectViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_grade)
        TextView tvText;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        private SelectViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_filter, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * A checked row gets red text, the selector background and a visible tick; an unchecked
         * row gets dark text, the plain background and a hidden tick.
         */
        public void onBind(boolean isCheck) {
            if (isCheck) {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_EF4C4F));
                tvText.setBackgroundResource(R.drawable.bg_home_work_filter_selector);
                imgSelect.setVisibility(View.VISIBLE);
            } else {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333));
                tvText.setBackgroundResource(R.drawable.bg_home_work_filter_text);
                imgSelect.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holds its own list of subjects and a single selected id; the id is compared against each
     * bean's subject id, so at most one row is highlighted.
     */
    static class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        private int type;
        private ArrayList<TeacherShareSubjectBean> mList;
        private OnChooseListener chooseListener;
        private int selectId;

        private SelectAdapter(int type, OnChooseListener listener) {
            this.chooseListener = listener;
            this.type = type;
            mList = new ArrayList<>();
        }

        /**
         * selectId ends up equal to subjectId whether or not a bean carries that id; an id not in
         * the list leaves every row unhighlighted.
         */
        public void setData(ArrayList<TeacherShareSubjectBean> list, int subjectId) {
            mList.clear();
            selectId = subjectId;
            if (!ListUtils.isEmpty(list))
                mList.addAll(list);

            for (TeacherShareSubjectBean subjectBean : mList) {
                if (subjectBean.getSubjectId() == subjectId) {
                    this.selectId = subjectId;
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(SelectViewHolder holder, int position) {
            TeacherShareSubjectBean bean = mList.get(position);
            holder.tvText.setText(bean.getSubject());
            holder.onBind(selectId == bean.getSubjectId());

            // Holders are reused, so the click handler is set again on every bind and captures the
            // bean for this position. For example, with subject 5 selected, tapping 5 sets
            // selectId to 0 and reports 0, while tapping 7 sets 7, reports 7 and redraws row 5
            // unhighlighted.
            holder.itemView.setOnClickListener(v -> {
                if (selectId == bean.getSubjectId()) {
                    selectId = 0;
                    // The whole list is refreshed because the previously highlighted row's
                    // position is not tracked.
                    notifyDataSetChanged();
                    if (chooseListener != null) {
                        chooseListener.onChoose(type, 0);
                    }
                } else {
                    selectId = bean.getSubjectId();
                    notifyDataSetChanged();
                    if (chooseListener != null) {
                        chooseListener.onChoose(type, selectId);
                    }
                }

            });
        }

        /**
         * These methods are private, but the enclosing fragment can still call them because the
         * adapter is nested in it.
         */
        private int getSelectId() {
            return selectId;
        }

        private void resetSelect() {
            this.selectId = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the adapter's type value and the newly selected id, 0 after a deselect.
     */
    interface OnChooseListener {
        void onChoose(int type, int item);
    }
}
