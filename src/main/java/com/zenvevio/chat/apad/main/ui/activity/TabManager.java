/*
 * Builds and refreshes the sidebar tabs of a TabBar from a list of tab entries, or from nine
 * built-in defaults when no entries are given. The Builder gathers a context, bar, listener and
 * list, and the constructor normalizes that list and shows the "index" tab at once. Data flows
 * through handlerList, which fills the parallel tabList and tabCodeList, then into show, which
 * inflates one TabItem per entry and caches it by position. Selection, reminders and the listener
 * all turn a tab code into a position through tabCodeList, so both lists must keep the same order.
 */
package com.zenvevio.chat.apad.main.ui.activity;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.SkinDataBean;
import com.zenvevio.chat.apad.widgets.tabbar.TabBar;
import com.zenvevio.chat.apad.widgets.tabbar.TabItem;

import java.util.ArrayList;
import java.util.List;


public class TabManager {

    private TabBar tabBar;
    private Context context;
    /**
     * Kept index-aligned with tabCodeList; its entry at position i becomes the TabItem at position
     * i.
     */
    private List<SkinDataBean.SidebarBean.BarListBean> tabList = new ArrayList<>();
    private List<String> tabCodeList = new ArrayList<>();
    private String mColor;//normal文字颜色
    private String mSelectedColor;// selected文字颜色

    /**
     * Cache keyed by tab position; show reuses these items, and handlerList empties it so the next
     * show rebuilds every tab.
     */
    private SparseArray<TabItem> tabItemMap;//采用稀疏数组保存TabItem
    /**
     * Keyed by creation order within one show pass; when a pass builds every tab, as after
     * handlerList, that order equals the position.
     */
    private SparseArray<TabItem> showItems;

    /**
     * 应用icon
     */
    private final int[] normalIcons = {R.drawable.icon_home_normal, R.drawable.icon_course_normal, R.drawable.icon_exercise_normal, R.drawable.icon_evaluation_normal, R.drawable.icon_exercises_normal, R.drawable.icon_wrong_normal, R.drawable.icon_data_normal, R.drawable.icon_public_normal, R.drawable.icon_courseware_normal};
    private final int[] selectedIcons = {R.drawable.icon_home_selected, R.drawable.icon_course_selected, R.drawable.icon_exercise_selected, R.drawable.icon_evaluation_selected, R.drawable.icon_exercises_selected, R.drawable.icon_wrong_selected, R.drawable.icon_data_selected, R.drawable.icon_public_selected, R.drawable.icon_courseware_selected};
    private final int[] localTextRes = {R.string.home, R.string.lesson, R.string.exercise, R.string.evaluate, R.string.brush_ques, R.string.wrong_ques, R.string.study, R.string.public_lesson, R.string.assist};

    private TabManager(Context context, TabBar tabBar,
                       OnItemSelectedListener selectedListener,
                       List<SkinDataBean.SidebarBean.BarListBean> tabList) {
        this.context = context;
        this.tabBar = tabBar;
        handlerList(tabList);
        // The bar reports only a position, so it is mapped back to the code at the same index of
        // tabCodeList.
        tabBar.setOnTabItemSelectedListener((item, position) -> {
            String tabCode = TabManager.this.tabCodeList.get(position);
            selectedListener.onItemSelected(item, position, tabCode);
        });
        // Tab codes that are not found fall back to position 0 in getIndexByTab, so this selects
        // the first tab when the list has no "index" code.
        show("index");
    }

    private void handlerList(List<SkinDataBean.SidebarBean.BarListBean> list) {
        if (tabItemMap != null) {//清空已缓存的TabItem
            tabItemMap.clear();
        }
        // An empty list, which is what the Builder passes when setTabList was never called,
        // switches to the nine defaults and their default colors.
        if (list == null || list.size() < 1) {
            setOriginTabList();
        } else {
            //设置集合
            tabList.clear();
            tabList.addAll(list);
            tabCodeList.clear();
            // Icons are assigned by index from the nine-element arrays, so a list of more than
            // nine entries throws ArrayIndexOutOfBoundsException; this branch does not set the
            // text colors.
            for (int i = 0; i < tabList.size(); i++) {
                tabCodeList.add(tabList.get(i).code);
                tabList.get(i).localNormalIcons = normalIcons[i];
                tabList.get(i).localSelectedIcons = selectedIcons[i];
            }
        }
    }

    public void show(String tabCode) {
        show(tabCode, -1, -1);
    }

    public void show(String tabCode, int remind, int number) {
        if (tabBar == null) {
            return;
        }
        // Views are removed and re-added in list order on every call, while cached TabItems keep
        // their state.
        tabBar.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(tabBar.getContext());

        if (tabItemMap == null) {
            tabItemMap = new SparseArray<>();
        }

        if (showItems == null) {
            showItems = new SparseArray<>();
        }

        for (int i = 0, newItemCount = 0; i < tabList.size(); i++) {
            TabItem tabItem = tabItemMap.get(i);
            if (tabItem == null) {
                // remind is a position, and -1 matches no tab; for example, setReminder("course",
                // 2, 5) builds or updates the third tab with 5 and selects "course".
                if (remind == i) {//是否显示第几个item
                    tabItem = getTabItem(inflater, i, number);
                } else {
                    tabItem = getTabItem(inflater, i, -1);
                }
                tabItem.setTag(i);
                tabItemMap.put(i, tabItem);
                showItems.put(newItemCount++, tabItem);//循序存储新建的TabItem
            } else {//有tabItem不为null
                if (remind == i) {//进入此分支表示此tabBar有必要更新
                    tabItem.setReminder(number);
                }
            }
            tabBar.addView(tabItem);
            // Only the first tab gets the x25 top margin; the cast requires the bar's children to
            // carry LinearLayout parameters.
            if (i == 0 && tabItem.getView() != null) {
                int topMargin = tabBar.getResources().getDimensionPixelOffset(R.dimen.x25);
                ((LinearLayout.LayoutParams) tabItem.getLayoutParams()).setMargins(0, topMargin, 0, 0);
            }
        }
        // Runs after all children are added, and only then is the requested code's position
        // selected.
        tabBar.initChild();
        tabBar.setTabItemSelected(getIndexByTab(tabCode));
    }

    public void setTabItemSelected(String supplyType) {
        if (tabBar != null)
            tabBar.setTabItemSelected(getIndexByTab(supplyType));
    }

    //返回item
    public TabItem getSelectedItem() {
        if (tabBar != null)
            return tabBar.getSelectedItem();
        return null;
    }

    //清除选择
    public void clearTabItemSelected() {
        if (tabBar != null)
            tabBar.clearTabItemSelected();
    }

    /**
     * Text colors are applied only when an item is created, so a later setTextColors affects
     * cached items only after handlerList has cleared the cache.
     */
    protected TabItem getTabItem(LayoutInflater inflater, int position, int number) {
        TabItem tabItem = (TabItem) inflater.inflate(R.layout.main_tabitem, null);
        tabItem.setTextColor(mSelectedColor, mColor);
        // Passes both the local icon resources and the entry's own normal/selected values; number
        // is -1 unless this tab is the one being reminded.
        tabItem.init(tabList.get(position).name, tabList.get(position).localNormalIcons, tabList.get(position).localSelectedIcons, tabList.get(position).normal, tabList.get(position).selected, number);
        return tabItem;
    }

    /**
     * index is a creation-order key into showItems, not necessarily a tab position; it returns
     * null before the first show.
     */
    public TabItem getTabItem(int index) {
        if (showItems != null) {
            return showItems.get(index);
        } else {
            return null;
        }
    }


    /**
     * 添加初始化的tabBarBean实体
     */
    private void setOriginTabList() {
        if (tabCodeList == null) {
            tabCodeList = new ArrayList<>();
        }
        tabCodeList.clear();
        // Each code lines up by index with localTextRes, normalIcons and selectedIcons, so all
        // four arrays must keep the same order and length.
        tabCodeList.add("index");
        tabCodeList.add("course");
        tabCodeList.add("homework");
        tabCodeList.add("evaluation");
        tabCodeList.add("brush-problem");
        tabCodeList.add("wrong-question");
        tabCodeList.add("study-situation");
        tabCodeList.add("open-class");
        tabCodeList.add("teaching-assistant");
        //初始化文字的颜色
        mSelectedColor = "#FF3A1E";
        mColor = "#666666";

        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        tabList.clear();

        for (int i = 0; i < tabCodeList.size(); i++) {
            SkinDataBean.SidebarBean.BarListBean barListBean = new SkinDataBean.SidebarBean.BarListBean();
            barListBean.code = tabCodeList.get(i);
            // Needs the context set by the constructor to resolve the tab label.
            barListBean.name = context.getString(localTextRes[i]);
            barListBean.localNormalIcons = normalIcons[i];
            barListBean.localSelectedIcons = selectedIcons[i];
            tabList.add(barListBean);
        }

    }


    /**
     * 获取含有code的TabItem index
     */
    public int getIndexByTab(String tabCode) {
        if (tabCodeList == null) {
            setOriginTabList();
        }
        // Unknown or null codes map to 0; for example, "course" gives 1 in the default list, and
        // "xyz" gives 0.
        return tabCodeList.indexOf(tabCode) == -1 ? 0 : tabCodeList.indexOf(tabCode);
    }

    /**
     * 设置tab,刷新tabItem
     */
    public void setTabList(List<SkinDataBean.SidebarBean.BarListBean> tabList, String schoolCode) {
        // A null list keeps the current tabs and reuses the cached items; any non-null list, even
        // an empty one, clears the cache and forces a full rebuild.
        if (tabList != null) {
            handlerList(tabList);
        }
        show(schoolCode);
    }

    /**
     * 设置normal文字与选中的文字颜色
     */
    public void setTextColors(String normal, String selected) {
        mColor = normal;
        mSelectedColor = selected;
    }
    
    /**
     * 设置提醒
     */
    public void setReminder(String schoolCode, int reminder, int num) {
        show(schoolCode, reminder, num);
    }

    public static class Builder {

        private Context context;
        private TabBar mTabBar;
        private OnItemSelectedListener mItemSelectedListener;
        private List<SkinDataBean.SidebarBean.BarListBean> mTabList = new ArrayList<>();
        
        public Builder(Context context) {
            this.context = context;
        }
        
        public Builder setTabBar(TabBar tabBar) {
            this.mTabBar = tabBar;
            return this;
        }

        public Builder setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
            this.mItemSelectedListener = itemSelectedListener;
            return this;
        }

        /**
         * A null argument is ignored, so mTabList is never null and build always passes a list.
         */
        public Builder setTabList(List<SkinDataBean.SidebarBean.BarListBean> tabList) {
            if (tabList != null) {
                if (mTabList == null) {
                    mTabList = new ArrayList<>();
                }
                mTabList.clear();
                mTabList.addAll(tabList);
            }
            return this;
        }


        public TabManager build() {
            return new TabManager(context, mTabBar, mItemSelectedListener, mTabList);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TabItem tabItem, int position, String tabCode);
    }
}
