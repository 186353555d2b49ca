/*
 * Full-screen dialog for batch-downloading lessons. It switches between a one-to-one list and a
 * small-class list, each held in a child BatchLoadFrg. Arguments choose the starting tab, whether
 * the tab switcher or a plain title shows, and a subject passed on to each child. changeTab hides
 * both children and then shows or creates the chosen one; filter and select-all act on the visible
 * child, while download acts on both. Children report checked counts through setLoadText, which
 * sums them into the download label, and the header shows free external storage.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.GoUserCenterEvent;
import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.utils.StorageUtils;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;

public class BatchLoadMainFrg extends BaseDialogFragment {
    @BindView(R.id.ll_batch_main_root)
    View llBatchMainRoot;
    @BindView(R.id.tv_batch_storage)
    TextView tvBatchStorage;

    @BindView(R.id.tb_swtich)
    SegmentTabLayout tbSwtich;

    @BindView(R.id.iv_goto_offline_center)
    ImageView ivGotoOfflineCenter;
    @BindView(R.id.tv_batchload_title)
    TextView tvBatchloadTitle;


    @BindView(R.id.fragment_batch_load_container)
    FrameLayout fragmentBatchLoadContainer;

    /**
     * These serve as both tab positions and class types: 0 and 1 match the indices used by
     * setCurrentTab and onTabSelect, and each child receives its value as class_type.
     */
    public static int ONE_TO_ONE  = 0;
    public static int SMALL_TO_MORE = 1;


    /**
     * The visible tab, set only by changeTab. The filter and select-all handlers use it to pick a
     * child.
     */
    private int checkedType;
    private BatchLoadFrg oneToOneFrg, smallToMoreFrg;

    /**
     * Stays false when its argument is absent, so the small-class tab opens by default. The true
     * fallback applies only when the key is present but does not hold a boolean.
     */
    private boolean isCheckOneToOne;//是否选中1对1
    private boolean isOnlyOneType;//是否只有一种类型


    @BindView(R.id.iv_batchload_filter)
    ImageView ivBatchloadFilter;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_batchload_filter)
    LinearLayout llBatchloadFilter;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.hpb_batch_storage)
    ZzHorizontalProgressBar hpbBatchStorage;
    private String defaultSubject;


    /**
     * Counts are kept for each type, so a count from one tab survives switching to the other;
     * setLoadText adds the two.
     */
    private int oneClassCheckNum;//1对1数量
    private int moreClassCheckNum;//小班课数量

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_batch_load_main_frg;
    }


    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {

        // The subject key is reused unchanged in changeTab to build each child's arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("btach_load_subject")) {
                defaultSubject = bundle.getString("btach_load_subject");
            }
            if (bundle.containsKey("batch_load_check_one_to_one")) {
                isCheckOneToOne = bundle.getBoolean("batch_load_check_one_to_one", true);
            }
            if (bundle.containsKey("batch_load_is_one_type")) {
                isOnlyOneType = bundle.getBoolean("batch_load_is_one_type", true);
            }
        }

        tbSwtich.setTabData(new String[]{"1对1", "小班课"});
        // With only one type, the switcher is hidden and a title is shown instead; isCheckOneToOne
        // still chooses the starting child.
        tbSwtich.setVisibility(isOnlyOneType ? View.GONE : View.VISIBLE);
        tvBatchloadTitle.setVisibility(isOnlyOneType ? View.VISIBLE : View.GONE);
        // The tab listener is attached only after this, so selecting the starting tab records no
        // analytics event.
        if (isCheckOneToOne) {
            changeTab(ONE_TO_ONE);
            tbSwtich.setCurrentTab(ONE_TO_ONE);
        } else {
            changeTab(SMALL_TO_MORE);
            tbSwtich.setCurrentTab(SMALL_TO_MORE);
        }
        tbSwtich.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0://1对1
                        AgentHelper.onEvent(getContext(), "2_plxz_1face1");
                        changeTab(ONE_TO_ONE);
                        break;
                    case 1://小班课
                        AgentHelper.onEvent(getContext(), "2_plxz_smallclass");
                        changeTab(SMALL_TO_MORE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        double rate = StorageUtils.getAvailableExternalRate();
        // The rate is treated as a fraction. For example, 0.375 becomes 37.5, and the int cast
        // truncates it to a progress of 37.
        hpbBatchStorage.setProgress((int) (rate * 100));
        tvBatchStorage.setText("剩余"+StorageUtils.getAvailableExternalMemorySize() + "可用");

    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, once the dialog window exists: the window fills the screen and is
        // anchored to the right.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.iv_goto_offline_center, R.id.ll_batchload_filter, R.id.tv_select, R.id.tv_load, R.id.ll_batch_main_root})
    public void onclick(View view) {
        switch (view.getId()) {
            // Tapping the root layout closes the panel.
            case R.id.ll_batch_main_root:
                dismiss();
                break;
            case R.id.iv_goto_offline_center:
                AgentHelper.onEvent(getContext(), "2_plxz_unlinecenter");
                // After dismissing, the main screen is sent to the message tab. The offline-center
                // event is posted as sticky, so subscribers that register later still receive it.
                dismiss();

                EventBusHelper.post(new MainSetTabEvent("message"));
                EventBusHelper.postSticky(new GoUserCenterEvent(GoUserCenterEvent.OFFLINE_CENTER));

                break;
            case R.id.ll_batchload_filter://筛选
                AgentHelper.onEvent(getContext(), "2_plxz_screen");
                // Only the child matching checkedType is asked to show its filter; a child not yet
                // created is skipped.
                if (checkedType == ONE_TO_ONE) {
                    if (oneToOneFrg != null) {
                        oneToOneFrg.showFilter(ivBatchloadFilter);
                    }
                } else if (checkedType == SMALL_TO_MORE) {
                    if (smallToMoreFrg != null) {
                        smallToMoreFrg.showFilter(ivBatchloadFilter);
                    }
                }

                break;

            case R.id.tv_select://全选
                if (checkedType == ONE_TO_ONE) {
                    if (oneToOneFrg != null) {
                        oneToOneFrg.selectAll();
                    }
                } else if (checkedType == SMALL_TO_MORE) {
                    if (smallToMoreFrg != null) {
                        smallToMoreFrg.selectAll();
                    }
                }
                // Re-reads the child's select-all state after toggling, so the label swaps between
                // select-all and select-none.
                setSelectText(checkedType);
                break;
            case R.id.tv_load:
                AgentHelper.onEvent(getContext(), "2_plxz_download");
                // Unlike filter and select-all, download goes to both children, so checked lessons
                // on the hidden tab are downloaded as well.
                if (oneToOneFrg != null) {
                    oneToOneFrg.downlaod();
                }
                if (smallToMoreFrg != null) {
                    smallToMoreFrg.downlaod();
                }
                break;
        }
    }


    /**
     * A child's report replaces the stored count for its type rather than adding to it. If
     * one-to-one reports 2 and small-class later reports 3, the label shows (5) in red. If both
     * later report 0, the count is dropped, the text turns grey and ViewUtils.setClickable
     * receives false.
     */
    protected void setLoadText(int checkNum, int checkedType) {
        if (checkedType == ONE_TO_ONE) {
            oneClassCheckNum = checkNum;
        } else if (checkedType == SMALL_TO_MORE) {
            moreClassCheckNum = checkNum;
        }

        // If the bound view is null, the button is looked up in the activity's view tree, which
        // needs getActivity to be non-null.
        if (tvLoad == null) {
            tvLoad = getActivity().findViewById(R.id.tv_load);
        }
        int allCheckNum = oneClassCheckNum + moreClassCheckNum;

        if (allCheckNum > 0) {
            if (tvLoad != null) {
                tvLoad.setText("确认下载(" + allCheckNum + ")");
                tvLoad.setTextColor(getResources().getColor(R.color.color_EF4C4F));
            }
        } else {
            if (tvLoad != null) {
                tvLoad.setText("确认下载");
                tvLoad.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
        ViewUtils.setClickable(tvLoad, allCheckNum > 0, R.color.color_EF4C4F);

    }


    /**
     * Looks up children by tag first, so instances already held by the child fragment manager are
     * reused rather than added twice. Both are hidden, then only the selected one is shown, or
     * added with the shared subject and its class_type.
     */
    private void changeTab(int index) {
        checkedType = index;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("btach_load_subject", defaultSubject);
        bundle.putInt("class_type", index);
        if (oneToOneFrg == null) {
            oneToOneFrg = (BatchLoadFrg) getChildFragmentManager().findFragmentByTag("batch_load_one_to_one");
        }
        if (smallToMoreFrg == null) {
            smallToMoreFrg = (BatchLoadFrg) getChildFragmentManager().findFragmentByTag("batch_load_small_to_more");
        }


        if (oneToOneFrg != null) {
            ft.hide(oneToOneFrg);
        }
        if (smallToMoreFrg != null) {
            ft.hide(smallToMoreFrg);
        }


        if (index == ONE_TO_ONE) {
            if (oneToOneFrg == null) {
                oneToOneFrg = new BatchLoadFrg();
                oneToOneFrg.setArguments(bundle);
                ft.add(R.id.fragment_batch_load_container, oneToOneFrg, "batch_load_one_to_one");
                // The addition is recorded on the child back stack, so popping that stack removes
                // the new child again.
                ft.addToBackStack(null);
            } else {
                ft.show(oneToOneFrg);
            }

        }

        if (index == SMALL_TO_MORE) {
            if (smallToMoreFrg == null) {
                smallToMoreFrg = new BatchLoadFrg();
                smallToMoreFrg.setArguments(bundle);
                ft.add(R.id.fragment_batch_load_container, smallToMoreFrg, "batch_load_small_to_more");
                ft.addToBackStack(null);
            } else {
                ft.show(smallToMoreFrg);
            }
        }


        ft.commit();
        // commit is asynchronous, so the label is set from the child object's state before the
        // transaction has run.
        setSelectText(index);

    }


    /**
     * Both branches choose the same way: the select-none label when the child reports all
     * selected, otherwise select-all-page. The text turns black only while the button is
     * clickable; otherwise its colour is left as it is.
     */
    protected void setSelectText(int index) {
        if (index == ONE_TO_ONE) {
            if (oneToOneFrg != null) {
                tvSelect.setText(oneToOneFrg.isSelectAll() ? R.string.select_none : R.string.select_all_page);
                if (tvSelect.isClickable()) {
                    tvSelect.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }

        if (index == SMALL_TO_MORE) {
            if (smallToMoreFrg != null) {
                tvSelect.setText(!smallToMoreFrg.isSelectAll() ? R.string.select_all_page : R.string.select_none);
                if (tvSelect.isClickable()) {
                    tvSelect.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }


    }

    /**
     * Returns the bound select button, whose clickable state decides whether setSelectText
     * recolours it.
     */
    public TextView getTvSelect() {
        return tvSelect;
    }
}
