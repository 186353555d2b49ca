/*
 * Lists the user's courses from PublicLessonMyCourseBean in a horizontal list and shows, for the
 * selected course, its sessions, study progress and the session last watched. Loading starts in
 * onViewCreatedFinish and goes through the presenter, which answers through the View callbacks
 * getMyLessonData, getMyLessonDataMore, getDetailSuccess and deleteSuccess. Selecting or first
 * loading a course asks the presenter for its detail. That reply refills lessonList and sets cid
 * and playPos, which the play and watch-now handlers then read when they start
 * PublicLessonDetailActivity. Paging state lives in isLastPage, and an UpdateLessonBean event
 * reloads the detail of course cid.
 */
package com.zenvevio.chat.apad.publiclesson.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.publiclesson.contract.MyPublicLessonContract;
import com.zenvevio.chat.apad.publiclesson.di.component.DaggerMyPublicLessonComponent;
import com.zenvevio.chat.apad.publiclesson.di.module.MyPublicLessonModule;
import com.zenvevio.chat.apad.publiclesson.model.bean.FinishMyLessonEvent;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.PublicLessonMyCourseBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.UpdateLessonBean;
import com.zenvevio.chat.apad.publiclesson.presenter.MyPublicLessonPresenter;
import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;
import com.zenvevio.chat.apad.publiclesson.ui.adapter.MyLessonAdapter;
import com.zenvevio.chat.apad.publiclesson.ui.adapter.MyLessonDetailAdapter;
import com.zenvevio.chat.apad.publiclesson.ui.widget.LoadingRefreshHeader;
import com.zenvevio.chat.apad.publiclesson.ui.widget.MyLessonDeleteDialog;
import com.zenvevio.chat.apad.publiclesson.ui.widget.MyPublicLessonsLayoutManager;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.apad.widgets.horizontalRefreshLayout.HorizontalRefreshLayout;
import com.zenvevio.chat.apad.widgets.horizontalRefreshLayout.RefreshCallBack;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPublicLessonFragment extends BaseMVPFragment<MyPublicLessonPresenter> implements MyPublicLessonContract.View {

    @BindView(R.id.rv_my_lesson_list)
    BaseRecyclerView rvMyLessonList;
    @BindView(R.id.ll_my_lesson_detail)
    LinearLayout llMyLessonDetail;
    @BindView(R.id.ll_no_my_lesson)
    LinearLayout llNoMyLesson;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_my_lesson_current)
    TextView tvMyLessonCurrent;
    @BindView(R.id.tv_my_lesson_title)
    TextView tvMyLessonTitle;
    @BindView(R.id.tv_my_lesson_time)
    TextView tvMyLessonTime;
    @BindView(R.id.tv_my_lesson_detail_total)
    TextView tvMyLessonDetailTotal;
    @BindView(R.id.rv_my_lesson_detail)
    BaseRecyclerView rvMyLessonDetail;
    @BindView(R.id.sv_my_lesson)
    ScrollView svMyLesson;
    @BindView(R.id.horizon_refresh)
    HorizontalRefreshLayout horizonRefresh;
    @BindView(R.id.rl_my_lesson_current)
    RelativeLayout rlMyLessonCurrent;
    @BindView(R.id.tv_my_lesson_current_title)
    TextView tvMyLessonCurrentTitle;
    @BindView(R.id.tv_my_lesson_current_play)
    TextView tvMyLessonCurrentPlay;
    @BindView(R.id.tv_my_lesson_studied)
    TextView tvMyLessonStudied;

    /**
     * Built with refreshLayout only; here it is used just to end the vertical refresh indicator in
     * getMyLessonData and hideLoading.
     */
    private SmartRefreshWrapper smartRefreshWrapper;
    private boolean isFrist = true;
    /**
     * Backing list shared with myLessonAdapter; it is cleared and refilled in place so the adapter
     * keeps the same instance, and the delete callback reads course names from it by position.
     */
    private List<PublicLessonMyCourseBean.DataBean> myLessonList = new ArrayList<>();
    /**
     * Sessions of the selected course, shared with myLessonDetailAdapter and refilled by
     * getDetailSuccess; playPos and watchedIdList hold indexes into it.
     */
    private List<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> lessonList = new ArrayList<>();
    private MyLessonAdapter myLessonAdapter;
    private MyLessonDetailAdapter myLessonDetailAdapter;
    /**
     * Course id held between the adapter's delete callback and the dialog's confirm button, which
     * sends it to the presenter.
     */
    private int deleteId;
    /**
     * Id of the course whose detail was last loaded, taken from the detail reply; it stays 0 until
     * a detail reply arrives.
     */
    private int cid;
    private String currentLessonId;
    /**
     * Index in lessonList of the last-watched session; when no session matches, it keeps its
     * earlier value.
     */
    private int playPos = 0;
    /**
     * Positions in lessonList of sessions whose ids appear in watchedList; handed to the detail
     * adapter.
     */
    private ArrayList<Integer> watchedIdList = new ArrayList<>();
    private ArrayList<String> watchedList = new ArrayList<>();
    /**
     * Seen and total counts per course, kept index-aligned with the courses in the adapter: both
     * are rebuilt on a full load and appended to on each further page.
     */
    private ArrayList<Integer> seenLessonList = new ArrayList<>();
    private ArrayList<Integer> lessonCountList = new ArrayList<>();
    /**
     * Set from the presenter's paging reply; when true, a right-edge pull shows a toast instead of
     * fetching.
     */
    private boolean isLastPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_public_lesson;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Builds the Dagger component from the application-wide component and a module that receives
     * this view, then injects this fragment.
     */
    @Override
    protected void injectComponent() {
        DaggerMyPublicLessonComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .myPublicLessonModule(new MyPublicLessonModule(this))
                .build()
                .inject(this);
    }

    /**
     * Wires the listeners and adapters, then starts the first full load; the adapters are bound to
     * the same list objects that the callbacks later refill.
     */
    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // Back only posts FinishMyLessonEvent on the event bus; nothing here closes the screen
        // itself.
        titleBar.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onclick() {
                EventBusHelper.post(new FinishMyLessonEvent());
            }
        });

        smartRefreshWrapper = new SmartRefreshWrapper(refreshLayout, null, null);

        // A left pull restarts from the first page and resets isLastPage; a right pull loads the
        // next page unless the last page has already arrived.
        horizonRefresh.setRefreshCallback(new RefreshCallBack() {
            @Override
            public void onLeftRefreshing() {
                isFrist = true;
                isLastPage = false;
                getPresenter().getMyLessonData();
            }

            @Override
            public void onRightRefreshing() {
                if (!isLastPage) {
                    getPresenter().getMyLessonDataMore();
                } else {
                    // With no fetch there is no reply to stop the right header, so it is completed
                    // here directly.
                    ToastUtils.showToastShort(getActivity(), "没有更多数据");
                    horizonRefresh.onRefreshComplete();
                }
            }
        });

        LoadingRefreshHeader loadingRefreshHeader = new LoadingRefreshHeader(getActivity());
        LoadingRefreshHeader rightRefreshHeader = new LoadingRefreshHeader(getActivity());
        // 0: left header, 1: right header
        horizonRefresh.setRefreshHeader(loadingRefreshHeader, 0);
        horizonRefresh.setRefreshHeader(rightRefreshHeader, 1);

        // Delete stores the id and asks for confirmation, naming the course at pos; click marks
        // pos as checked, loads that course's detail and records an analytics event.
        myLessonAdapter = new MyLessonAdapter(getContext(), myLessonList, new MyLessonAdapter.OnMyLessonItemClickListener() {
            @Override
            public void delete(int id, int pos) {
                Logger.d(" my lesson id:" + id + "is deleted");
                AgentHelper.onEvent(getContext(), "5_wodegkk_yc");
                deleteId = id;
                showDeleteDialog(getString(R.string.my_lesson_delete, myLessonList.get(pos).commodityName));

            }

            @Override
            public void onclick(int lessonId, int pos) {
                Logger.d(" my lesson id:" + lessonId + "is clicked ");
                myLessonAdapter.setCheckedPosition(pos);
                getPresenter().getPublicLessonDetail("" + lessonId, UserHelper.getUserInfo().getUserId());
                AgentHelper.onEvent(getContext(), "5_wodegkk_xq");

            }
        });
        rvMyLessonList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMyLessonList.setAdapter(myLessonAdapter);

        // The tapped session's index goes to the player under the key "postion", together with the
        // course id cid.
        myLessonDetailAdapter = new MyLessonDetailAdapter(getContext(), lessonList, new MyLessonDetailAdapter.WatchNowListener() {
            @Override
            public void watchNow(int pos) {
                Intent intent = new Intent(getContext(), PublicLessonDetailActivity.class);
                intent.putExtra("postion", pos);
                intent.putExtra("isAuto", false);
                intent.putExtra("cid", cid);
                startActivity(intent);
            }
        });
        MyPublicLessonsLayoutManager layoutManager = new MyPublicLessonsLayoutManager(getActivity());
        layoutManager.setScrollEnabled(false);
        rvMyLessonDetail.setLayoutManager(layoutManager);
        rvMyLessonDetail.setAdapter(myLessonDetailAdapter);

        // The play button and the whole current-session row both open the player at playPos of
        // course cid, with isAuto false.
        tvMyLessonCurrentPlay.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PublicLessonDetailActivity.class);
            intent.putExtra("postion", playPos);
            intent.putExtra("isAuto", false);
            intent.putExtra("cid", cid);
            startActivity(intent);
        });
        rlMyLessonCurrent.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PublicLessonDetailActivity.class);
            intent.putExtra("postion", playPos);
            intent.putExtra("isAuto", false);
            intent.putExtra("cid", cid);
            startActivity(intent);
        });

        // Reset before the first page so that right pulls are allowed until the presenter reports
        // the end.
        isLastPage = false;
        getPresenter().getMyLessonData();
    }


    /**
     * Handles a full first-page load: stops both refresh indicators, then either shows the empty
     * view or replaces the courses and requests detail for the first one. Example: courses A (2 of
     * 5 seen) and B (0 of 3) give seenLessonList [2,0] and lessonCountList [5,3].
     */
    @Override
    public void getMyLessonData(PublicLessonMyCourseBean bean) {
        smartRefreshWrapper.onRefreshComplete();
        horizonRefresh.onRefreshComplete();

        // With no data the list is emptied, the detail area hidden and only the empty view is
        // shown.
        if (bean == null || bean.data == null || bean.data.size() == 0) {
            //无数据
            llNoMyLesson.setVisibility(View.VISIBLE);
            svMyLesson.setVisibility(View.GONE);
            myLessonList.clear();
            seenLessonList.clear();
            lessonCountList.clear();
            myLessonAdapter.notifyDataSetChanged();
        } else {
            svMyLesson.setVisibility(View.VISIBLE);
            llNoMyLesson.setVisibility(View.GONE);
            myLessonList.clear();
            myLessonList.addAll(bean.data);
            // Checking index 0 and fetching detail for data.get(0) keeps the highlighted item and
            // the detail pane on the same course after every reload, including the reload that
            // follows a delete.
            myLessonAdapter.setCheckedPosition(0);
            myLessonAdapter.notifyDataSetChanged();
            getPresenter().getPublicLessonDetail("" + bean.data.get(0).id, UserHelper.getUserInfo().getUserId());
            AgentHelper.onEvent(getContext(), "5_wodegkk_xq");
            seenLessonList.clear();
            lessonCountList.clear();
            for (PublicLessonMyCourseBean.DataBean d : bean.data) {
                seenLessonList.add(d.seenLessCount);
                lessonCountList.add(d.lessonsCount);
            }
            myLessonAdapter.setLessonCount(seenLessonList, lessonCountList);
        }
    }

    /**
     * Appends a further page: the new courses go to the adapter and their counts are appended to
     * both count lists, so index k refers to the same course in all of them. The presenter's
     * isLastPage is stored for the next right pull.
     */
    @Override
    public void getMyLessonDataMore(PublicLessonMyCourseBean bean, boolean isLastPage) {
        horizonRefresh.onRefreshComplete();
        myLessonAdapter.addDatas(bean.data);
        for (PublicLessonMyCourseBean.DataBean d : bean.data) {
            seenLessonList.add(d.seenLessCount);
            lessonCountList.add(d.lessonsCount);
        }
        myLessonAdapter.setLessonCount(seenLessonList, lessonCountList);
        this.isLastPage = isLastPage;

    }

    /**
     * Fills the detail pane from a course detail reply; a reply lacking the commodity or its
     * lessons is ignored, which leaves the previous detail on screen.
     */
    @Override
    public void getDetailSuccess(LessonDetailBean bean) {
        if (bean == null || bean.commodityInfoForAppDto == null || bean.commodityInfoForAppDto.lessons == null) {
            //数据错误
            return;
        }
        isFrist = false;
        // Cleared before refilling so nothing from the previously selected course carries over.
        watchedIdList.clear();
        watchedList.clear();
        lessonList.clear();
        lessonList.addAll(bean.commodityInfoForAppDto.lessons);
        cid = bean.commodityInfoForAppDto.id;
        // With an empty session list, the total label keeps its previous text.
        if (lessonList != null && lessonList.size() > 0) {
            tvMyLessonDetailTotal.setText("共" + lessonList.size() + "节");
        }
        // Example: seenLessCount 3 and lessonsCount 10 give the label 已学习3/10, and the same pair
        // updates the selected course in the list adapter.
        tvMyLessonStudied.setText("已学习" + bean.commodityInfoForAppDto.seenLessCount + "/" + bean.commodityInfoForAppDto.lessonsCount);
        myLessonAdapter.changeList(bean.commodityInfoForAppDto.seenLessCount, bean.commodityInfoForAppDto.lessonsCount);
        if (bean.commodityInfoForAppDto.liveVideoProgressVO != null) {
            // The id taken from progress.last alone decides whether the current-session row is
            // shown.
            currentLessonId = bean.commodityInfoForAppDto.liveVideoProgressVO.last.lessonId;

            List<LessonDetailBean.CommodityInfoForAppDtoBean.LiveVideoProgressVOBean.ProgressBean> progressList = bean.commodityInfoForAppDto.liveVideoProgressVO.progress;
            if (progressList != null && progressList.size() > 0) {
                for (int a = 0; a < progressList.size(); a++) {
                    watchedList.add(progressList.get(a).lessonId);
                }
            }
            if (!StringUtils.isEmpty(currentLessonId)) {
                rlMyLessonCurrent.setVisibility(View.VISIBLE);
                tvMyLessonCurrentTitle.setVisibility(View.VISIBLE);
                // One pass finds the last-watched session, which sets playPos and the row texts,
                // and also collects the watched positions. Example: sessions a, b, c, progress ids
                // [a, c] and last c give playPos 2, label 3 and watchedIdList [0, 2].
                for (int i = 0; i < lessonList.size(); i++) {
                    if (lessonList.get(i).lessonId.equals(currentLessonId)) {
                        //找到该lesson
                        playPos = i;
                        tvMyLessonCurrent.setText("" + (i + 1));
                        tvMyLessonTitle.setText(lessonList.get(i).lessonSubject);
                        tvMyLessonTime.setText(TimeUtils.getTime(lessonList.get(i).scheduleStartTime, TimeUtils.NEW_DEFAULT_DATE_FORMAT));
                        // Play is enabled only when that session's status is 2 or 3.
                        tvMyLessonCurrentPlay.setEnabled(lessonList.get(i).status == 2 || lessonList.get(i).status == 3);
                    }
                    if (watchedList != null && watchedList.size() > 0) {
                        if (watchedList.contains(lessonList.get(i).lessonId)) {
                            //说明看过
                            watchedIdList.add(i);
                        }
                    }
                }

            } else {
                // Watched positions are collected only in the branch above, so on this path
                // watchedIdList stays empty and no session is marked watched.
                rlMyLessonCurrent.setVisibility(View.GONE);
                tvMyLessonCurrentTitle.setVisibility(View.GONE);
            }
        } else {
            rlMyLessonCurrent.setVisibility(View.GONE);
            tvMyLessonCurrentTitle.setVisibility(View.GONE);
        }


        if (watchedIdList != null) {
            myLessonDetailAdapter.setWatched(watchedIdList);
        }
        // Runs after setWatched so the redraw sees both the new sessions and their watched marks.
        myLessonDetailAdapter.notifyDataSetChanged();

    }

    /**
     * Reloads the whole list from the first page, which also reselects and re-fetches the first
     * course.
     */
    @Override
    public void deleteSuccess() {
        isLastPage = false;
        getPresenter().getMyLessonData();
    }


    /**
     * The left button only dismisses. The right button records an analytics event, dismisses and
     * asks the presenter to delete deleteId, the id captured by the adapter's delete callback.
     */
    private void showDeleteDialog(String description) {
        new MyLessonDeleteDialog.Builder(getContext())
                .setDesc(description)
                .setLeftButton(dialog -> dialog.dismiss())
                .setRightButton(dialog -> {
                    AgentHelper.onEvent(getContext(), "5_wodegkk_yc_qd");
                    dialog.dismiss();
                    getPresenter().delete("" + deleteId);
                }).build().show();
    }

    /**
     * Besides the base behaviour, ends both refresh indicators; horizonRefresh is null-checked
     * because the view binding's unbind sets that field to null.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        smartRefreshWrapper.onRefreshComplete();
        if (horizonRefresh != null) {
            horizonRefresh.onRefreshComplete();
        }
    }

    /**
     * Runs on the main thread and re-requests the detail of course cid, so the detail pane and the
     * selected course's counts are rebuilt from a fresh reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLessonBean updateLessonBean) {
        getPresenter().getPublicLessonDetail("" + cid, UserHelper.getUserInfo().getUserId());
    }


}
