/*
 * Feeds a RecyclerView with open-class list items from the home index data, choosing between a
 * header layout and a card layout by view type. onCreate inflates the header layout for type 1 and
 * the card layout for any other type. getItemViewType supplies the type that both onCreate and the
 * span lookup read. onBind fills only card holders with cover, counts, name and a shadow
 * background, and leaves header holders as inflated. When attached to a grid,
 * onAttachedToRecyclerView makes type-1 rows span every column and gives others one column.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class HomeOpenLesAdapter extends BaseRecyclerAdapter<HomeIndexBean.OpenClassInfoBean.OpenClassListBean> {

    private int mHeaderCount = 1;//头部View个数

    /**
     * The constructor stores the context again in the field that the inflaters and resource
     * lookups below read.
     */
    public HomeOpenLesAdapter(Context context, List<HomeIndexBean.OpenClassInfoBean.OpenClassListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Type 1 selects the header layout. Every other value, including the 2 returned by
        // getItemViewType, falls through to the card layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_home_open_lesson_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_home_open_lesson, parent, false);
            return new CommonViewHolder(view);
        }
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, HomeIndexBean.OpenClassInfoBean.OpenClassListBean res) {
        // Header holders receive no data here, so their views keep whatever the header layout
        // defines.
        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof CommonViewHolder) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            // An empty picture address skips the load and leaves the icon view as it was.
            if (!StringUtils.isEmpty(res.getPics())) {
                ImageLoader.getInstance().loadRoundImage(res.getPics(), 13, commonViewHolder.ivHomeOpenLessonIcon);
            }
            // The counts get a fixed suffix. For example, a finished-lesson count of 120 shows as
            // "120观看" and a lesson count of 8 shows as "8节".
            commonViewHolder.tvHomeOpenLessonSeecount.setText(res.getFinishLessonsCount() + "观看");
            commonViewHolder.tvHomeOpenLessonCount.setText(res.getLessonsCount() + "节");
            commonViewHolder.tvHomeOpenLessonName.setText(res.getCommodityName());

            // The card frame's shadow background is rebuilt on every bind. It passes white and
            // color_11000000 as the two colors, the x20 dimension for both size arguments, and
            // zeros for the last two.
            ShadowDrawable.setShadowDrawable(commonViewHolder.flHomeOpenLessonMain, ContextCompat.getColor(context, R.color.color_FFFFFF),
                    context.getResources().getDimensionPixelOffset(R.dimen.x20),
                    ContextCompat.getColor(context, R.color.color_11000000),
                    context.getResources().getDimensionPixelOffset(R.dimen.x20),
                    0, 0);


        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //设置header占据整个屏幕
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only for a GridLayoutManager. Under any other layout manager,
        // rows keep that manager's default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == 1) {

                        // With a span count of 3, a type-1 row gets 3 and fills the full width,
                        // while any other row gets 1 and sits in one of three columns.
                        return gridManager.getSpanCount();
                    } else {
                        return 1;
                    }

                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and every other position both report type 2. onCreate maps that to the card
        // layout, and the span lookup gives it one column.
        if (position == 0) {
            return 2;
        } else {
            return 2;
        }

    }

    static class HeaderViewHolder extends BaseViewHolder {


        @BindView(R.id.iv_home_open_lesson_header_icon)
        ImageView ivHomeOpenLessonHeaderIcon;
        @BindView(R.id.tv_home_open_lesson_header_name)
        TextView tvHomeOpenLessonHeaderName;
        @BindView(R.id.tv_home_open_lesson_header_seecount)
        TextView tvHomeOpenLessonHeaderSeecount;
        @BindView(R.id.tv_home_open_lesson_header_count)
        TextView tvHomeOpenLessonHeaderCount;
        @BindView(R.id.ll_home_open_lesson_header_des)
        LinearLayout llHomeOpenLessonHeaderDes;
        @BindView(R.id.ll_home_open_lesson_header_main)
        LinearLayout llHomeOpenLessonHeaderMain;

        HeaderViewHolder(View view) {
            super(view);

        }
    }

    static class CommonViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_home_open_lesson_icon)
        ImageView ivHomeOpenLessonIcon;
        @BindView(R.id.tv_home_open_lesson_seecount)
        TextView tvHomeOpenLessonSeecount;
        @BindView(R.id.tv_home_open_lesson_count)
        TextView tvHomeOpenLessonCount;
        @BindView(R.id.ll_home_open_lesson_des)
        LinearLayout llHomeOpenLessonDes;
        @BindView(R.id.tv_home_open_lesson_name)
        TextView tvHomeOpenLessonName;
        @BindView(R.id.fl_home_open_lesson_main)
        FrameLayout flHomeOpenLessonMain;

        CommonViewHolder(View view) {
            super(view);


        }

    }
}
