/*
 * Shows banner beans as rounded images. onCreate inflates layout_home_banner into a BannerHolder.
 * onBind loads the bean's picture URL into ivBanner through ImageLoader and hooks a click that
 * passes the bean and its position to the listener given in the constructor.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class HomeBannerNewAdapter extends BaseRecyclerAdapter<HomeIndexBean.BannersBean> {
    /**
     * May be null; each click checks it before calling.
     */
    private OnItemClickListener clickListener;

    public HomeBannerNewAdapter(Context context, List<HomeIndexBean.BannersBean> datas, OnItemClickListener clickListener) {
        super(context, datas);
        this.clickListener = clickListener;
    }

    @Override
    public BannerHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_home_banner, parent,
            false);
        return new BannerHolder(itemView);
    }

    @Override
    public void onBind(BaseViewHolder holder, int realPosition, final HomeIndexBean.BannersBean bean) {
        BannerHolder viewHolder = (BannerHolder)holder;
        ImageLoader.getInstance().loadRoundImage(bean.getPicUrl(), 20, viewHolder.ivBanner);
        // Reattached on every bind so a recycled holder reports its current bean. realPosition is
        // captured at bind time, so the position passed on click is the one from this holder's
        // last bind.
        viewHolder.ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(bean, realPosition);
                }
            }
        });
    }

    static class BannerHolder extends BaseViewHolder {
        @BindView(R.id.iv_banner)
        ImageView ivBanner;

        BannerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * item点击事件的回调
     */
    public interface OnItemClickListener {
        void onclick(HomeIndexBean.BannersBean bean, int position);
    }
}
