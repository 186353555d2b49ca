/*
 * Fills one home-screen card with two sections: up to three assessment rows, and a study-info area
 * whose two tabs switch between a knowledge-overview pie chart and a behavior table.
 * onBindViewHolder styles the cards, rebuilds the assessment rows, applies the tab visibility for
 * the stored selectedIndex, builds the tab indicator and then fills both tab contents. The show
 * methods decide which containers and which no-data panel are visible, while the setUp methods put
 * data into them, so both parts run on every bind. User actions are passed to an
 * ItemClickListener, and the selected tab is kept in the binder between binds until resetIndex is
 * called.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.AssessmentAndLearningBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.ui.view.chartView.PieView;
import com.zenvevio.chat.apad.home.ui.view.chartView.TableView;
import com.zenvevio.chat.apad.utils.MagicTabUtil;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.base.utils.StringUtils;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssessmentAndLearningBinder extends BaseItemBinder<AssessmentAndLearningBean, AssessmentAndLearningBinder.ViewHolder> {
    /**
     * May be null; every click handler checks it before calling, so clicks then do nothing.
     */
    private ItemClickListener listener;
    /**
     * Tab index shared by every bind of this binder: 0 shows the overview, 1 the behavior data; it
     * survives rebinds so a refreshed card keeps the user's tab.
     */
    private int selectedIndex = 0;
    /**
     * Only an editionBindStatus equal to this value counts as bound; any other status, including
     * the other two constant values, takes the bind-prompt branch.
     */
    private int EDITION_BINDED = 2;
    private int EDITION_UNBIND = 1;
    private int EDITION_UNKNOW = 0;
    /**
     * Pie center view, inflated on the first bind that has overview items and reused by every
     * later bind of this binder.
     */
    private View centerLayout;
    private Context context;

    public AssessmentAndLearningBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, AssessmentAndLearningBean item) {
        // A null item leaves the holder showing whatever it was last bound with.
        if (item == null) return;
        setViewShadowBg(holder.llHomeStudyInfoMain);
        setViewShadowBg(holder.llHomeTestMain);
        //测评
        holder.moduleTitle.setText("测评");
        holder.llHomeModuleMore.setOnClickListener(v -> {
            if (null != listener) {
                listener.getAssessmentMore();
            }
        });
        // A null or empty exam list shows the exam no-data view and hides the row container.
        if (null != item.getExamPaperBeanList() && item.getExamPaperBeanList().size() > 0) {
            holder.llHomeExamNoData.setVisibility(View.GONE);
            holder.llHomeAssessment.setVisibility(View.VISIBLE);
            // 先移除掉之前加载的
            holder.llHomeAssessment.removeAllViews();
            // At most the first three exams are shown; for example, five exams give rows for
            // indices 0 to 2.
            List<HomeIndexBean.ExamPaperBean> subList;
            if (item.getExamPaperBeanList().size() > 3) {
                subList = item.getExamPaperBeanList().subList(0, 3);
            } else {
                subList = item.getExamPaperBeanList();
            }
            // The ArrayList constructor copies the elements, so the loop works on its own list
            // instead of a subList view of the bean's list.
            List<HomeIndexBean.ExamPaperBean> newList = new ArrayList<>(subList);
            for (int i = 0; i < newList.size(); i++) {
                HomeIndexBean.ExamPaperBean examPaperBean = newList.get(i);
                // Inflated with no parent, so the row has no layout params until they are set
                // explicitly before addView.
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_assessment_recycler, null);
                TextView tvGoToDetails = inflate.findViewById(R.id.tv_assessment_go_to_details);
                TextView tvTitle = inflate.findViewById(R.id.tv_assessment_title);
                ImageView aiAssessmentImgBg = inflate.findViewById(R.id.ai_assessment_img_bg);

                TextView tvEndTime = inflate.findViewById(R.id.tv_assessment_end_time);
                TextView tvTotalTime = inflate.findViewById(R.id.tv_assessment_total_time);
                TextView tvAssessmentSubject = inflate.findViewById(R.id.tv_assessment_subject);
                ImageView aiAssessmentImg = inflate.findViewById(R.id.ai_assessment_img);
                View viewAssessmentLine = inflate.findViewById(R.id.view_assessment_line);
                // 去测评
                if (examPaperBean.isRemind) {
                    tvGoToDetails.setText("开始测评");
                    tvGoToDetails.setSelected(true);
                } else {
                    tvGoToDetails.setText("继续测评");
                    tvGoToDetails.setSelected(false);
                }
                tvAssessmentSubject.setText(examPaperBean.subjectText);
                // Admission exams show both badge images and an unlimited-duration line, and skip
                // the examInfoType check entirely.
                if (examPaperBean.admission) {
                    // ai 入学测评
                    aiAssessmentImg.setVisibility(View.VISIBLE);
                    aiAssessmentImgBg.setVisibility(View.VISIBLE);
                    tvTotalTime.setText("考试时长：不限 | AI入学测评");
                } else {
                    // 不是AI入学测评 默认隐藏背景
                    aiAssessmentImgBg.setVisibility(View.GONE);
                    // 类型101：不限时长，题数为上限
                    if (examPaperBean.examInfoType == 101) {
                        aiAssessmentImg.setVisibility(View.VISIBLE);
                        tvTotalTime.setText("考试时长：不限 | " + examPaperBean.examInfoTypeName + " | ≤" + examPaperBean.questionCount + "题");
                    } else {
                        aiAssessmentImg.setVisibility(View.GONE);
                        // Other types show duration in minutes, type name and exact question
                        // count, e.g. duration 30 and 20 questions give a line with 30 minutes and
                        // 20 questions.
                        tvTotalTime.setText("考试时长：" + examPaperBean.duration + "分钟"
                                + " | " + examPaperBean.examInfoTypeName + " | " + examPaperBean.questionCount + "题");
                    }
                }
                tvTitle.setText(examPaperBean.examInfoName);
                // Exams in the current year are formatted without the year; others include it.
                tvEndTime.setText("截止时间：" + TimeUtils.getTime(examPaperBean.examDate, examPaperBean.thisYear ? new SimpleDateFormat("MM/dd HH:mm") : new SimpleDateFormat("yyyy/MM/dd HH:mm")));
                // The lambda captures this row's examPaperBean, so each button reports its own
                // exam.
                tvGoToDetails.setOnClickListener(v -> {
                    if (null != listener) {
                        listener.onAssessmentClick(examPaperBean);
                    }
                });
                // Only the third row hides its divider; with one or two exams the last row keeps
                // its divider and the filler view follows it.
                viewAssessmentLine.setVisibility(i == 2 ? View.INVISIBLE : View.VISIBLE);
                // Height 0 with weight 1 makes the rows share the container's height equally.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
                inflate.setLayoutParams(params);
                holder.llHomeAssessment.addView(inflate);
            }
            // 不足三个view 则以空view填充
            if (newList.size() < 3 && newList.size() > 0) {
                // 不足
                View emptyView = LayoutInflater.from(context).inflate(R.layout.home_assessment_and_learning_empty, null);
                LinearLayout llHomeExamNoMore = emptyView.findViewById(R.id.ll_home_exam_no_more);
                TextView tvHomeExamNoMoreText = emptyView.findViewById(R.id.tv_home_exam_no_more_text);
                // The filler's weight is the count of missing rows, so the total weight stays 3;
                // for one exam the filler gets weight 2 and the single row keeps a third of the
                // height.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3 - newList.size());
                emptyView.setLayoutParams(params);
                holder.llHomeAssessment.addView(emptyView);
            }
        } else {
            holder.llHomeExamNoData.setVisibility(View.VISIBLE);
            holder.llHomeAssessment.setVisibility(View.GONE);
        }
        holder.llHomeStudyInfoMore.setOnClickListener(v -> {
            //更多
            if (null != listener) {
                listener.studyInfoMore();
            }
        });

        // Tab titles; their order must match the index checks, 0 for overview and 1 for behavior.
        String[] studyInfos = {"学习概览", "学习足迹"};
        // Applies the stored tab before the indicator is rebuilt, so visibility matches the tab
        // that handlePageSelected marks below.
        if (selectedIndex == 0) {
            showOverView(holder,item);
        } else if (selectedIndex == 1) {
            showBehavioral(holder,item);
        }
        // The tab callback captures this bind's holder and item and stores the chosen index in the
        // binder field, so the next bind restores it.
        MagicTabUtil.initHomeStudyInfoTab(getContext(), holder.homeStudyInfoTab, Arrays.asList(studyInfos), (v, index) -> {
            AgentHelper.onEvent(context,"ST_sy_xq_tab");
            selectedIndex = index;
            if (index == 0) {
                showOverView(holder,item);

            } else if (index == 1) {
                showBehavioral(holder,item);
            }
        }).handlePageSelected(selectedIndex, false);
        //学习概览
        setUpOverviewPart(holder,item);
        //学习足迹
        setUpBehavioralPart(holder, item);
    }

    /**
     * 设置卡片阴影背景
     */
    private void setViewShadowBg(View mainContainer) {
        // Both cards share the same look: white color and shadow color from resources, the x20
        // dimension for two size arguments, and zeros for the last two.
        ShadowDrawable.setShadowDrawable(mainContainer, ContextCompat.getColor(context, R.color.color_FFFFFF), context.getResources().getDimensionPixelOffset(R.dimen.x20), ContextCompat.getColor(context, R.color.color_11000000), context.getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
    }

    //设置学习足迹相关UI
    private void setUpBehavioralPart(ViewHolder holder, AssessmentAndLearningBean item) {
        // Without behavior items nothing here is updated, so the table, text and click handler
        // keep their earlier values; showBehavioral shows the no-data panel instead.
        if (null != item.getBehaviorDataBean() && null != item.getBehaviorDataBean().behaviorItems && item.getBehaviorDataBean().behaviorItems.size() > 0) {
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<Integer> scores = new ArrayList<>();
            for (HomeIndexBean.BehaviorDataBean.BehaviorItemsBean behaviorItem : item.getBehaviorDataBean().behaviorItems) {
                // Each item's timestamp becomes a month/day label, and labels and scores are added
                // in the same loop so they stay aligned by index.
                dates.add(TimeUtils.getTime(behaviorItem.timestamp, new SimpleDateFormat("MM/dd", Locale.CHINA)));
                // The number is narrowed to int before charting.
                scores.add((int) behaviorItem.number);
            }
            holder.tvHomeStudyInfoTableView.setData(dates, scores, 100);

            holder.tvHomeStudyInfoBehavioralBottom.setText(item.getBehaviorDataBean().showText);
            holder.tvHomeStudyInfoBehavioralDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.studyInfoBehavioralDetail();
                    }
                }
            });
        }
    }

    //设置学习概览相关UI
    private void setUpOverviewPart(ViewHolder holder, AssessmentAndLearningBean item) {
        // A null overview bean leaves this section's views as they were last set.
        if (null != item.getKnowledgeOverviewBean()) {
            holder.tvHomeStudyInfoSubject.setVisibility(StringUtils.isBlank(item.getKnowledgeOverviewBean().subject) ? View.GONE : View.VISIBLE);
            holder.tvHomeStudyInfoSubject.setText(StringUtils.isBlank(item.getKnowledgeOverviewBean().subject) ? "" : item.getKnowledgeOverviewBean().subject);
            // Bound status hides the bind prompt and fills the chart only when overview items
            // exist.
            if (item.getKnowledgeOverviewBean().editionBindStatus == EDITION_BINDED) {
                holder.llHomeStudyInfoBind.setVisibility(View.GONE);
                if (null != item.getKnowledgeOverviewBean().overviewItems && item.getKnowledgeOverviewBean().overviewItems.size() > 0) {
                    ArrayList<String> pieDatas = new ArrayList<>();//内容
                    ArrayList<String> colors = new ArrayList<>();//颜色
                    ArrayList<Float> calculate = new ArrayList<>();//百分比 范围[0,360]
                    // Inflated once and reused, so its title text is overwritten on each bind.
                    if (centerLayout == null) {
                        centerLayout = LayoutInflater.from(context).inflate(R.layout.layout_table_pie_text, null);
                    }
                    TextView tvMainTitle = centerLayout.findViewById(R.id.tv_main_title);
                    // Formatting with %s prints a null graspProportion as the text "null".
                    tvMainTitle.setText(String.format("%s", item.getKnowledgeOverviewBean().graspProportion));
                    for (HomeIndexBean.KnowledgeOverviewBean.OverviewItemsBean bean : item.getKnowledgeOverviewBean().overviewItems) {
                        // Items with grasp -1 are left out of all three lists together, so labels,
                        // colors and angles stay aligned by index.
                        if (bean.grasp != -1) {
                            pieDatas.add(bean.text);
                            colors.add(bean.color);
                            // The float cast is applied to count before the multiply, so the angle
                            // keeps its fraction: count 5 of knowledgeCount 20 gives 5 × 360 / 20
                            // = 90 degrees; a knowledgeCount of 0 gives Infinity, or NaN when
                            // count is also 0.
                            calculate.add((float) bean.count * 360 / item.getKnowledgeOverviewBean().knowledgeCount);
                        }
                    }
                    holder.pvHomeStudyInfoPieView.setPieData(pieDatas, colors, calculate);
                    holder.pvHomeStudyInfoPieView.setCenterLayout(centerLayout);
                    holder.tvHomeStudyInfoOverviewBottom.setText(StringUtils.isBlank(item.getKnowledgeOverviewBean().showText) ? "" : item.getKnowledgeOverviewBean().showText);
                    holder.tvHomeStudyInfoOverviewDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.studyInfoOverviewDetail(StringUtils.isBlank(item.getKnowledgeOverviewBean().subject) ? "" : item.getKnowledgeOverviewBean().subject);
                            }
                        }
                    });
                }
            } else {
                //未绑定教材版本
                holder.llHomeStudyInfoBind.setVisibility(View.VISIBLE);
                // The handler reads the subject when clicked, and a blank subject is passed as an
                // empty string.
                holder.btnHomeStudyInfoBind.setOnClickListener(v -> {
                    if (null != listener) {
                        listener.studyInfoBind(StringUtils.isBlank(item.getKnowledgeOverviewBean().subject) ? "" : item.getKnowledgeOverviewBean().subject);
                    }
                });
            }
        }
    }

    /**
     * Shows the behavior table when it has items, otherwise the shared no-data panel with the
     * behavior icon and text; the overview container is always hidden.
     */
    private void showBehavioral(ViewHolder holder, AssessmentAndLearningBean item) {
        {
            Logger.d(" === showBehavioral == " + selectedIndex);
            if (holder.rlHomeStudyInfoOverviewMain != null) {
                holder.rlHomeStudyInfoOverviewMain.setVisibility(View.GONE);
            }
            // Same condition that setUpBehavioralPart uses before filling the table.
            boolean isShowControl = item.getBehaviorDataBean() != null && item.getBehaviorDataBean().behaviorItems != null && item.getBehaviorDataBean().behaviorItems.size() > 0;

            holder.ivHomeStudyInfoNoDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_img_behavior_nodata));
            holder.tvHomeStudyInfoNoDataText.setText("多维度计算你的学习效率指数，得分越高说明你的效率越高");
            if (holder.rlHomeStudyInfoBehavioralDataMain != null) {
                holder.rlHomeStudyInfoBehavioralDataMain.setVisibility(isShowControl ? View.VISIBLE : View.GONE);
            }
            if (holder.llHomeStudyInfoNoData != null) {
                holder.llHomeStudyInfoNoData.setVisibility(isShowControl ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Hides the behavior container, then shows either the overview container or the shared no-data
     * panel with the overview icon and text.
     */
    private void showOverView(ViewHolder holder, AssessmentAndLearningBean item) {
        {
            Logger.d(" === showOverView == " + selectedIndex);
            if (holder.rlHomeStudyInfoBehavioralDataMain != null) {
                holder.rlHomeStudyInfoBehavioralDataMain.setVisibility(View.GONE);
            }
            // An unbound status counts as content, so the overview container stays visible with
            // the bind prompt; a bound status needs at least one overview item, and a null bean
            // always gives the no-data panel.
            boolean isShowControl = item.getKnowledgeOverviewBean() != null && (item.getKnowledgeOverviewBean().editionBindStatus != EDITION_BINDED || (item.getKnowledgeOverviewBean().overviewItems != null && item.getKnowledgeOverviewBean().overviewItems.size() > 0));
            holder.ivHomeStudyInfoNoDataIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_img_overview_nodata));
            holder.tvHomeStudyInfoNoDataText.setText("根据你的测评结果，以图表的形式展示你的知识点掌握情况");
            if (holder.llHomeStudyInfoNoData != null) {
                holder.llHomeStudyInfoNoData.setVisibility(isShowControl ? View.GONE : View.VISIBLE);
            }
            if (holder.rlHomeStudyInfoOverviewMain != null) {
                holder.rlHomeStudyInfoOverviewMain.setVisibility(isShowControl ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Makes the next bind open the overview tab; this only takes effect once the card is bound
     * again.
     */
    public void resetIndex() {
        selectedIndex = 0;
    }

    /**
     * Its fields are set by the matching ViewBinding class from these ids and are nulled again by
     * that class's unbind.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.pv_home_study_info_pieview)
        PieView pvHomeStudyInfoPieView;
        @BindView(R.id.ll_home_assessment)
        LinearLayout llHomeAssessment;
        @BindView(R.id.ll_home_module_more)
        LinearLayout llHomeModuleMore;
        @BindView(R.id.ll_home_test_main)
        LinearLayout llHomeTestMain;
        @BindView(R.id.module_title)
        TextView moduleTitle;
        @BindView(R.id.tv_home_study_info_subject)
        TextView tvHomeStudyInfoSubject;
        @BindView(R.id.ll_home_study_info_main)
        LinearLayout llHomeStudyInfoMain;
        @BindView(R.id.home_study_info_tab)
        MagicIndicator homeStudyInfoTab;
        @BindView(R.id.tv_home_study_info_tableView)
        TableView tvHomeStudyInfoTableView;
        @BindView(R.id.rl_home_study_info_overview_main)
        RelativeLayout rlHomeStudyInfoOverviewMain;
        @BindView(R.id.rl_home_study_info_behavioral_data_main)
        RelativeLayout rlHomeStudyInfoBehavioralDataMain;
        @BindView(R.id.tv_home_study_info_overview_bottom)
        TextView tvHomeStudyInfoOverviewBottom;
        @BindView(R.id.tv_home_study_info_overview_detail)
        TextView tvHomeStudyInfoOverviewDetail;
        @BindView(R.id.tv_home_study_info_behavioral_bottom)
        TextView tvHomeStudyInfoBehavioralBottom;
        @BindView(R.id.tv_home_study_info_behavioral_detail)
        TextView tvHomeStudyInfoBehavioralDetail;
        @BindView(R.id.ll_home_study_info_no_data)
        LinearLayout llHomeStudyInfoNoData;
        @BindView(R.id.ll_home_study_info_more)
        LinearLayout llHomeStudyInfoMore;
        @BindView(R.id.ll_home_exam_no_data)
        LinearLayout llHomeExamNoData;
        @BindView(R.id.iv_home_study_info_no_data_icon)
        ImageView ivHomeStudyInfoNoDataIcon;
        @BindView(R.id.tv_home_study_info_no_data_text)
        TextView tvHomeStudyInfoNoDataText;
        @BindView(R.id.ll_home_study_info_bind)
        LinearLayout llHomeStudyInfoBind;
        @BindView(R.id.btn_home_study_info_bind)
        Button btnHomeStudyInfoBind;

        public ViewHolder(View rootView) {
            super(rootView);
        }

    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id in ViewHolder, because each binding is required.
        return R.layout.binder_home_assessment_and_learning;
    }

    /**
     * Each callback runs only when the listener is non-null; subject arguments are never null and
     * are empty when the bean's subject is blank.
     */
    public interface ItemClickListener {
        void getAssessmentMore();

        void studyInfoMore();

        void onAssessmentClick(HomeIndexBean.ExamPaperBean bean);

        void studyInfoOverviewDetail(String subject);

        void studyInfoBind(String subject);

        void studyInfoBehavioralDetail();
    }


}
