/*
 * Shows one homework report as a page. Arguments from getInstanst carry the homework id and ILA
 * flag, requestData asks the presenter for the report, and the presenter calls setData back with a
 * HomeworkReportBean. setData fills the header views (name, subject, score, counts, knowledge
 * points, comment, time spent) and then hands the per-question list to the base class, which feeds
 * a five-column grid through HomeWorkPeportFrgAdapter. A grid cell or the check button opens
 * HomeworkShowActivity from the stored reportBean, so both depend on setData having run.
 */
package com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkReportEvent;
import com.zenvevio.chat.apad.homework.homeworkreport.adapter.HomeWorkPeportFrgAdapter;
import com.zenvevio.chat.apad.homework.homeworkreport.contract.HomeworkReportFrgContract;
import com.zenvevio.chat.apad.homework.homeworkreport.di.component.DaggerHomeworkReportFrgComponent;
import com.zenvevio.chat.apad.homework.homeworkreport.di.module.HomeworkReportFrgModule;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.homeworkreport.presenter.HomeworkReportFrgPresenter;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartRefreshFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;

public class HomeWorkReportFrg extends BaseSmartRefreshFragment<HomeworkReportFrgPresenter, HomeworkReportBean.SubjectListDetailBean> implements HomeworkReportFrgContract.View {

    @BindView(R.id.tv_homework_name)
    TextView tv_homework_name;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_unit)
    TextView tvScoreUnit;
    @BindView(R.id.tv_max_score)
    TextView tvMaxScore;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_hour_text)
    TextView tv_hour_text;
    @BindView(R.id.tv_minute_text)
    TextView tv_minute_text;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_right_num)
    TextView tvRightNum;
    @BindView(R.id.tv_wrong_num)
    TextView tvWrongNum;
    @BindView(R.id.tv_right_half_num)
    TextView tvRightHalfNum;

    @BindView(R.id.iv_wrong)
    ImageView iv_wrong;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_half)
    ImageView iv_half;

    @BindView(R.id.tv_knowledge)
    AppCompatTextView tvKnowledge;

    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;

    @BindView(R.id.fl_quesnum_list)
    FrameLayout fl_quesnum_list;


    @BindView(R.id.tv_comment)
    AppCompatTextView tvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Last report received; it stays null until setData gets a HomeworkReportBean, which is why
     * onClick checks it.
     */
    private HomeworkReportBean reportBean;
    /**
     * Read from the homework_ila argument and false when that key is absent; it is only forwarded
     * to HomeworkShowActivity, while the score labels follow reportBean.ila.
     */
    private boolean isILA;

    @Override
    protected void injectComponent() {
        DaggerHomeworkReportFrgComponent.builder().appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .homeworkReportFrgModule(new HomeworkReportFrgModule(this))
                .build().inject(this);
    }

    @Override
    public int contentLayoutId() {
        return R.layout.fragment_report_homework;
    }

    @Override
    public int topLayoutId() {
        return 0;
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        // Five question cells per row.
        return new GridLayoutManager(getContext(), 5);
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        HomeWorkPeportFrgAdapter adapter = new HomeWorkPeportFrgAdapter(getContext(), getData());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, Object data) {
                // The clicked position becomes the starting question in HomeworkShowActivity.
                startHomeworkShowActivity(postion);
            }
        });
        return adapter;
    }


    /**
     * Both values go into the arguments Bundle, so a fragment the system recreates still has them;
     * homeworkId is read from it again on every request.
     */
    public static HomeWorkReportFrg getInstanst(int homeworkId,boolean isILA) {
        Bundle bundle = new Bundle();
        bundle.putInt("homeworkId", homeworkId);
        bundle.putBoolean("homework_ila",isILA);
        HomeWorkReportFrg homeWorkReportFrg = new HomeWorkReportFrg();
        homeWorkReportFrg.setArguments(bundle);
        return homeWorkReportFrg;
    }

    @Override
    public void initData() {
        setTitle(R.string.home_work_report);
        setDivideVisibility(false);
        setBackVisibility(true);
        // The report is added over other pages: its ground covers them and keeps their touches.
        rootView.setBackgroundResource(android.R.color.white);
        rootView.setClickable(true);
        setEnableLoadMore(false);
        // Only a present key overwrites isILA, so a missing key leaves it false.
        if(getArguments().containsKey("homework_ila")){
            isILA = getArguments().getBoolean("homework_ila");
        }
    }

    @Override
    public void requestData(Bundle bundle) {
        super.requestData(bundle);
        // The first load passes true for isDialog; later refreshes come through onRefreshData with
        // whatever value the base class passes.
        onRefreshData(true);
    }

    @Override
    public void onRefreshData(boolean isDialog) {
        // The id is read from the arguments on each call, and getInt gives 0 when the key is
        // missing.
        getPresenter().getHomeworkReport(isDialog,getArguments().getInt("homeworkId"));
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Anything that is not a report skips this branch, including the question list handed on
        // at the end.
        if (data instanceof HomeworkReportBean) {
            reportBean = (HomeworkReportBean) data;
            tv_homework_name.setText(reportBean.homeworkName);
            tv_subject.setText(reportBean.subjectName);
            tvScore.setText(String.valueOf(reportBean.stuGetScore));
            // Label and unit follow the report's own ila flag: ILA reports show a points total
            // with the 点 unit, others a total score with 分.
            if (reportBean.ila) {
                tvMaxScore.setText("总点数" + reportBean.totalScore);
                tvScoreUnit.setText("点");
            } else {
                tvMaxScore.setText("总分" + reportBean.totalScore);
                tvScoreUnit.setText("分");
            }
            tvAllNum.setText("共 " +reportBean.totalNum+" 题");
            setTextNum(reportBean.rightNum, tvRightNum, iv_right);
            setTextNum(reportBean.wrongNum, tvWrongNum, iv_wrong);
            setTextNum(reportBean.partRightNum, tvRightHalfNum, iv_half);
            setKnowledges(reportBean);
            setComment(reportBean);
            setCostTime(reportBean);
            // Passes the per-question details on to the list; the instanceof check above keeps
            // this call out of the header code.
            setData(reportBean.subjectListDetail);
        }

    }

    private void setComment(HomeworkReportBean reportBean) {
        if(TextUtils.isEmpty(reportBean.comment)){
            llComment.setVisibility(View.GONE);
        }else{
            llComment.setVisibility(View.VISIBLE);
            tvComment.setText(reportBean.comment);
        }
    }

    private void setKnowledges(HomeworkReportBean reportBean) {
        if(ListUtils.isEmpty(reportBean.getKnowledges())){
            llKnowledge.setVisibility(View.GONE);
        }else{
            llKnowledge.setVisibility(View.VISIBLE);
            // The text is cleared first because append adds to what is already there, so a second
            // setData would otherwise repeat the points. Each point gets three trailing spaces, so
            // [a, b] becomes "a   b   ".
            tvKnowledge.setText("");
            for(String knowledge:reportBean.getKnowledges()){
                tvKnowledge.append(knowledge+"   ");
            }
        }
    }



    /**
     * Shows the two largest units found, in the hour and minute slots with matching labels. Branch
     * order matters: "1天2时3分" matches the first branch and shows 1 天 2 时. "1时25分10秒" matches the
     * second branch and drops the seconds. A null or unmatched string leaves the views as they
     * were.
     */
    private void setCostTime(HomeworkReportBean reportBean) {
        String costTime = reportBean.costTime;
        if(costTime!=null) {
            if (costTime.contains("天") && costTime.contains("时")) {
                setCostTime("天","时",costTime);
            } else if (costTime.contains("时") && costTime.contains("分")) {
                setCostTime("时","分",costTime);
            } else if (costTime.contains("秒") && costTime.contains("分")) {
                setCostTime("分","秒",costTime);
            }
        }
    }

    /**
     * The text before firstType goes to tvHour and the text between the two units to tvMinute.
     * With 时 and 分, "1时25分" gives "1" and "25"; the +1 skips the one-character unit.
     */
    private void setCostTime(String firstType,String secondType,String costTime){
        tv_hour_text.setText(firstType);
        tv_minute_text.setText(secondType);
        tvHour.setText(costTime.substring(0, costTime.indexOf(firstType)));
        tvMinute.setText(costTime.substring(costTime.indexOf(firstType)+1, costTime.indexOf(secondType)));
    }

    /**
     * Zero hides both the count and its icon, so a report with no wrong answers shows no wrong
     * row; 3 shows "3题".
     */
    private void setTextNum(int num, TextView tv, ImageView iv) {
        if (num == 0) {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(num + "题");
        }

    }

    @OnClick(R.id.tv_check_homework)
    void onClick(View view) {
        // Taps before the report has loaded do nothing, because the detail screen is built from
        // reportBean.
        if(reportBean!=null) {
            onEvent("3_zy_zybg_ckxq");//点击查看作业详情
            startHomeworkShowActivity(0);
        }
    }

    private void startHomeworkShowActivity(int postion){
        HomeworkShowActivity.startHomeworkDetail(getContext(), true, reportBean.sheetInfo, reportBean.homeworkName, reportBean.subjectName, postion, getArguments().getInt("homeworkId"),isILA);
    }

    @Override
    public void backClickListener(View view) {
        // When the arguments hold isFullScreen as true the host activity is finished; otherwise a
        // HomeworkReportEvent(null, false) is posted on the event bus for the hosting page to
        // handle.
        if(getArguments() != null && getArguments().getBoolean("isFullScreen")) {
            getActivity().finish();
        }else{
            EventBusHelper.post(new HomeworkReportEvent(null, false));
        }
    }
}
