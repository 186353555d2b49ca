/*
 * Binds one news topic item from a TopicListBean: picture, title, description, label and read
 * count. A tap anywhere on the item's outer layout reports the topic id. The listener is the only
 * state, is fixed at construction, and may be null, in which case taps do nothing.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

/**
 * 新闻项的适配器
 */

public class HomeNewsSideBinder extends BaseItemBinder<TopicsListBean.TopicListBean, HomeNewsSideBinder.ViewHolder> {

    private OnItemClickListener listener;

    public HomeNewsSideBinder(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_home_news_recycler;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(HomeNewsSideBinder.ViewHolder holder, TopicsListBean.TopicListBean bean) {
        // A null bean leaves the previous bind's texts, image and click handler on a recycled
        // holder.
        if(bean==null){
            return;
        }

        ImageLoader.getInstance().loadRoundImage(bean.getPicUrl(), R.color.white, 5, holder.ivHomeNewsIcon);
        holder.tvHomeNewsTitle.setText(bean.getTitle());
        holder.tvHomeNewsDes.setText(bean.getDescription());
        holder.tvHomeNewsType.setText(bean.getLabel());
        holder.tvHomeNewsSeecount.setText(bean.getReadCountFld());
        ImageLoader.getInstance().loadRoundImage(bean.getPicUrl(), 5, holder.ivHomeNewsIcon);
        // The lambda captures this bind's bean, and rebinding replaces the handler, so a recycled
        // item reports its current topic's id.
        holder.itemRlHomeNews.setOnClickListener((view)->{
            if(listener!=null){
                listener.onclick(bean.getId());
            }
        });
    }

    class ViewHolder extends BaseViewHolder {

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
        RelativeLayout itemRlHomeNews;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Receives the id of the tapped topic.
     */
    public interface OnItemClickListener {
        void onclick(int id);
    }
}
