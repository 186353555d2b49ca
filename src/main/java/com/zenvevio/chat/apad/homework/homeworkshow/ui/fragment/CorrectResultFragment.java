/*
 * Shows a corrected homework's result as a 10-column grid. The presenter is asked for the sheet by
 * the homework id from the launching intent, and setData flattens it into section headers, each
 * followed by its question cells. Headers are marked by a negative index, which both the span
 * lookup (full row) and the class linker (header binder) test, so the two must agree. A sheet in
 * state "3" instead posts an update event, opens the correct-result screen and finishes. The
 * bottom button opens the detail screen at the first question.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkUpdateEvent;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.apad.homework.homeworkshow.di.component.DaggerHomeWorkListActivityComponent;
import com.zenvevio.chat.apad.homework.homeworkshow.di.module.HomeWorkListActivityModule;
import com.zenvevio.chat.apad.homework.homeworkshow.presenter.HomeWorkShowPresenter;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.CorrectResultActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.adapter.HomeworkQuesNumBinder;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.adapter.TwoTvRightLelfBinder;
import com.zenvevio.chat.library.base.ui.fragment.BaseMultiTypeRcyFragment;
import com.zenvevio.chat.library.utils.ListUtils;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

public class CorrectResultFragment extends BaseMultiTypeRcyFragment<HomeWorkShowPresenter> implements
        HomeWorkListActivityContract.View {

    /**
     * Read from the intent in initData and defaults to 0 when the extra is absent. It is used for
     * the request and for both navigation calls.
     */
    private int homeworiId;
    /**
     * Holds the last sheet received. It stays null until data arrives, and onClick does nothing
     * while it is null.
     */
    private HomeworkReportBean.SheetInfoBean resultBean;
    private String homeworkName;

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        final int spanCount = 10;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Every item is cast to SetBeanX, so the list may hold only that type. A header
                // with 12 questions takes one full row, then rows of 10 and 2 cells.
                HomeworkReportBean.SetBeanX setBeanX = (HomeworkReportBean.SetBeanX) getData().get(i);
                return setBeanX.index < 0 ? spanCount : 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void register() {
        // One item class maps to two binders, and the linker picks between them by the same
        // negative-index rule as the span lookup.
        registerOneToMore(HomeworkReportBean.SetBeanX.class, new TwoTvRightLelfBinder(), new HomeworkQuesNumBinder(this)).withClassLinker(new ClassLinker<HomeworkReportBean.SetBeanX>() {
            @Override
            public Class<? extends ItemViewBinder<HomeworkReportBean.SetBeanX, ?>> index(int position, HomeworkReportBean.SetBeanX setBeanX) {
                if (setBeanX.index < 0) {
                    return TwoTvRightLelfBinder.class;
                }
                return HomeworkQuesNumBinder.class;
            }
        });
    }

    @Override
    public void initData() {
        // Missing extras give a null name and an id of 0.
        homeworkName = getActivity().getIntent().getStringExtra("homework_name");
        homeworiId = getActivity().getIntent().getIntExtra("homework_id", 0);
        setTitle(0, homeworkName);
        setBackVisibility(true);
    }

    @Override
    public void requestData(Bundle savedInstanceState) {
        super.requestData(savedInstanceState);
        // Uses the id read in initData.
        getPresenter().getCorrectResultData(homeworiId);
    }

    @Override
    public int topLayoutId() {
        return 0;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.layout_multitype_rcy_button;
    }

    @Override
    public int titleLayoutId() {
        return R.layout.base_title_toolbar_line_layout;
    }

    @Override
    protected void injectComponent() {
        DaggerHomeWorkListActivityComponent.builder().appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .homeWorkListActivityModule(new HomeWorkListActivityModule(this))
                .build().inject(this);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Null data builds nothing and shows the current list as it is.
        if (data == null) {
            setItemData(getData());
            return;
        }
        resultBean = (HomeworkReportBean.SheetInfoBean) data;
        // In state "3" no list is built. The code posts a HomeworkUpdateEvent, launches
        // CorrectResultActivity with the false flag and finishes this activity; the return skips
        // the rest.
        if ("3".equals(resultBean.state)) {
            post(new HomeworkUpdateEvent());
            CorrectResultActivity.startCorrectActivity(getActivity(), homeworkName, homeworiId, false);
            getActivity().finish();
            return;
        }

        HomeworkReportBean.SetBean choiceBean = resultBean.choiceSet;
        if (choiceBean != null) {
            List<HomeworkReportBean.SetBeanX> setBeans = choiceBean.set;
            if (!ListUtils.isEmpty(setBeans)) {
                HomeworkReportBean reportBean = new HomeworkReportBean();
                // The choice header always uses index -1. Its text gives the question count and
                // the finishedCount as correct, so 5 questions with 3 finished reads "共5题,正确3题".
                HomeworkReportBean.SetBeanX setBeanX = reportBean.new SetBeanX(-1, new String[]{"选择题", "共" + setBeans.size() + "题," + "正确" + choiceBean.finishedCount + "题"});
                getData().add(setBeanX);
                // Items are appended to the existing list after their header, keeping the section
                // order: choice first, then other.
                getData().addAll(setBeans);
            }

        }
        HomeworkReportBean.SetBean otherBean = resultBean.otherSet;
        if (otherBean != null) {
            List<HomeworkReportBean.SetBeanX> setBeans = otherBean.set;
            if (!ListUtils.isEmpty(setBeans)) {
                HomeworkReportBean reportBean = new HomeworkReportBean();
                // The other header gets -2 when the choice section precedes it and -1 when it is
                // first. Both values are negative, so either renders as a full-width header.
                int headerIndex = getData().size() > 0 ? -2 : -1;
                HomeworkReportBean.SetBeanX setBeanX = reportBean.new SetBeanX(headerIndex, new String[]{"其他题型", "共" + setBeans.size() + "题," + "已完成" + otherBean.finishedCount + "题"});
                getData().add(setBeanX);
                getData().addAll(setBeans);
            }

        }

        // Pushes the assembled list to the adapter even if both sections were empty.
        setItemData(getData());
    }

    @Override
    public void backClickListener(View view) {
        super.backClickListener(view);
        getActivity().finish();
    }

    @OnClick({R.id.btn_bottom})
    public void onClick(View view) {
        // Before any sheet has arrived, the button does nothing.
        if (resultBean != null) {
            startHomeworkShowActivity(0);
        }
    }

    public void startHomeworkShowActivity(int selectId) {
        // Passes the stored sheet, the name, the intent's "subject" extra, the selected index and
        // the id; both boolean flags are false.
        HomeworkShowActivity.startHomeworkDetail(getContext(),false,resultBean, homeworkName, getActivity().getIntent().getStringExtra("subject"), selectId, homeworiId, false);
    }
}
