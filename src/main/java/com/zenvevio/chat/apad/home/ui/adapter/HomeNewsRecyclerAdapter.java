/*
 * Binds HomeIndexBean.CyvozoBbsPadBean entries into news cards. onCreate inflates
 * layout_item_home_news_recycler into a NewsHolder. onBind fills the icon, title, description,
 * label and read count from the bean, routes taps on the card frame to the listener as the bean
 * id, and paints a shadow background on that frame. The listener comes from the constructor and
 * may be null.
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

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class HomeNewsRecyclerAdapter extends BaseRecyclerAdapter<HomeIndexBean.CyvozoBbsPadBean> {

    private OnItemClickListener itemClickListener;

    public HomeNewsRecyclerAdapter(Context context, List<HomeIndexBean.CyvozoBbsPadBean> list, OnItemClickListener clickListener) {
        super(context, list);
        this.itemClickListener = clickListener;
    }

    @Override
    public NewsHolder onCreate(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_home_news_recycler, parent, false);
        return new NewsHolder(inflate);
    }

    @Override
    public void onBind(BaseViewHolder holder, int Realposition, final HomeIndexBean.CyvozoBbsPadBean bean) {
        NewsHolder viewHolder = (NewsHolder) holder;
        ImageLoader.getInstance().loadRoundImage(bean.getPicUrl(), R.color.white, 5, viewHolder.ivHomeNewsIcon);
        viewHolder.tvHomeNewsTitle.setText(bean.getTitle());
        viewHolder.tvHomeNewsDes.setText(bean.getDescription());
        viewHolder.tvHomeNewsType.setText(bean.getLabel());
        viewHolder.tvHomeNewsSeecount.setText(bean.getReadCountFld());
        // Replaced on each bind so a recycled card reports its current bean. The click sends only
        // bean.getId(), so the receiver gets no position.
        viewHolder.itemRlHomeNews.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onclick(bean.getId());
            }
        });
        // The shadow is set on every bind from color_FFFFFF, color_11000000 and two x20 offsets,
        // with 0, 0 as the final arguments. getDimensionPixelOffset turns x20 into whole pixels,
        // truncating any fraction.
        ShadowDrawable.setShadowDrawable(viewHolder.itemRlHomeNews, ContextCompat.getColor(context, R.color.color_FFFFFF), context.getResources().getDimensionPixelOffset(R.dimen.x20),
                ContextCompat.getColor(context, R.color.color_11000000), context.getResources().getDimensionPixelOffset(R.dimen.x20), 0, 0);
    }

    /**
     * Holds the same seven views as HomeNewsSideAdapter's holder, since both adapters inflate the
     * same layout.
     */
    static class NewsHolder extends BaseViewHolder {
        @BindView(R.id.iv_home_news_icon)
        ImageView ivHomeNewsIcon;
        @BindView(R.id.tv_home_news_title)
        TextView tvHomeNewsTitle;
        @BindView(R.id.tv_home_news_des)
        TextView tvHomeNewsDes;
        @BindView(R.id.tv_home_news_seecount)
        TextView tvHomeNewsSeecount;
        @BindView(R.id.tv_home_news_type)
        TextView tvHomeNewsType;
        @BindView(R.id.ll_home_news_count)
        LinearLayout llHomeNewsCount;
        @BindView(R.id.item_rl_home_news)
        FrameLayout itemRlHomeNews;

        NewsHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives only the tapped item's id.
     */
    public interface OnItemClickListener {
        void onclick(int id);
    }
}
