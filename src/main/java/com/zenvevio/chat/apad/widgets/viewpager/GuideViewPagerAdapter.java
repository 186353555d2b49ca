/*
 * Supplies a ViewPager with a fixed list of page views that the caller builds. As each page is
 * created, its iv_guide image gets one of three guide drawables chosen by position, and the view
 * is detached again when the pager drops the page.
 */
package com.zenvevio.chat.apad.widgets.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.common.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> mViews = new ArrayList<>();

    public GuideViewPagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view; it stays in mViews, so instantiateItem can add it again
        // later.
        container.removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mViews.get(position).findViewById(R.id.iv_guide);
        // Positions past 2 get no image loaded, so their iv_guide keeps whatever it already shows.
        if(position ==0){
            ImageLoader.getInstance().loadResImage(R.drawable.guide_first,imageView);
        }else if(position ==1){
            ImageLoader.getInstance().loadResImage(R.drawable.guide_second,imageView);
        }else if(position ==2) {
            ImageLoader.getInstance().loadResImage(R.drawable.guide_third,imageView);
        }
        container.addView(mViews.get(position));
        return mViews.get(position);
    }
}
