/*
 * Shows downloaded lessons in a two-column grid for the selected subject tab; onRefreshData
 * rebuilds tabs, list, storage bar and the parent's toolbar state together, while a tab change
 * reloads only the list. Edit state lives in the public isEdit field and in each ModelWrapper's
 * isEdit and isChecked flags, which editOrLook, selectAll and delete read and change. delete drops
 * checked rows in place, deletes their downloads, posts OfflineDeleteEvent and leaves edit mode
 * once the list is empty.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.MainSetTabEvent;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.course.di.component.DaggerDownLoadComponent;
import com.zenvevio.chat.apad.course.di.module.DownLoadModule;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.usercenter.offlinecenter.event.OfflineDeleteEvent;
import com.zenvevio.chat.apad.usercenter.offlinecenter.presenter.OfflineCenterPresenter;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.adapter.DownloadedAdapter;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;
import com.zenvevio.chat.apad.widgets.dialog.CommonDialog;
import com.zenvevio.chat.apad.widgets.recyclerview.RecyclerViewSimpleItemDecoration;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartRefreshFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloaded-lessons page of the offline center: the lessons on the device by subject tab (with
 * a month filter), opened from their cards, and an edit mode to select and delete them. The
 * toolbar's edit button lives in offLineCenterFrg.
 */
public class DownLoadedFrg extends BaseSmartRefreshFragment<OfflineCenterPresenter, ModelWrapper<LessonInfoBean>>
        implements DownLoadContract.View {

    /**
     * Its label shows the checked count set through setDelText: 0 at setup, on every mode switch
     * and after a partial delete, and the list size after select-all.
     */
    public TextView tv_delete;
    /**
     * While true, onRefreshData and onTabSelected return without reloading; in this class only
     * delete assigns it, setting false when the last lesson is gone.
     */
    public boolean isEdit;
    /**
     * Parent page; while null, onRefreshData and onTabSelected return at once, and editOrLook
     * calls its setRight directly, so it must be set before edit mode is toggled.
     */
    public OffLineCenterFrg offLineCenterFrg;

    private TextView tv_select;
    private LinearLayout ll_edit;
    private LinearLayout ll_look;
    private ZzHorizontalProgressBar pb_storage;
    private TextView tv_storage;
    /**
     * Set once the month filter was confirmed: the lists then only hold lessons of the chosen
     * months.
     */
    private boolean isSelectTime;

    @Override
    protected void injectComponent() {
        DaggerDownLoadComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .downLoadModule(new DownLoadModule(this))
                .build().inject(this);
    }

    @Override
    public int topLayoutId() {
        return R.layout.item_top_downloaded;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.offline_storage_rcy_content;
    }

    @Override
    public int emptyLayoutId() {
        return R.layout.fragment_empty_downloaded;
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public RecyclerView.ItemDecoration initDecoration() {
        return new RecyclerViewSimpleItemDecoration(getContext(), R.dimen.x30) {
            @Override
            public int getLocation(int position) {
                // Left column items (positions 0, 2, 4) get 1 and right column items (1, 3, 5) get
                // 3; this mapping depends on the span count of 2 in initLayoutManager.
                return position % 2 == 0 ? 1 : 3;
            }
        };
    }

    @Override
    public BaseRecyclerAdapter<ModelWrapper<LessonInfoBean>> initAdapter() {
        return new DownloadedAdapter(getData(), this);
    }

    @Override
    public void initData() {
        // Refresh and load-more are off, so reloads only come from explicit onRefreshData calls or
        // tab changes.
        setEnableLoadMore(false);
        setEnableRefresh(false);
        View root = getView();
        tv_delete = root.findViewById(R.id.tv_delete);
        tv_select = root.findViewById(R.id.tv_select);
        ll_edit = root.findViewById(R.id.ll_edit);
        ll_look = root.findViewById(R.id.ll_look);
        pb_storage = root.findViewById(R.id.hpb_storage);
        tv_storage = root.findViewById(R.id.tv_storage);
        tv_select.setOnClickListener(v -> selectAll());
        tv_delete.setOnClickListener(v -> showDialog(getPresenter().getCheckNum(getData())));
        root.findViewById(R.id.iv_filter).setOnClickListener(v -> {
            // Set on tapping the filter, before any choice is made; nothing in this class clears
            // it, so every later load passes true.
            isSelectTime = true;
            getPresenter().showFilter(getContext(), getCurrentTabName() == null ? "" : getCurrentTabName(), v);
        });
        root.findViewById(R.id.tv_check_my_course).setOnClickListener(v -> EventBusHelper.post(new MainSetTabEvent("course")));
        getPresenter().setDelText(tv_delete, 0);
    }

    @Override
    public void requestData(Bundle savedInstanceState) {
        onRefreshData(false);
    }

    /**
     * Reloads the lessons of the current tab and the subject tabs; nothing is reloaded in edit
     * mode, so the checked rows survive.
     */
    @Override
    public void onRefreshData(boolean isRefresh) {
        if (offLineCenterFrg == null || isEdit) return;
        // Tabs are rebuilt before the list is loaded, so the subject read by currentSubject()
        // comes from the new tab set.
        showSubjectTabs();
        setData(getPresenter().getAllDownLoaded(currentSubject(), isSelectTime));
        setStorage();
        if (getData().size() == 0) {
            showEmpty(false);
        } else {
            showContent();
        }
        getPresenter().setSelectText(tv_select, getData().size() > 0);
        // The first argument is false because this path never runs in edit mode; the second tells
        // the parent whether any lesson is listed.
        offLineCenterFrg.setRight(false, getData().size() > 0, true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        // Only the list is reloaded; tab counts and storage stay. During edit mode a tab change
        // keeps the list, so checkmarks are not lost.
        if (isEdit || offLineCenterFrg == null) return;
        setData(getPresenter().getAllDownLoaded(currentSubject(), isSelectTime));
        offLineCenterFrg.setRight(false, getData().size() > 0, true);
    }

    /**
     * One tab per subject with its lesson count, and "全部" first when there are several.
     */
    private void showSubjectTabs() {
        // Counts come from the text_all list with the same month flag, independent of the selected
        // tab.
        List<ModelWrapper<LessonInfoBean>> all = getPresenter().getAllDownLoaded(getPresenter().text_all, isSelectTime);
        // LinkedHashMap keeps subjects in first-seen order, which becomes the tab order; e.g.
        // subjects [A, B, A] give {A=2, B=1}.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (ModelWrapper<LessonInfoBean> wrapper : all) {
            Integer count = counts.get(wrapper.model.subject);
            counts.put(wrapper.model.subject, count == null ? 1 : count + 1);
        }
        List<String> tabs = new ArrayList<>();
        String current = currentSubject();
        int selected = 0;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equals(current)) {
                // Index of the current subject among the subject tabs; it stays 0 when that
                // subject is gone, so the first tab is selected.
                selected = tabs.size();
            }
            tabs.add(getPresenter().getSubject(entry.getKey(), entry.getValue()));
        }
        if (tabs.size() > 1) {
            // With several subjects the text_all tab is inserted at 0 and the rest shift by one:
            // current B at 1 becomes 2, and current text_all selects 0. A single subject gets no
            // text_all tab.
            selected = getPresenter().text_all.equals(current) ? 0 : selected + 1;
            tabs.add(0, getPresenter().getSubject(getPresenter().text_all, all.size()));
        }
        addTabs(tabs, selected);
    }

    /**
     * The subject of the selected tab without its count ("数学(3)" gives "数学").
     */
    private String currentSubject() {
        String tabName = getCurrentTabName();
        if (tabName == null || !tabName.contains("(")) {
            return getPresenter().text_all;
        }
        // lastIndexOf keeps earlier parentheses in a subject name: "A(b)(2)" gives "A(b)".
        return tabName.substring(0, tabName.lastIndexOf("("));
    }

    /**
     * The parameter shadows the field; the caller sets the field first.
     */
    public void editOrLook(boolean isEdit) {
        for (ModelWrapper<LessonInfoBean> wrapper : getData()) {
            wrapper.isEdit = isEdit;
            if (!isEdit) {
                wrapper.isChecked = false;
            }
        }
        getPresenter().switchEdit(isEdit, tabTextViews(), ll_look, ll_edit, getTabLayout());
        getPresenter().setDelText(tv_delete, 0);
        getPresenter().setSelectText(tv_select, getData().size() > 0);
        offLineCenterFrg.setRight(isEdit, getData().size() > 0, true);
        // Entering only rebinds the current list so items redraw with their new flag; leaving
        // reloads, which onRefreshData only does because the caller already set isEdit to false.
        if (isEdit) {
            setData(getData());
        } else {
            onRefreshData(false);
        }
    }

    /**
     * The title views of the subject tabs, in tab order.
     */
    private List<TextView> tabTextViews() {
        List<TextView> textViews = new ArrayList<>();
        TabLayout tabLayout = getTabLayout();
        // Assumes the TabLayout's first child is the strip holding one view per tab; only direct
        // TextView children of each tab view are collected.
        if (tabLayout == null || tabLayout.getChildCount() == 0) return textViews;
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            if (tabView instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) tabView).getChildCount(); j++) {
                    if (((ViewGroup) tabView).getChildAt(j) instanceof TextView) {
                        textViews.add((TextView) ((ViewGroup) tabView).getChildAt(j));
                    }
                }
            }
        }
        return textViews;
    }

    private void selectAll() {
        if (getData().size() <= 0) return;
        // The label decides: while it reads select_all, all lessons get checked and it flips to
        // select_none; otherwise all are cleared.
        boolean isAllSelect = tv_select.getText().toString().equals(getString(R.string.select_all));
        onEvent(isAllSelect ? "4_unlinecenter_bianji_all" : "4_unlinecenter_bianji_noall");
        for (ModelWrapper<LessonInfoBean> info : getData()) {
            info.isChecked = isAllSelect;
        }
        tv_select.setText(isAllSelect ? R.string.select_none : R.string.select_all);
        // With 5 lessons, checking all sets the count to 5; clearing sets 0.
        getPresenter().setDelText(tv_delete, isAllSelect ? getData().size() : 0);
        setData(getData());
    }

    public void delete() {
        onEvent("4_unlinecenter_bianji_delete_yes");
        // Removing through the iterator lets the loop drop checked rows from the list it walks;
        // each removed lesson's download is also deleted through ZMDownLoadManager.
        for (Iterator<ModelWrapper<LessonInfoBean>> it = getData().iterator(); it.hasNext(); ) {
            ModelWrapper<LessonInfoBean> info = it.next();
            if (info.isChecked) {
                it.remove();
                ZMDownLoadManager.getInstance().delete(info.model);
            }
        }
        ToastUtils.showToastShort(getContext(), R.string.delete_success);
        EventBusHelper.post(new OfflineDeleteEvent());
        // Last lesson gone: isEdit is cleared first so editOrLook(false) can reload through
        // onRefreshData.
        if (getData().size() == 0) {
            isEdit = false;
            editOrLook(false);
        } else {
            // Edit mode stays: the count resets, tabs are rebuilt with new counts, switchEdit is
            // applied to the rebuilt tabs' title views, and the storage bar updates.
            getPresenter().setDelText(tv_delete, 0);
            setData(getData());
            showSubjectTabs();
            getPresenter().switchEdit(isEdit, tabTextViews(), ll_look, ll_edit, getTabLayout());
            setStorage();
        }
    }

    /**
     * num is fixed when the dialog opens; confirming calls delete(), which removes whatever is
     * checked at that moment.
     */
    private void showDialog(int num) {
        onEvent("4_unlinecenter_bianji_delete");
        new CommonDialog(getContext()) {
            @Override
            public void setUiBeforShow() {
                super.setUiBeforShow();
                setContentColorAndSize(R.color.color_666666, R.dimen.x8);
                setDialogTitle(R.string.delete_content);
                setContent("确定要删除选中的" + num + "个课程吗");
            }

            @Override
            public void onClickPoistive(View view) {
                delete();
            }

            @Override
            public void onClickNegative(View v) {
                DownLoadedFrg.this.onEvent("4_unlinecenter_bianji_delete_no");
            }
        }.show();
    }

    private void setStorage() {
        getPresenter().setStorage(pb_storage, tv_storage);
    }
}
