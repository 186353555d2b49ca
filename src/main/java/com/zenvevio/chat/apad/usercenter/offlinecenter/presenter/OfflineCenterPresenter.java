/*
 * Presenter for the offline center's downloading and downloaded lists. It starts or resumes
 * downloads, checking lessons in an error state against the server first, and drives the edit and
 * browse modes of the tab row. It also builds the year/month filter popup that turns selected
 * dates into subject tabs. The filter list `datas` and the chosen dates `times` are shared between
 * `showFilter`, `getFilterData` and `getAllDownLoaded`, so a date filter only applies after the
 * popup's confirm has filled `times`. Several paths cast the view to DownLoadingFrg, so they need
 * that view.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.presenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiSimpleObserver;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.course.contract.DownLoadContract;
import com.zenvevio.chat.apad.dl.ZMDownLoadManager;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.DownLoadingFrg;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.OffLineCenterFrg;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.utils.ModelTransformUtils;
import com.zenvevio.chat.apad.utils.StorageUtils;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.widgets.ZzHorizontalProgressBar;
import com.zenvevio.chat.apad.widgets.dialog.CommonDialog;
import com.zenvevio.chat.apad.widgets.newcalendar.utils.CalendarUtil;
import com.zenvevio.chat.apad.widgets.popup.CommonPopup;
import com.zenvevio.chat.apad.widgets.popup.PopupBean;
import com.zenvevio.chat.apad.widgets.popup.PopupDescBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupStateBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupTvArrowBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupTvIvBinder;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.base.model.TimeListBean;
import com.zenvevio.lib.base.utils.DownLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineCenterPresenter extends BasePresenter<DownLoadContract.View, DownLoadContract.Interactor> {
    /**
     * Rows of the filter popup. `getFilterData` rebuilds it, and the popup's click handlers insert
     * and remove month rows in place.
     */
    private List<PopupBean> datas;
    /**
     * Tab label meaning "no subject filter". `getAllDownLoaded` maps it to a null subject, and
     * `onClickSure` uses it for the leading total tab.
     */
    public String text_all = "全部";

    public OfflineCenterPresenter(DownLoadContract.View view, DownLoadContract.Interactor Interactor) {
        super(view, Interactor);
    }

    /**
     * Starts one lesson (`wrapper` non-null) or all listed lessons. Lessons that are not in an
     * error state start directly. Error lessons have their state fetched from the server by trueId
     * before anything starts.
     */
    public void start(Context context, final List<ModelWrapper<LessonInfoBean>> datas, final ModelWrapper<LessonInfoBean> wrapper) {
        final List<String> ids = new ArrayList<>();
        final HashMap<String, ModelWrapper<LessonInfoBean>> tempWrappers = new HashMap<>();
        // Single-lesson path: a healthy lesson starts immediately, and only an errored one goes on
        // to the server check.
        if (wrapper != null) {
            if (!DownLoadUtil.isError(wrapper.model)) {
                ZMDownLoadManager.getInstance().clickSingle(wrapper.model);
                return;
            }
            ids.add(wrapper.model.trueId);
        } else if (!ListUtils.isEmpty(datas)) {
            // Collects errored lessons only, keyed by local uid so the response can be matched
            // back to its wrapper.
            for (ModelWrapper<LessonInfoBean> item : datas) {
                if (DownLoadUtil.isError(item.model)) {
                    ids.add(item.model.trueId);
                    tempWrappers.put(item.model.uid, item);
                }
            }
            // No errored lessons, so everything starts without a request.
            if (ids.size() == 0) {
                ((DownLoadingFrg) mView).setStartPauseAllText(true);
                ZMDownLoadManager.getInstance().startAllOrPause(ModelTransformUtils.transformBack(datas), true);
                return;
            }
        }

        addDisposable(mInteractor.getLessonStateByIds(ids).subscribeWith(new ApiSimpleObserver<List<LessonInfoBean>>(mView, true) {
            @Override
            public void onNext(String message, BaseBean<List<LessonInfoBean>> basebean) {
                List<LessonInfoBean> lessontBeans = basebean.getData();
                if (!ListUtils.isEmpty(lessontBeans)) {
                    // Single path takes the state of the first result as that lesson's state.
                    if (wrapper != null) {
                        wrapper.model.setClientState(lessontBeans.get(0).clientState);
                        ZMDownLoadManager.getInstance().clickSingle(wrapper.model);
                    } else {
                        // Starts as every listed lesson and is narrowed to those that may start:
                        // composing lessons and deleted lessons are taken out.
                        List<LessonInfoBean> notNeedCheckWrappers = new ArrayList<>(ModelTransformUtils.transformBack(datas));//没错误或不需要校验的课程
                        //如果删除了一个或多个课程，是否只剩正在合并的课
                        boolean isIsCompose = false;
                        boolean isHaveDeleted = false;
                        for (LessonInfoBean lessonInfoBean : lessontBeans) {
                            // The response's lessonUid is matched against the uid keys of
                            // `tempWrappers`. Results with no matching key are ignored.
                            ModelWrapper<LessonInfoBean> wrapper = tempWrappers.get(lessonInfoBean.lessonUid);
                            if (wrapper != null) {
                                // A video still being composed stays in the list but is not
                                // started.
                                if (DownLoadUtil.isVideoCompose(lessonInfoBean)) {
                                    isIsCompose = true;
                                    notNeedCheckWrappers.remove(wrapper.model);
                                    continue;
                                }
                                // A lesson that needs neither mp3 nor json is treated as gone. It
                                // is dropped from the list and the database, marked checked, and
                                // removed from the map. That removal lets the map size below tell
                                // whether any errored lesson survived.
                                if (wrapper.model.notNeedMp3 && wrapper.model.notNeedJson) {
                                    isHaveDeleted = true;
                                    notNeedCheckWrappers.remove(wrapper.model);
                                    datas.remove(wrapper);
                                    wrapper.isChecked = true;
                                    LessonInfoDaoHelper.delete(wrapper.model);
                                    tempWrappers.remove(lessonInfoBean.lessonUid);
                                } else {
                                    wrapper.model.setClientState(lessonInfoBean.clientState);
                                }
                            }
                        }
                        //有课删除了提示用户有无其他课可删
                        if (isHaveDeleted) {//有可能删除的课和正在合并的课都在一次网络请求里返回了需要删除
                            if (tempWrappers.size() == 0) {
                                OfflineCenterPresenter.this.showDialog(context, null);
                                return;
                            }
                            ((DownLoadingFrg) mView).delete();
                        }
                        // Only when nothing is startable and some lesson was composing does the
                        // user get the wait message. An empty server result starts nothing at all.
                        if (notNeedCheckWrappers.size() > 0) {
                            ((DownLoadingFrg) mView).setStartPauseAllText(true);// 设置为全部开始
                            ZMDownLoadManager.getInstance().startAllOrPause(notNeedCheckWrappers, true);
                        } else if (isIsCompose) {
                            ToastDialog.showToast(ZMActivityManager.getInstance().getContext(), "录像正在合成，休息一会再来看吧。");
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                if (wrapper != null) {
                    ZMDownLoadManager.getInstance().clickSingle(wrapper.model);
                } else {
                    ((DownLoadingFrg) mView).setStartPauseAllText(true);
                    ZMDownLoadManager.getInstance().startAllOrPause(ModelTransformUtils.transformBack(datas), true);
                }
            }
        }));
    }

    /**
     * Shows the "content lost" dialog. Confirming removes `bean` from the database when one is
     * given, then asks the downloading fragment to delete its entries.
     */
    public void showDialog(Context context, final LessonInfoBean bean) {
        new CommonDialog(context) {

            @Override
            public void setUiBeforShow() {
                super.setUiBeforShow();
                setContent("视频内容丢失,去看看别的视频吧～");
                setOneBtnPositive("知道了");
            }

            @Override
            public void onClickPoistive(View v) {
                if (bean != null) {
                    LessonInfoDaoHelper.delete(bean);
                }
                ((DownLoadingFrg) mView).delete();
            }

        }.show();
    }

    /**
     * Wraps every database entry still downloading for the list adapter.
     */
    public List<ModelWrapper<LessonInfoBean>> getAllNotDownLoad() {
        return ModelTransformUtils.transform(LessonInfoDaoHelper.getAllDownLoading());
    }

    /**
     * Dates chosen in the filter popup, built on confirm and cleared each time the popup list is
     * rebuilt.
     */
    private List<TimeListBean> times;//选择的日期

    public List<ModelWrapper<LessonInfoBean>> getAllDownLoaded(String subject, boolean isSelectTime) {
        // The "全部" label becomes a null subject, and dates are passed only when the time filter is
        // active.
        String dbSubject = text_all.equals(subject) ? null : subject;
        return ModelTransformUtils.transform(LessonInfoDaoHelper.getDownLoadedByDate(dbSubject,isSelectTime ? times : null));
    }

    /**
     * Counts wrappers whose checkbox is set. An empty list gives 0.
     */
    public int getCheckNum(List<ModelWrapper<LessonInfoBean>> wrappers) {
        int i = 0;
        for (ModelWrapper<LessonInfoBean> wrapper : wrappers) {
            if (wrapper.isChecked) {
                i++;
            }
        }
        return i;
    }

    /**
     * Edit mode: tab labels become unclickable and grey, the tab indicator is hidden, and the edit
     * bar replaces the browse bar.
     */
    public void setLoadedEdit(List<TextView> tv, LinearLayout llLook, LinearLayout llEdit, TabLayout tabLayout) {
        for (int i = 0; i < tv.size(); i++) {
            if (tv.get(i).getParent() != null) {
                ((View) tv.get(i).getParent()).setClickable(false);
            }
            tv.get(i).setTextColor(ViewUtils.getColor(llLook.getContext(), R.color.color_666666));
        }
        tabLayout.setSelectedTabIndicatorHeight(0);
        llEdit.setVisibility(View.VISIBLE);
        llLook.setVisibility(View.GONE);
    }

    /**
     * Browse mode: tabs are clickable again, only the selected tab is red, and the indicator
     * returns at the x2 dimension height.
     */
    public void setLoadedLook(List<TextView> tv, LinearLayout llLook, LinearLayout llEdit, TabLayout tabLayout) {
        int selectedPosition = tabLayout.getSelectedTabPosition();
        for (int i = 0; i < tv.size(); i++) {
            if (tv.get(i).getParent() != null) {
                ((View) tv.get(i).getParent()).setClickable(true);
            }
            tv.get(i).setTextColor(ViewUtils.getColor(llLook.getContext(), selectedPosition == i ? R.color.color_EF4C4F : R.color.color_666666));
        }
        tabLayout.setSelectedTabIndicatorHeight((int) (llLook.getResources().getDimension(R.dimen.x2)));
        llEdit.setVisibility(View.GONE);
        llLook.setVisibility(View.VISIBLE);
    }

    public void setDelText(TextView tvDelete, int num) {
        // The delete button is enabled only with a selection, and the count is appended. For
        // example, 3 gives the delete label plus "(3)", and 0 gives the bare label disabled.
        boolean canDelete = num > 0;
        ViewUtils.setClickable(tvDelete, canDelete, R.color.color_666666);
        GradientDrawableUtil.setBackgrounDrawable(tvDelete, canDelete ? R.color.color_F3F4F7 : R.color.color_EEEEEE);
        tvDelete.setText(tvDelete.getContext().getString(R.string.delete) + (canDelete ? "(" + num + ")" : ""));
    }

    public void setSelectText(TextView tvSelect, boolean clickable) {
        ViewUtils.setClickable(tvSelect, clickable, R.color.color_666666);
        tvSelect.setText(R.string.select_all);
    }

    /**
     * A null fragment is skipped, so callers may pass it before it exists.
     */
    public void setTitleRight(OffLineCenterFrg ofMainFrg, boolean canEdit, boolean isEdit, boolean isFragmentLoaded) {
        if (ofMainFrg != null) {
            ofMainFrg.setRight(isEdit, canEdit, isFragmentLoaded);
        }
    }

    /**
     * Chooses between `setLoadedEdit` and `setLoadedLook`.
     */
    public void switchEdit(boolean isEdit, List<TextView> tv, LinearLayout llLook, LinearLayout llEdit, TabLayout tabLayout) {
        if (isEdit) {
            setLoadedEdit(tv, llLook, llEdit, tabLayout);
        } else {
            setLoadedLook(tv, llLook, llEdit, tabLayout);
        }
    }

    /**
     * Created once on the first `showFilter` and reused afterwards.
     */
    private CommonPopup commonPopup;
    /**
     * Subject of the current tab, used on confirm to reselect the matching new tab.
     */
    private String currentSubjectName;

    /**
     * Opens the date filter. The first call builds the popup with its handlers, and later calls
     * reshow it with `show(40, false)`. Row states come from `getFilterData`: 1 is the header, 7 a
     * year, 8 the whole-year "本年" row, and 9 a month.
     */
    public void showFilter(Context context, String subject, View v) {
        this.currentSubjectName = subject;
        if (commonPopup == null) {
            commonPopup = new CommonPopup(context, v, null, new CommonPopup.InitData() {
                @Override
                public List<PopupBean> initList() {
                    // Rebuilding the rows drops any earlier date choice.
                    if (times != null) {
                        times.clear();
                    }
                    return getFilterData();
                }
            }) {
                @Override
                public int initLayoutId() {
                    return R.layout.layout_download_filiter;
                }

                @Override
                public BaseItemBinder[] initItemBinders() {
                    return new BaseItemBinder[]{
                            new PopupDescBinder(),
                            new PopupStateBinder(this),
                            new PopupTvArrowBinder(this),
                            new PopupTvIvBinder(this),
                    };
                }

                @Override
                public Class<? extends BaseItemBinder<PopupBean, ?>> customerRegist(int state) {
                    // Year rows use the arrow binder, and every other state uses the state binder.
                    return state == 7 ? PopupTvArrowBinder.class : PopupStateBinder.class;
                }

                // "本年" and month items take a single span
                @Override
                public int initSpanSize(int state, int position) {
                    if (state != 9 && state != 8) {
                        // Other states keep the popup's default span.
                        return super.initSpanSize(state, position);
                    }
                    return 1;
                }

                @Override
                public boolean onCLickItem(View view, PopupBean bean, int position) {
                    int state = bean.state;
                    // A year row toggles between expanded and collapsed. It counts as collapsed
                    // when it is the last row or the next row is another year.
                    if (state == 7) {
                        TimeListBean dateBean = (TimeListBean) bean.data;
                        int[] ints = CalendarUtil.getCurrentDate();
                        List<PopupBean> temp;
                        if ((position == datas.size() - 1 || datas.get(position + 1).state == 7)) {
                            // Expanding records the year in `strId` and inserts "本年" (only for the
                            // current year with more than one month) and then one row per month.
                            // The current month is labelled "本月". For example, current date 2024-5
                            // and months [5,4] give "本年", "本月", "4月".
                            bean.strId = dateBean.getYear();
                            if (dateBean.getMonthList().size() > 1 && dateBean.getYear().equals(String.valueOf(ints[0]))) {
                                temp = new ArrayList<>(dateBean.getMonthList().size() + 1);
                                temp.add(commonPopup.getBean("本年", false, 8, dateBean.getYear(), true));
                            } else {
                                temp = new ArrayList<>(dateBean.getMonthList().size());
                            }
                            for (int i = 0; i < dateBean.getMonthList().size(); i++) {
                                String s = dateBean.getYear().equals(String.valueOf(ints[0])) && dateBean.getMonthList().get(i).equals(String.valueOf(ints[1])) ? "本月" : (dateBean.getMonthList().get(i) + "月");
                                temp.add(commonPopup.getBean(s, false, 9, dateBean.getYear(), true));
                            }
                            datas.addAll(position + 1, temp);
                        } else {
                            // Collapsing removes the optional "本年" row and then as many rows as
                            // the year has months, all from just below the year row.
                            bean.strId = null;
                            if (position + 1 < datas.size() && datas.get(position + 1).content.equals("本年")) {
                                datas.remove(position + 1);
                            }
                            for (int i = 0; i < dateBean.getMonthList().size(); i++) {
                                datas.remove(position + 1);
                            }
                        }
                        setItems(datas);
                        return false;
                    }
                    // Selecting the whole year clears the selection of the month rows directly
                    // after it, so year and months are not both chosen.
                    if (state == 8) {
                        bean.isSelected = !bean.isSelected;
                        for (int i = 0; i < datas.size(); i++) {
                            if (i <= position) {
                                continue;
                            }
                            if (datas.get(i).state != 9) {
                                break;
                            } else {
                                datas.get(i).isSelected = false;
                            }
                        }
                        notifyData();
                        return false;
                    } else if (state == 9) {
                        // Toggling a month clears the "本年" row above it, found by walking back
                        // through the run of months.
                        bean.isSelected = !bean.isSelected;
                        for (int i = position - 1; i >= 0; i--) {
                            PopupBean tempBean = datas.get(i);
                            if (tempBean.state == 8) {
                                tempBean.isSelected = false;
                                break;
                            }
                            if (tempBean.state != 9) {
                                break;
                            }
                        }
                        for (int i = position + 1; i < datas.size(); i++) {
                            if (datas.get(i).state != 9) {
                                datas.get(i).isSelected = false;
                                break;
                            }
                        }
                        notifyData();
                        return false;
                    }
                    return super.onCLickItem(view, bean, position);
                }

                @Override
                public void onClickSure(View view) {
                    super.onClickSure(view);
                    // Turns selected rows into `times`. A new TimeListBean starts whenever the
                    // year (`strId`) changes. A month row adds its number ("本月" becomes the
                    // current month, and "4月" becomes "4"). A "本年" row adds the year with an empty
                    // month list.
                    times = new ArrayList<>();
                    int[] currentDate = CalendarUtil.getCurrentDate();
                    TimeListBean itemBean = null;
                    String temp = null;
                    for (int i = 0; i < datas.size(); i++) {
                        PopupBean bean = datas.get(i);
                        if (bean.isSelected) {
                            String yearId = bean.strId;
                            if (itemBean == null || !yearId.equals(temp)) {
                                itemBean = new TimeListBean();
                                itemBean.setYear(yearId);
                                itemBean.setMonthList(new ArrayList<>());
                                times.add(itemBean);
                            }
                            if (bean.state == 9) {
                                String monUid = bean.content;
                                if (monUid.contains("本月")) {
                                    itemBean.getMonthList().add(String.valueOf(currentDate[1]));
                                } else {
                                    monUid = monUid.substring(0, monUid.indexOf("月"));
                                    itemBean.getMonthList().add(monUid);
                                }
                            }
                            temp = yearId;
                        }
                    }

                    // Downloaded lessons matching the chosen dates, with no subject filter, are
                    // grouped by subject to rebuild the tabs.
                    List<LessonInfoBean> tempBeans = LessonInfoDaoHelper.getDownLoadedByDate(null,times);
                    if (!ListUtils.isEmpty(tempBeans)) {
                        HashMap<String, List<LessonInfoBean>> map = new HashMap<>();
                        for (LessonInfoBean lessonInfoBean : tempBeans) {
                            List<LessonInfoBean> temps = map.get(lessonInfoBean.subject);
                            if (temps == null) {
                                temps = new ArrayList<>();
                                temps.add(lessonInfoBean);
                                map.put(lessonInfoBean.subject, temps);
                            } else {
                                temps.add(lessonInfoBean);
                            }
                        }
                        List<String> subjects = new ArrayList<>();
                        int currentPosition = -1;
                        int i = 0;
                        for (String s : map.keySet()) {
                            // `contains` rather than `equals`, so a current label such as "数学(3)"
                            // matches the key "数学". The position follows HashMap iteration order.
                            if (currentSubjectName.contains(s)) {
                                currentPosition = i;
                            }
                            i++;
                            subjects.add(getSubject(s, map.get(s).size()));
                        }
                        // With several subjects a "全部(total)" tab is put first and the found
                        // position shifts by one. For example, 数学 3 and 语文 2 give "全部(5)" plus
                        // both subjects. With no match, tab 0 is selected.
                        if (subjects.size() > 1) {
                            currentPosition++;
                            subjects.add(0, getSubject(text_all, tempBeans.size()));
                        }
                        // When no lesson matches, this is not reached and the tabs stay as they
                        // were.
                        mView.addTabs(subjects, currentPosition == -1 ? 0 : currentPosition);
                    }
                }
            };
            commonPopup.show(40);
        } else {
            commonPopup.show(40, false);
        }
    }

    public void initFilterData() {
        if (commonPopup != null) {
            // Reloads the popup's rows, which also clears `times` through initList.
            commonPopup.setItems();
        }
    }

    /**
     * Builds the filter rows from the database's year/month list: a header, one row per year, and
     * the month rows of the first year only, which is the one expanded by default. A year with a
     * null month list is skipped, and an empty database gives an empty list. Relies on
     * `commonPopup` already existing for `getBean`.
     */
    public List<PopupBean> getFilterData() {
        List<TimeListBean> beans = LessonInfoDaoHelper.getYearMonth();
        datas = new ArrayList<>();
        if (!ListUtils.isEmpty(beans)) {
            int[] ints = CalendarUtil.getCurrentDate();
            datas.add(commonPopup.getBean("上课月份", 1));
            for (int i = 0; i < beans.size(); i++) {
                TimeListBean dateBean = beans.get(i);
                if (dateBean.getMonthList() == null)
                    continue;
                datas.add(commonPopup.getBean(dateBean.getYear(), 7, i == 0 ? dateBean.getYear() : null, dateBean));
                if (i == 0) {
                    if (dateBean.getMonthList().size() > 1 && dateBean.getYear().equals(String.valueOf(ints[0]))) {
                        datas.add(commonPopup.getBean("本年", false, 8, dateBean.getYear(), true));
                    }
                    for (int j = 0; j < dateBean.getMonthList().size(); j++) {
                        String s = dateBean.getYear().equals(String.valueOf(ints[0])) && dateBean.getMonthList().get(j).equals(String.valueOf(ints[1])) ? "本月" : dateBean.getMonthList().get(j) + "月";
                        datas.add(commonPopup.getBean(s, false, 9, dateBean.getYear(), true));
                    }
                }
            }
        }
        return datas;
    }

    /**
     * Fills the storage bar and text. A null bar skips both. The available rate is scaled to a
     * percent, so 0.35 shows as 35.
     */
    public void setStorage(ZzHorizontalProgressBar zzhpb, TextView tStorage) {
        if (zzhpb == null) {
            return;
        }
        zzhpb.setProgress((int) (StorageUtils.getAvailableExternalRate() * 100.0));
        tStorage.setText("已使用" + StorageUtils.getUsedMemorySize() + ", 剩余" + StorageUtils.getAvailableExternalMemorySize() + "可用");
    }

    /**
     * Tab label with a count, so "数学" and 3 give "数学(3)".
     */
    public String getSubject(String str, int size) {
        return str + "(" + size + ")";
    }
}
