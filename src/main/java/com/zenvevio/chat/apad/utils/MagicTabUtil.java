/*
 * Builds MagicIndicator tab strips whose titles turn from grey to red when selected and which are
 * driven by a FragmentContainerHelper. Each method makes a helper, preselects tab 0 without
 * animation, installs a CommonNavigator adapter that makes one title per list entry plus a red
 * line indicator, attaches the helper to the indicator and returns it. A click on a title first
 * moves the helper's selection, then tells the optional OnSelectedListener. The two methods differ
 * only in title gravity and in indicator shape and position.
 */
package com.zenvevio.chat.apad.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.ui.SimpleTitleView;
import com.zenvevio.lib.base.utils.ScreenUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MagicTabUtil {

    /**
     * The returned helper is the handle for changing the selected tab from code; listTabs is read
     * each time the navigator asks for titles, so it is not copied.
     */
    public static FragmentContainerHelper initMagicTab(Context context,
                                                       MagicIndicator magicIndicator,
                                                       final List<String> listTabs,
                                                       final OnSelectedListener onSelectedListener) {
        FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

        // Selection is set to 0 before the indicator is attached, so the first tab shows as
        // selected at once without a scroll animation.
        mFragmentContainerHelper.handlePageSelected(0, false);

        CommonNavigator commonNavigator = new CommonNavigator(context);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs, so getTitleView never reads a null list.
                return listTabs == null ? 0 : listTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimpleTitleView colorTransitionPagerTitleView = new SimpleTitleView(context);
                colorTransitionPagerTitleView.setText(listTabs.get(index));
                // The dimension comes back in pixels, while setTextSize expects sp, hence the
                // conversion.
                colorTransitionPagerTitleView.setTextSize(ScreenUtils.px2sp(context, context.getResources().getDimension(R.dimen.x20)));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_EF4C4F));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper is updated before the listener runs, so the listener already
                        // sees the new tab selected.
                        mFragmentContainerHelper.handlePageSelected(index);
                        if (onSelectedListener != null) {
                            onSelectedListener.onSelected(v, index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.color_EF4C4F));
                indicator.setLineHeight(context.getResources().getDimensionPixelOffset(R.dimen.x2));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Attaching after setNavigator lets the helper forward selection changes to the navigator
        // just installed.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);

        return mFragmentContainerHelper;
    }


    /**
     * 主页 学习情况 tab
     */
    public static FragmentContainerHelper initHomeStudyInfoTab(Context context,
                                                               MagicIndicator magicIndicator,
                                                               final List<String> listTabs,
                                                               final OnSelectedListener onSelectedListener) {
        // Same flow as initMagicTab, for the home study-info tab strip.
        FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

        mFragmentContainerHelper.handlePageSelected(0, false);

        CommonNavigator commonNavigator = new CommonNavigator(context);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listTabs == null ? 0 : listTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimpleTitleView colorTransitionPagerTitleView = new SimpleTitleView(context);
                colorTransitionPagerTitleView.setText(listTabs.get(index));
                // Titles sit at the top of their cell rather than centred.
                colorTransitionPagerTitleView.setGravity(Gravity.TOP);
                colorTransitionPagerTitleView.setTextSize(ScreenUtils.px2sp(context, context.getResources().getDimension(R.dimen.x20)));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_EF4C4F));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragmentContainerHelper.handlePageSelected(index);
                        if (onSelectedListener != null) {
                            onSelectedListener.onSelected(v, index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exactly mode gives a fixed-width, rounded underline of dimension x39 by x6,
                // moved by dimension x4 through setYOffset, whatever the title length.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(context.getResources().getDimensionPixelOffset(R.dimen.x39));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_EF4C4F));
                indicator.setLineHeight(context.getResources().getDimensionPixelOffset(R.dimen.x6));
                indicator.setYOffset(context.getResources().getDimensionPixelOffset(R.dimen.x4));
                indicator.setRoundRadius(5f);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);

        return mFragmentContainerHelper;
    }

    /**
     * Gets the clicked title view and its zero-based tab index, after the helper has switched to
     * that tab.
     */
    public interface OnSelectedListener {
        void onSelected(View v, int index);
    }
}
