/*
 * Shows one page of lessons for either the one-to-one or the small-group class type, lets the user
 * tick lessons and download them together, and filters the list through a popup. Each fetch goes
 * through the presenter, and the response comes back in setData, which rebuilds the list and
 * refreshes the subject and year/month options the popup reads. Item clicks, select-all and the
 * download action keep checkNum and isSelectAll in step with the parent BatchLoadMainFrg's count
 * text and select button. Confirming the popup turns its rows into a status code, a subject and a
 * year-to-months list, then runs a fresh fetch with them.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.download.DownLoadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.course.di.component.DaggerDownLoadComponent;
import com.zenvevio.chat.apad.course.di.module.DownLoadModule;
import com.zenvevio.chat.apad.course.model.bean.OneEndedBean;
import com.zenvevio.chat.apad.course.model.bean.SmallEndedBean;
import com.zenvevio.chat.apad.course.presenter.DownLoadPresenter;
import com.zenvevio.chat.apad.course.ui.adapter.BatchLoadAdapter;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadAdapter;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.widgets.popup.CommonPopup;
import com.zenvevio.chat.apad.widgets.popup.PopupBean;
import com.zenvevio.chat.apad.widgets.popup.PopupDescBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupStateBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupTvArrowBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupTvIvBinder;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.base.dl.ZMDownLoadCallBack;
import com.zenvevio.lib.base.model.TimeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description 批量下载Fragment
 **/

public class BatchLoadFrg extends BaseDownLoadFrg<DownLoadPresenter, ModelWrapper<LessonInfoBean>> implements DownLoadContract.View {


    /**
     * The order matters: getDownloadStatus compares popup row text against these indexes to choose
     * statePosition, and the same array is handed to the presenter to build the status rows.
     */
    String[] states = {"未下载", "下载中", "已下载"};
    /**
     * Subject filter sent with every fetch; showFilter resets it to originSubject before the popup
     * opens, so choices not yet confirmed are dropped.
     */
    String subject = "";
    private String originSubject;
    String month = "";
    String year = "";
    /**
     * Number of lessons currently ticked; shown through the parent's setLoadText and reset to 0 on
     * refresh, on confirm and when a download starts.
     */
    int checkNum;
    boolean isSelectAll = false;

    /**
     * Stays 0 if the arguments lack "class_type", so neither fetch branch runs unless a value is
     * passed.
     */
    private int classType;
    private ZMDownLoadCallBack callBack;
    private RxPermissions rxPermissions;

    //筛选弹窗
    private CommonPopup commonPopup;
    /**
     * Row list the popup shows; assigned inside the InitData callback, and the click handlers
     * below change it in place by index.
     */
    private List<PopupBean> datas;
    /**
     * Status code for fetches: 0 when no status row is selected, otherwise 1, 2 or 3 as set by
     * getDownloadStatus.
     */
    int statePosition;

    //是否重置
    private boolean isReset = true;

    //1v1
    private OneEndedBean batchOneToOneBean;
    //多v多
    private SmallEndedBean batchSmallToMoreBean;
    //是否可见
    private boolean isVisiable;

    //复用科目列表
    private ArrayList<String> subjectList = new ArrayList<>();
    //复用年月列表
    private ArrayList<TimeListBean> timeList = new ArrayList<>();


    //混合好的列表<年#月>
    private ArrayList<TimeListBean> monthAndYearList = new ArrayList<>();
    /**
     * Entries take the form "year#month", one per selected month row, rebuilt on each confirm;
     * selectedYear holds each year that has a selected month, in row order.
     */
    private ArrayList<String> tempYearMonthList = new ArrayList<>();
    private ArrayList<String> selectedYear = new ArrayList<>();

    @Override
    public BaseLoadAdapter initLoadAdapter() {
        // callBacks is shared with the adapter, and downlaod later adds its global listener to the
        // same list.
        return new BatchLoadAdapter(getData(), callBacks, this);
    }

    @Override
    protected void injectComponent() {
        // Builds the Dagger component from the application's app component and a module tied to
        // this view, then injects this fragment, which supplies the presenter used by every fetch.
        DaggerDownLoadComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .downLoadModule(new DownLoadModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        rxPermissions = new RxPermissions(getActivity());
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        }

        // Both arguments are optional; when present they fix the class type and the starting
        // subject, which the first fetch in requestData uses.
        if (getArguments() != null && getArguments().containsKey("class_type")) {
            classType = getArguments().getInt("class_type", BatchLoadMainFrg.ONE_TO_ONE);
        }

        if (getArguments() != null && getArguments().containsKey("btach_load_subject")) {
            originSubject = getArguments().getString("btach_load_subject");
            subject = originSubject;
        }
        setBackVisibility(false);
        setEmpty(R.drawable.homework_pic_tower, R.string.no_course_record);
        setDivideVisibility(false);
        //列表点击事件

        getAdapter().setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ModelWrapper<LessonInfoBean>>() {
            @Override
            public void onItemClick(int position, ModelWrapper<LessonInfoBean> mData) {
                // Lessons already downloaded cannot be ticked, so the click is ignored and
                // checkNum is left unchanged.
                if (mData.isDownLoad) {
                    return;
                }
                mData.isChecked = !mData.isChecked;
                //加减
                checkNum = mData.isChecked ? ++checkNum : --checkNum;
                //动态载入下载数量
                ((BatchLoadMainFrg) getParentFragment()).setLoadText(checkNum, classType);
                getAdapter().replaceData(position, mData);
                // The select button only changes when not all items are checked: ticking an item
                // makes it clickable, and unticking makes it clickable again if it was not.
                isSelectAll = getPresenter().isCheckAll(getData());
                TextView tvSelect = ((BatchLoadMainFrg) getParentFragment()).getTvSelect();
                if (!isSelectAll) {
                    if (mData.isChecked) {
                        ViewUtils.setClickable(tvSelect, !isSelectAll, R.color.black, R.color.non_click);
                    } else {
                        if (!tvSelect.isClickable()) {
                            ViewUtils.setClickable(tvSelect, true, R.color.black, R.color.non_click);
                        }
                    }
                }

                ((BatchLoadMainFrg) getParentFragment()).setSelectText(classType);
            }
        });
    }

    @Override
    public void requestData(Bundle savedInstanceState) {
        onRefreshData(true);
    }

    /**
     * 刷新数据
     *
     * @param shouldShowLoadingView
     */
    @Override
    public void onRefreshData(boolean shouldShowLoadingView) {
        // Both branches pass isRefresh() and the year/month list built from the last confirmed
        // popup choices; getSelectedMonthAndYear yields null when no month was chosen.
        if (classType == BatchLoadMainFrg.ONE_TO_ONE) {
            //一对一
            getPresenter().getOneEndedList(isRefresh(), shouldShowLoadingView, statePosition, subject, getSelectedMonthAndYear(tempYearMonthList, selectedYear, monthAndYearList));
        } else if (classType == BatchLoadMainFrg.SMALL_TO_MORE) {
            //多对多
            getPresenter().getSmallEndedList(isRefresh(), shouldShowLoadingView, statePosition, subject, getSelectedMonthAndYear(tempYearMonthList, selectedYear, monthAndYearList));
        }
        // A refresh replaces the list, so the tick count and select-all flag go back to zero and
        // the parent's count text is updated to match.
        checkNum = 0;
        isSelectAll = false;//刷新时需要设置成未选中
        ((BatchLoadMainFrg) getParentFragment()).setLoadText(checkNum, classType);
    }

    /**
     * 加载更多的数据
     */
    @Override
    public void onLoadMoreData() {
        // Unlike a refresh, loading more keeps checkNum and sends no loading-view request; only
        // the select-all flag is cleared.
        super.onLoadMoreData();
        if (classType == BatchLoadMainFrg.ONE_TO_ONE) {
            //一对一
            getPresenter().getOneEndedList(isRefresh(), false, statePosition, subject, getSelectedMonthAndYear(tempYearMonthList, selectedYear, monthAndYearList));
        } else if (classType == BatchLoadMainFrg.SMALL_TO_MORE) {
            //多对多
            getPresenter().getSmallEndedList(isRefresh(), false, statePosition, subject, getSelectedMonthAndYear(tempYearMonthList, selectedYear, monthAndYearList));
        }
        isSelectAll = false;//加载更多时需要设置成未选中,
        ((BatchLoadMainFrg) getParentFragment()).setLoadText(checkNum, classType);
    }

    /**
     * 改变数据集
     *
     * @param data
     */
    @Override
    public void setData(Object data) {
        super.setData(data);
        // The response type must match the class type; any other type falls through after
        // super.setData with no rebuild.
        if (classType == BatchLoadMainFrg.ONE_TO_ONE && data instanceof OneEndedBean) {
            batchOneToOneBean = (OneEndedBean) data;
            // The presenter wraps the raw lessons into checkable items; then the select text and
            // the select button's clickable state are refreshed from the new list.
            List<ModelWrapper<LessonInfoBean>> list = getPresenter().getWrapperData(batchOneToOneBean.getList());
            setData(list);
            ((BatchLoadMainFrg) getParentFragment()).setSelectText(classType);
            TextView tvSelect = ((BatchLoadMainFrg) getParentFragment()).getTvSelect();
            isSelectAll = getPresenter().isCheckAll(getData());
            ViewUtils.setClickable(tvSelect, !getPresenter().isCheckAll(getData()), R.color.black, R.color.non_click);
            // Subject and year options are replaced with those from the latest response, so the
            // popup built later lists what the server last returned.
            subjectList.clear();
            timeList.clear();
            subjectList.addAll(batchOneToOneBean.getSubjects());
            timeList.addAll(batchOneToOneBean.getTimeList());
        } else if (classType == BatchLoadMainFrg.SMALL_TO_MORE && data instanceof SmallEndedBean) {
            //多对多
            batchSmallToMoreBean = (SmallEndedBean) data;
            List<ModelWrapper<LessonInfoBean>> list = getPresenter().getWrapperData(batchSmallToMoreBean.getList());
            setData(list);
            ((BatchLoadMainFrg) getParentFragment()).setSelectText(classType);
            TextView tvSelect = ((BatchLoadMainFrg) getParentFragment()).getTvSelect();
            isSelectAll = getPresenter().isCheckAll(getData());
            ViewUtils.setClickable(tvSelect, !getPresenter().isCheckAll(getData()), R.color.black, R.color.non_click);
            subjectList.clear();
            timeList.clear();
            subjectList.addAll(batchSmallToMoreBean.getSubjects());
            timeList.addAll(batchSmallToMoreBean.getTimeList());

        }
    }

    //筛选
    protected void showFilter(View v) {
        // The filter opens only once a response for the current class type has arrived, because
        // its options come from that response.
        if (classType == BatchLoadMainFrg.ONE_TO_ONE && batchOneToOneBean == null) {
            ToastDialog.showToast(getContext(), "您还没有课程记录");
            return;
        } else if (classType == BatchLoadMainFrg.SMALL_TO_MORE && batchSmallToMoreBean == null) {
            ToastDialog.showToast(getContext(), "您还没有课程记录");
            return;
        }
        subject = originSubject;
        // The popup is built once and reused; its row list lives in datas, so expanded years and
        // selections carry over between openings.
        if (commonPopup == null) {
            commonPopup = new CommonPopup(getContext(), v, null, new CommonPopup.InitData() {
                @Override
                public List<PopupBean> initList() {
                    // datas is assigned here, so the click and confirm handlers below depend on
                    // this callback having run first.
                    datas = getPresenter().getFilterData(commonPopup, states, subjectList, timeList, subject);
                    return datas;
                }
            }) {
                @Override
                public BaseItemBinder[] initItemBinders() {
                    return new BaseItemBinder[]{new PopupDescBinder(), new PopupStateBinder(this), new PopupTvArrowBinder(this), new PopupTvIvBinder(this)};
                }

                @Override
                public Class<? extends BaseItemBinder<PopupBean, ?>> customerRegist(int state) {
                    // Row kinds by state: 7 is a year row with an arrow, 8 and 9 are month rows,
                    // and every other state uses the text-and-icon binder.
                    switch (state) {
                        case 7:
                            return PopupTvArrowBinder.class;
                        case 8:
                        case 9:
                            return PopupStateBinder.class;
                    }
                    return PopupTvIvBinder.class;
                }

                /**
                 * 初始化grid布局占用
                 * @param position
                 * @param defalutSize
                 * @return
                 */
                @Override
                public int initSpanSize(int position, int defalutSize) {
                    // This check is on list position, not on row state, so positions 8 and 9 take
                    // one span whatever kind of row sits there.
                    if (position == 9 || position == 8) {
                        return 1;
                    }
                    return super.initSpanSize(position, defalutSize);
                }

                @Override
                public boolean onCLickItem(View view, PopupBean bean, int position) {
                    switch (bean.state) {
                        // Year rows toggle open or closed without reaching super. A year is
                        // treated as open when the next row exists and is not another year row.
                        case 7:
                            TimeListBean timeListBean = (TimeListBean) bean.data;
                            if (position != datas.size() - 1 && datas.get(position + 1).state != 7) {//已展开则收起月份
                                bean.strId = null;
                                // Closing removes monthList.size() rows just after the year; for a
                                // year with 3 months, the row at position+1 is removed three
                                // times. This relies on exactly that many month rows following it.
                                for (int i = 0; i < timeListBean.getMonthList().size(); i++) {
                                    datas.remove(position + 1);
                                }
                                setItems(datas);
                            } else {//展开月份
                                bean.strId = timeListBean.getYear();
                                // Opening inserts one row per month just after the year. The first
                                // gets state 8 and the rest state 9, and each carries the year as
                                // strId for use on confirm.
                                List<PopupBean> beans = new ArrayList<>(timeListBean.getMonthList().size());
                                for (int i = 0; i < timeListBean.getMonthList().size(); i++) {
                                    beans.add(commonPopup.getBean(timeListBean.getMonthList().get(i), false, i == 0 ? 8 : 9, timeListBean.getYear(), true));
                                }
                                datas.addAll(position + 1, beans);
                                setItems(datas);
                            }
                            return false;
                        case 8:
                            // Toggling the first month row clears every state-9 row that follows
                            // it, stopping at the first row that is not state 9, so that group's
                            // later months are deselected.
                            bean.isSelected = !bean.isSelected;
                            bean.clickCount++;
                            for (int i = 0; i < datas.size(); i++) {
                                if (i <= position) {
                                    continue;
                                }

                                if (datas.get(i).state == 9) {
                                    datas.get(i).isSelected = false;
                                } else {
                                    break;
                                }
                            }
                            notifyData();
                            return false;
                        case 9:
                            bean.isSelected = !bean.isSelected;
                            bean.clickCount++;
                            // The loop has no bound and counts on a state-8 row sitting above any
                            // state-9 row, which holds because rows are inserted as an 8 followed
                            // by 9s. It deselects that first month row before refreshing.
                            for (int i = position - 1; ; i--) {
                                if (datas.get(i).state == 8) {
                                    datas.get(i).isSelected = false;
                                    for (int j = position + 1; j < datas.size(); j++) {
                                        if (datas.get(j).state != 9) {
                                            datas.get(j).isSelected = false;
                                            break;
                                        }
                                    }
                                    notifyData();
                                    return false;
                                } else {
                                    continue;
                                }
                            }
                        case 2:
                            //下载状态点击
                            bean.clickCount++;
                            break;
                        case 6:
                            //科目点击
                            bean.clickCount++;
                            break;
                    }
                    return super.onCLickItem(view, bean, position);
                }

                @Override
                public void onClickSure(View view) {
                    super.onClickSure(view);
                    setItems(datas);
                    // After a confirm, the next show receives false for reset; showFilter then
                    // sets isReset back to true for later openings.
                    isReset = false;
                    // Every filter value is rebuilt from the row flags below, so anything not
                    // selected goes back to empty or 0.
                    subject = "";
                    originSubject = subject;
                    statePosition = 0;
                    tempYearMonthList.clear();
                    selectedYear.clear();
                    String lastYear = null;
                    boolean isStateOpeated = false;
                    boolean isSubjectOpeated = false;
                    boolean isMonthOrYearOpeated = false;
                    for (int i = 0; i < datas.size(); i++) {
                        getDownloadStatus(i);
                        // An odd clickCount means the row ended up changed; for example, two taps
                        // give 2, which is even, so no change is logged for that group.
                        if (datas.get(i).state == 2 && (datas.get(i).clickCount) % 2 != 0) {
                            //下载状态点击
                            isStateOpeated = true;
                        }
                        if (datas.get(i).state == 6) {
                            //科目
                            if ((datas.get(i).clickCount) % 2 != 0) {
                                //科目点击
                                isSubjectOpeated = true;
                            }
                            if (datas.get(i).isSelected) {
                                // If more than one subject row is selected, the last one in list
                                // order wins.
                                subject = datas.get(i).content;
                                originSubject = subject;
                            }
                        }

                        if (datas.get(i).state == 8 || datas.get(i).state == 9) {
                            //年月
                            if ((datas.get(i).clickCount) % 2 != 0) {
                                isMonthOrYearOpeated = true;
                                //点击年月
                            }
                            // Month rows of one year sit next to each other, so comparing with
                            // lastYear adds each year to selectedYear once; row A#1 then A#2 gives
                            // selectedYear [A] and temp list [A#1, A#2].
                            if (!StringUtils.isBlank(datas.get(i).strId) && datas.get(i).isSelected) {
                                if (!datas.get(i).strId.equals(lastYear)) {
                                    selectedYear.add(datas.get(i).strId);
                                    lastYear = datas.get(i).strId;
                                }
                                tempYearMonthList.add(datas.get(i).strId + "#" + datas.get(i).content);
                            }
                        }

                        // Counts are cleared after each confirm, so the next confirm only counts
                        // taps made after this one.
                        datas.get(i).clickCount = 0;
                    }
                    setRefresh(true);
                    if (classType == BatchLoadMainFrg.ONE_TO_ONE) {
                        //1v1
                        mPresenter.getOneEndedList(isRefresh(), true, statePosition, subject, getSelectedMonthAndYear(tempYearMonthList, selectedYear, monthAndYearList));
                    } else if (classType == BatchLoadMainFrg.SMALL_TO_MORE) {
                        //多对多
                        mPresenter.getSmallEndedList(isRefresh(), true, statePosition, subject, getSelectedMonthAndYear(tempYearMonthList, selectedYear, monthAndYearList));
                    }
                    // Confirming always logs one event, plus one for each of status, subject and
                    // year/month when taps there changed something.
                    setStatistics(isStateOpeated, isSubjectOpeated, isMonthOrYearOpeated);
                    checkNum = 0;
                    isSelectAll = false;//刷新时需要设置成未选中
                    ((BatchLoadMainFrg) getParentFragment()).setLoadText(checkNum, classType);
                }

                @Override
                public int initLayoutId() {
                    return R.layout.layout_download_filiter;
                }
            };
        }
        commonPopup.show(40, isReset);
        isReset = true;
    }

    /**
     * 获取选中的年月信息
     */
    private ArrayList<TimeListBean> getSelectedMonthAndYear(ArrayList<String> tempYearMonthList, ArrayList<String> selectedYear, ArrayList<TimeListBean> monthAndYearList) {
        // Groups the "year#month" strings by year, keeping the order of selectedYear. Example:
        // temp [A#1, A#2, B#5] with years [A, B] gives A:[1,2] and B:[5]. An entry that does not
        // split into exactly two parts is skipped.
        monthAndYearList.clear();
        ArrayList<String> strings;
        for (int i = 0; i < selectedYear.size(); i++) {
            strings = new ArrayList<>();
            for (int j = 0; j < tempYearMonthList.size(); j++) {
                String[] arrays = tempYearMonthList.get(j).split("#");
                if (arrays.length == 2 && selectedYear.get(i).equals(arrays[0])) {
                    strings.add(arrays[1]);
                }
            }
            TimeListBean timeListBean = new TimeListBean();
            timeListBean.setYear(selectedYear.get(i));
            timeListBean.setMonthList(strings);
            monthAndYearList.add(timeListBean);
        }
        // Returns null rather than an empty list when no year is selected, so fetches then go out
        // without a year/month filter.
        if (monthAndYearList.size() > 0) {
            return monthAndYearList;
        } else {
            return null;
        }
    }

    private void getDownloadStatus(int i) {
        // Only selected status rows set the code. The first label gives 2, the second 3 and the
        // third 1; if none is selected, statePosition keeps the 0 set by onClickSure.
        if (datas.get(i).state == 2 && datas.get(i).isSelected) {
            //根据选中的下载状态设置筛选条件
            if (states[0].equals(datas.get(i).content)) {
                statePosition = 2;
            } else if (states[1].equals(datas.get(i).content)) {
                statePosition = 3;
            } else if (states[2].equals(datas.get(i).content)) {
                statePosition = 1;
            }
        }
    }

    //全选
    protected void selectAll() {
        // The presenter sets every item's check state to the new flag and returns how many are
        // checked, which becomes checkNum.
        isSelectAll = !isSelectAll;
        checkNum = getPresenter().setListCheck(isSelectAll, getData());
        AgentHelper.onEvent(getContext(), isSelectAll ? "2_plxz_all" : "2_plxz_allno");
        ((BatchLoadMainFrg) getParentFragment()).setLoadText(checkNum, classType);
        getAdapter().notifyDataSetChanged();

    }

    //批量下载
    protected void downlaod() {
        // Storage permissions are requested first; if they are refused, only a toast is shown and
        // the ticks stay as they are.
        rxPermissions
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        checkNum = 0;
                        ((BatchLoadMainFrg) getParentFragment()).setLoadText(checkNum, classType);
                        isSelectAll = getPresenter().isCheckAll(getData());
                        ViewUtils.setClickable(((BatchLoadMainFrg) getParentFragment()).getTvSelect(), !isSelectAll, R.color.black, R.color.non_click);
                        // The presenter turns the checked items into a download list. When the
                        // manager calls granted, each checked item is marked downloaded and
                        // unticked, so it can no longer be clicked.
                        ZMDownLoadManager.getInstance().startAll(getPresenter().getDownLoadList(getData()), new DownLoadManager.PermissionCallBack() {
                            @Override
                            public void granted() {
                                for (ModelWrapper<LessonInfoBean> mData : getData()) {
                                    if (mData.isChecked) {
                                        mData.isDownLoad = true;
                                        mData.isChecked = false;
                                    }
                                }
                            }

                        });

                        // The global listener is created and registered only once per fragment; it
                        // is also added to callBacks, the list given to the adapter.
                        if (callBack == null) {
                            callBack = new ZMDownLoadCallBack<LessonInfoBean>() {
                                @Override
                                public void onError(LessonInfoBean lessonInfoBean, Throwable e, String threadSubId) {
                                    super.onError(lessonInfoBean, e, threadSubId);
                                }

                                @Override
                                public void onCompleted(LessonInfoBean lessonInfoBean, String threadSubId) {
                                    super.onCompleted(lessonInfoBean, threadSubId);
                                }
                            };
                            ZMDownLoadManager.getInstance().addGlobalDownloadListener(callBack);
                            callBacks.add(callBack);
                        }
                        // isCheckAll is read again after the download starts, and the list is
                        // redrawn to show the new item flags.
                        isSelectAll = getPresenter().isCheckAll(getData());
                        ((BatchLoadMainFrg) getParentFragment()).setSelectText(classType);
                        getAdapter().notifyDataSetChanged();

                    } else {
                        ToastUtils.showToastShort(getActivity(), getString(R.string.no_permission_to_work));
                    }
                });
    }

    /**
     * 是否全选
     *
     * @return
     */
    public boolean isSelectAll() {
        return isSelectAll;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // The read is wrapped in a try so that any exception from getting the hint is only
            // printed.
            isVisiable = getUserVisibleHint();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisiable is set from the hint, from resume and pause, and from hidden changes;
        // whichever of these fired last decides what getIsVisiable returns.
        isVisiable = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisiable = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisiable = !hidden;
    }

    public boolean getIsVisiable() {
        return isVisiable;
    }

    private void setStatistics(boolean isStateOpeated, boolean isSubjectOpeated, boolean isMonthOrYearOpeated) {
        // The event names are passed as they are; status, subject and month events are added only
        // when their flag is set.
        AgentHelper.onEvent(getContext(), "2_plxz_screen_yes");
        if (isStateOpeated) {
            Logger.d("下载状态埋点");
            AgentHelper.onEvent(getContext(), "2_plxz_screen_xzzt");
        }
        if (isSubjectOpeated) {
            Logger.d("科目埋点");
            AgentHelper.onEvent(getContext(), "2_plxz_screen_subject");
        }
        if (isMonthOrYearOpeated) {
            Logger.d("年月埋点");
            AgentHelper.onEvent(getContext(), "2_plxz_screen_month");
        }
    }

    @Override
    public int bottomLayoutId() {
        // Returns 0 for the bottom, title and top slots; only the content and cover slots get
        // layouts.
        return 0;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.layout_batchload_fragment_content;
    }

    @Override
    public int coverLayoutId() {
        return R.layout.layout_cover;
    }

    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public int topLayoutId() {
        return 0;
    }
}
