/*
 * Resizes the tab views of a Material TabLayout to a target width. Each public method posts its
 * work to the TabLayout, so it runs later on the UI thread instead of during the call. The work
 * takes the TabLayout's first child as the LinearLayout that holds the tabs, clears each tab's
 * padding, and rewrites its width and margins. The first method reads each tab's text view by
 * reflection. The second uses text views passed in by the caller and sizes tabs from their drawn
 * text bounds.
 */
package com.zenvevio.chat.library.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.library.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @Description ${修改TabLayout 下划线长度工具类,根据下划线UI效果图修改}
 */
public class TabUtil {

    /**
     * 修改TabLayout 下划线长度,Indicator宽为文字内容宽度
     *
     * @param tabLayout
     * @param indicatorWidth 下划线的长度
     */
    public static void tabLineWidthModify(final TabLayout tabLayout, final int indicatorWidth) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View tabView = linearLayout.getChildAt(i);

                        // If a tab view class lacks the private textView field,
                        // NoSuchFieldException ends the loop, leaving earlier tabs changed and
                        // later ones untouched.
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);

                        //修改后的数据测量需确保能得到控件准确的宽
                        int width = mTextView.getWidth();
                        // A width of 0 means the view is not laid out yet. measure(0, 0) passes
                        // UNSPECIFIED specs, so the result is the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //获取tabView的布局参数
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;

                        //设置tabView的左右间距
                        params.leftMargin = (indicatorWidth - width) / 2;
                        params.rightMargin = (indicatorWidth - width) / 2;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();

                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 修改TabLayout 下划线长度,Indicator宽为文字内容宽度加固定间距
     *
     * @param context
     * @param textViews 各tab对应的文字控件
     * @param tabLayout
     */
    public static void tabLineCustomerWidthAutoModify(final Context context, final List<TextView> textViews, final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                // Nothing changes if the list is empty or longer than the tab count. A shorter
                // list changes only the first tabs, matched by index.
                if (ListUtils.isEmpty(textViews) || textViews.size() > linearLayout.getChildCount()) {
                    return;
                }
                for (int i = 0; i < textViews.size(); i++) {
                    View tabView = linearLayout.getChildAt(i);
                    final TextView mTextView = textViews.get(i);

                    tabView.setPadding(0, 0, 0, 0);

                    // The tab width is the drawn text width plus the x5 dimension, and each side
                    // gets the x15 dimension as a margin. Both dimensions are read in pixels.
                    final int indicatorWidth = calcLength(mTextView) + context.getResources().getDimensionPixelOffset(R.dimen.x5);
                    final int marginsPaddings = context.getResources().getDimensionPixelOffset(R.dimen.x15);
                    //获取tabView的布局参数
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = indicatorWidth;

                    //设置tabView的左右间距
                    params.leftMargin = marginsPaddings;
                    params.rightMargin = marginsPaddings;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }

            }
        });
    }

    /**
     * 计算文字的宽度，因为在没有视图返回之前，无法得到textview 长度，故采用这种方法
     * @param textView
     * @return
     */
    private static int calcLength(TextView textView) {
        // Uses the paint's text bounds, so the width is known without any layout pass.
        TextPaint paint = textView.getPaint();
        Rect bounds = new Rect();
        String str = textView.getText().toString();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }
}
