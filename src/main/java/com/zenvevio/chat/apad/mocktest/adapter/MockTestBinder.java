/*
 * Renders one MockTestItemBean as a row of a multi-type recycler list. getLayoutId supplies the
 * row layout, and onCreateViewHolder wraps the inflated view in a ViewHolder whose fields are
 * filled through @BindView. onBindViewHolder then writes the title, the difficulty stars, the new
 * badge, a teacher-share or view-count line, the question total and a shadow background. Taps on
 * the detail text report the bound item to the OnClickListener given at construction.
 */
package com.zenvevio.chat.apad.mocktest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.MockTestItemBean;
import com.zenvevio.chat.apad.widgets.RatingBar;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class MockTestBinder extends BaseItemBinder<MockTestItemBean, MockTestBinder.ViewHolder> {

    /**
     * May be null; the click handler checks it before calling.
     */
    private OnClickListener listener;
    /**
     * Used only to read color and dimension resources for the shadow background.
     */
    private Context context;

    public MockTestBinder(Context context,OnClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public MockTestBinder.ViewHolder onCreateViewHolder(View itemView) {
        return new MockTestBinder.ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(MockTestBinder.ViewHolder holder, final MockTestItemBean item) {
        holder.tvTitle.setText(item.getName());
        // A negative difficulty is drawn as zero stars, so -1 shows 0.0f while 3 passes through
        // unchanged.
        if (item.getDifficulty() >= 0) {
            holder.star.setStar(item.getDifficulty());
        } else {
            holder.star.setStar(0.0f);
        }
        holder.ivTextIsNew.setVisibility(item.isNewIdentification() ? View.VISIBLE : View.GONE);
        // A non-empty teacher name produces the teacher-shared line with the share time; otherwise
        // the line shows the view count, so a quote count of 12 reads "12人已查看".
        if (!StringUtils.isEmpty(item.getTeacherName())) {
            holder.tvViewed.setText(item.getTeacherName() + "老师分享于" + item.getShareTime());
        } else {
            holder.tvViewed.setText(item.getQuoteCount() + "人已查看");
        }
        holder.tvTotal.setText("总题数：共" + item.getQuestionAmount() + "题");
        // The listener is replaced on every bind because rows are recycled, and capturing the
        // final item makes a tap report the item currently shown.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onclick(item);
                }
            }
        });
        // Reapplied on each bind using the white and color_11000000 color resources, the x20
        // dimension twice, and zero for the last two arguments.
        ShadowDrawable.setShadowDrawable(holder.flMockItem,
                context.getResources().getColor(R.color.color_FFFFFF),
                context.getResources().getDimensionPixelOffset(R.dimen.x20),
                context.getResources().getColor(R.color.color_11000000),
                context.getResources().getDimensionPixelOffset(R.dimen.x20),
                0,
                0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_mock_test;
    }

    /**
     * Receives the item whose detail text was tapped.
     */
    public interface OnClickListener {
        void onclick(MockTestItemBean item);
    }

    /**
     * Fields are package-private because the binding class in this package assigns them directly.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_mock_test_title_item)
        TextView tvTitle;
        @BindView(R.id.mock_test_star_item)
        RatingBar star;
        @BindView(R.id.iv_text_is_new)
        ImageView ivTextIsNew;
        @BindView(R.id.tv_mock_test_viewed_item)
        TextView tvViewed;
        @BindView(R.id.tv_mock_test_total_item)
        TextView tvTotal;
        @BindView(R.id.tv_mock_test_to_detail_item)
        TextView tvDetail;
        @BindView(R.id.cl_mock_item)
        ConstraintLayout clMockItem;
        @BindView(R.id.fl_mock_item)
        FrameLayout flMockItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
