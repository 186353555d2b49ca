/*
 * Fills assessment list items from HomeIndexBean.ExamPaperBean. onCreate inflates
 * layout_item_assessment_recycler into a ViewHolder. onBind writes the button state, subject,
 * duration line, title and deadline from one bean, and routes taps on the go-to-details view to
 * itemClickListener. Each branch sets every text and visibility it controls, so a recycled holder
 * keeps nothing from its previous bean.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.text.SimpleDateFormat;

@Deprecated
public class AssessmentAdapter extends BaseRecyclerAdapter<HomeIndexBean.ExamPaperBean> {

    /**
     * Checked for null on each tap, so an unset listener simply ignores taps.
     */
    private AssessmentAdapter.OnItemClickListener itemClickListener;

    protected AssessmentAdapter() {
        super(null, null);
    }

    @Override
    public ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_assessment_recycler, parent,
            false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBind(BaseViewHolder holder, int Realposition, final HomeIndexBean.ExamPaperBean bean) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // 去测评按钮的状态
        if (bean.isRemind) {
            viewHolder.tvAssessmentGoToDetails.setText("开始测评");
            viewHolder.tvAssessmentGoToDetails.setSelected(true);
        } else {
            viewHolder.tvAssessmentGoToDetails.setText("继续测评");
            viewHolder.tvAssessmentGoToDetails.setSelected(false);
        }
        //文字
        viewHolder.tvAssessmentSubject.setText(bean.subjectText);
        // Admission papers show both images and a fixed line. Otherwise the background image is
        // hidden, and an examInfoType of 101 decides whether the small image shows.
        if (bean.admission) {
            viewHolder.aiAssessmentSmallImg.setVisibility(View.VISIBLE);
            viewHolder.aiAssessmentImgBg.setVisibility(View.VISIBLE);
            viewHolder.tvAssessmentTotalTime.setText("考试时长：不限 | AI入学测评");
        } else {
            viewHolder.aiAssessmentImgBg.setVisibility(View.GONE);
            if (bean.examInfoType == 101) {
                viewHolder.aiAssessmentSmallImg.setVisibility(View.VISIBLE);
                // The question count is an upper bound here; for example, a questionCount of 20
                // ends the line with ≤20题.
                viewHolder.tvAssessmentTotalTime.setText("考试时长：不限 | " +bean.examInfoTypeName+" | ≤" + bean.questionCount + "题");
            } else {
                viewHolder.aiAssessmentSmallImg.setVisibility(View.GONE);
                // For example, a duration of 45 and a questionCount of 20 give 考试时长：45分钟 |
                // <examInfoTypeName> | 20题.
                viewHolder.tvAssessmentTotalTime.setText("考试时长：" + bean.duration + "分钟 | " +
                        bean.examInfoTypeName+" | " + bean.questionCount + "题");
            }
        }
        viewHolder.tvAssessmentTitle.setText(bean.examInfoName);
        SimpleDateFormat format;
        // thisYear picks the pattern without the year. Both formats use the default locale and
        // time zone and are built anew on every bind.
        if (bean.thisYear) {
            format = new SimpleDateFormat("MM/dd HH:mm");
        } else {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        }
        viewHolder.tvAssessmentEndTime.setText("截止时间：" + TimeUtils.getTime(bean.examDate, format));

        // A new listener on each bind captures this bean, so a tap on a recycled holder reports
        // the item currently shown.
        viewHolder.tvAssessmentGoToDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onclick(bean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onclick(HomeIndexBean.ExamPaperBean bean);
    }

    /**
     * The fields stay package-private so the generated binding in this package can assign and
     * clear them.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_assessment_title)
        TextView tvAssessmentTitle;
        @BindView(R.id.tv_assessment_total_time)
        TextView tvAssessmentTotalTime;
        @BindView(R.id.tv_assessment_end_time)
        TextView tvAssessmentEndTime;
        @BindView(R.id.tv_assessment_go_to_details)
        TextView tvAssessmentGoToDetails;
        @BindView(R.id.tv_assessment_subject)
        TextView tvAssessmentSubject;
        @BindView(R.id.ai_assessment_img)
        ImageView aiAssessmentSmallImg;
        @BindView(R.id.ai_assessment_img_bg)
        ImageView aiAssessmentImgBg;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
