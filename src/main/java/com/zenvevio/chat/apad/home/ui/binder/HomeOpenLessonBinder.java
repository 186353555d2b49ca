/*
 * Renders one home-page open-lesson section from a HomeOpenLessonBean: a highlighted header lesson
 * on top and a two-column grid of further lessons below it. Each onBindViewHolder call fills the
 * header from the main item, sets a new grid layout manager, and adds spacing decorations the
 * first time only. It then builds a fresh adapter over the item's sub list and rewires the click
 * handlers. Header, grid and more clicks are all forwarded to the one ItemClickListener given at
 * construction, and they do nothing when it is null.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.HomeOpenLessonBean;
import com.zenvevio.chat.apad.home.ui.adapter.HomeOpenLesAdapter;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.HorizontalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.VerticalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

public class HomeOpenLessonBinder extends BaseItemBinder<HomeOpenLessonBean, HomeOpenLessonBinder.ViewHolder> {
    /**
     * Used for colors and dimensions, and to build the grid's layout manager, decorations and
     * adapter.
     */
    private Context context;
    /**
     * May be null; every click path checks it before calling.
     */
    private ItemClickListener listener;

    public HomeOpenLessonBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HomeOpenLessonBean item) {
        // A null item leaves the holder exactly as an earlier bind left it, including its old
        // adapter and click handlers.
        if (item==null){
            return;
        }
        // Without a main item the header views keep whatever an earlier bind set, while the grid
        // below is still rebound.
        if (item.getMainItem()!=null){
            // The image is loaded only for a non-empty pics value; otherwise the icon is cleared.
            if (!StringUtils.isEmpty(item.getMainItem().getPics())){
                ImageLoader.getInstance().loadRoundImage(item.getMainItem().getPics(), 13, holder.ivHomeOpenLessonHeaderIcon);
            } else {
                holder.ivHomeOpenLessonHeaderIcon.setImageDrawable(null);
            }
            holder.tvHomeOpenLessonHeaderName.setText(item.getMainItem().getCommodityName());
            // Counts are concatenated straight into the text with a fixed suffix; for example, a
            // finish count of 12 is shown as 12 followed by that suffix.
            holder.tvHomeOpenLessonHeaderSeecount.setText(item.getMainItem().getFinishLessonsCount() + "观看");
            holder.tvHomeOpenLessonHeaderCount.setText(item.getMainItem().getLessonsCount()+"节");

            // A new handler replaces the previous one on each bind, so it always reports the item
            // from this bind.
            holder.llHomeOpenLessonHeadItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The header reports through the same onclick as grid entries, with its
                        // position fixed at 0 and the main item's id.
                        listener.onclick(0, item.getMainItem().getId());
                    }
                }
            });

            // Reapplies the header's shadow background on each bind, using the white fill, the
            // color_11000000 shade and the x20 dimension.
            ShadowDrawable.setShadowDrawable(holder.llHomeOpenLessonHeadItem,
                    ContextCompat.getColor(context, R.color.color_FFFFFF),
                    context.getResources().getDimensionPixelOffset(R.dimen.x20),
                    ContextCompat.getColor(context, R.color.color_11000000),
                    context.getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
        }
        // A new two-column vertical grid manager replaces the old one on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        holder.rcyHomeOpenLesson.setLayoutManager(gridLayoutManager);
        // Decorations stay on the RecyclerView across binds, so they are added only while none
        // exist. Adding them on each reuse would stack another pair and widen the gaps every time.
        if (holder.rcyHomeOpenLesson.getItemDecorationCount() == 0) {
            // White x5 dividers separate the columns, and the matching horizontal one below
            // separates the rows.
            VerticalDividerItemDecoration itemVerticalDecoration = new VerticalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.white))
                    .size(context.getResources().getDimensionPixelOffset(R.dimen.x5))
                    .build();
            holder.rcyHomeOpenLesson.addItemDecoration(itemVerticalDecoration);
            HorizontalDividerItemDecoration itemHorizonalDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.white))
                    .size(context.getResources().getDimensionPixelOffset(R.dimen.x5))
                    .build();
            holder.rcyHomeOpenLesson.addItemDecoration(itemHorizonalDecoration);
        }
        // A fresh adapter is built on each bind over the item's sub list as given; the list is not
        // checked here.
        HomeOpenLesAdapter adapter=new HomeOpenLesAdapter(context, item.getSubOpenClassList());
        // Grid clicks pass the adapter's position and the clicked entry's id.
        adapter.setOnItemClickListener((position, openClassListBean) -> {
            if (listener!=null){
                listener.onclick(position,openClassListBean.getId());
            }
        });
        holder.rcyHomeOpenLesson.setAdapter(adapter);
        // The more link calls getMore and passes no item data.
        holder.llHomeOpenLessonMore.setOnClickListener(v -> {
            if (listener!=null){
                listener.getMore();
            }
        });
    }

    /**
     * The fields stay non-private so the matching ViewBinding class can assign and clear them.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rcy_home_open_lesson)
        BaseMultiTypeRecyclerView rcyHomeOpenLesson;
        @BindView(R.id.ll_home_open_lesson_more)
        LinearLayout llHomeOpenLessonMore;
        @BindView(R.id.ll_home_open_lesson_title)
        LinearLayout llHomeOpenLessonTitle;
        @BindView(R.id.iv_home_open_lesson_header_icon)
        ImageView ivHomeOpenLessonHeaderIcon;
        @BindView(R.id.tv_home_open_lesson_header_seecount)
        TextView tvHomeOpenLessonHeaderSeecount;
        @BindView(R.id.tv_home_open_lesson_header_count)
        TextView tvHomeOpenLessonHeaderCount;
        @BindView(R.id.ll_home_open_lesson_header_des)
        LinearLayout llHomeOpenLessonHeaderDes;
        @BindView(R.id.tv_home_open_lesson_header_name)
        TextView tvHomeOpenLessonHeaderName;
        @BindView(R.id.ll_home_open_lesson_head_item)
        LinearLayout llHomeOpenLessonHeadItem;

        public ViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in ViewHolder, since each lookup is required.
        return R.layout.binder_home_open_lesson;
    }

    /**
     * onclick serves both the header (position 0) and grid entries; getMore serves the more link.
     */
    public interface ItemClickListener {
        void onclick(int position, int id);
        void getMore();
    }
}
