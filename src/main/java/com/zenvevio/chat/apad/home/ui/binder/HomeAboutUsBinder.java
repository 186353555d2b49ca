/*
 * Binds a home-screen about-us row: a title and two images taken from the row's showItems list,
 * with each image reporting taps with its own entry. onBindViewHolder copies the list reference
 * into the holder. The holder's click handler, registered once at creation, reads that reference
 * at tap time, so a recycled holder reports the row it currently shows. Both image loading and
 * clicks act only when the list has exactly two entries.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.HomeAboutUsBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

import java.util.List;

public class HomeAboutUsBinder extends BaseItemBinder<HomeAboutUsBean, HomeAboutUsBinder.ViewHolder> {
    /**
     * Shared by all holders and overwritten by each bind; each holder keeps its own row's list
     * for clicks.
     */
    private List<HomeIndexBean.BannersBean> aboutItem;

    @Override
    public int getLayoutId() {
        return R.layout.binder_about_us;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(HomeAboutUsBinder.ViewHolder holder, HomeAboutUsBean item) {
        // A null showItems is stored as well. The size checks below and in onClick then skip
        // images and clicks.
        aboutItem = item.showItems;
        holder.aboutItem = aboutItem;
        holder.tv_title.setText(item.title);
        // Images load only for exactly two entries; otherwise the image views are cleared.
        if (aboutItem != null && aboutItem.size() == 2) {
            // Index 0 fills the introduce image and index 1 the advantage image, matching the
            // indices onClick reports.
            ImageLoader.getInstance().loadImage(aboutItem.get(0).getPicUrl(), holder.iv_introduce);
            ImageLoader.getInstance().loadImage(aboutItem.get(1).getPicUrl(), holder.iv_advantage);
        } else {
            // Clearing stops a recycled holder from showing the previous row's pictures.
            holder.iv_introduce.setImageDrawable(null);
            holder.iv_advantage.setImageDrawable(null);
        }
    }

    /**
     * Non-static so clicks can reach the binder's click listener.
     */
    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        List<HomeIndexBean.BannersBean> aboutItem;
        @BindView(R.id.iv_introduce)
        ImageView iv_introduce;
        @BindView(R.id.iv_advantage)
        ImageView iv_advantage;
        @BindView(R.id.tv_title)
        TextView tv_title;


        public ViewHolder(View itemView) {
            super(itemView);
            // The views are used right after super, so they must already be bound when it returns.
            // Registering here once avoids adding a listener on every bind.
            iv_introduce.setOnClickListener(this);
            iv_advantage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Mirrors the bind check, so taps on rows without exactly two entries are ignored.
            if (itemClickListener != null && aboutItem != null && aboutItem.size() == 2) {
                if (v.getId() == R.id.iv_introduce) {
                    itemClickListener.onClick(iv_introduce, 0, aboutItem.get(0));
                } else {
                    itemClickListener.onClick(iv_advantage, 1, aboutItem.get(1));
                }
            }

        }
    }
}
