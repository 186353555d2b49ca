/*
 * Links a vertical tab list to a fragment container: choosing a tab hides the tab fragments and
 * shows that tab's fragment, which is built by reflection from its class the first time and then
 * cached on the bean. initFragmentWithTab must run first, because it creates the adapter that
 * changeFragment and changeTabReminderState use. It only marks tab 0 as selected; no fragment is
 * shown and lastPosition stays at -1 until a click or a changeFragment call. Both paths skip a
 * repeated position and then call updateFragment, which acts on the bean stored in
 * tabItemWithFragmentsBean.
 */
package com.zenvevio.chat.apad.widgets.verticaltabfragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新，添加，显示fragment的工具
 */
public class ListTabWithFragmentFragment {

    /**
     * The tab list view, looked up in initFragmentWithTab.
     */
    private BaseRecyclerView mSuperRecyclerView;
    //上一次点击的位置
    private int lastPosition = -1;

    private List<TabItemWithFragmentsBean> tabItemWithFragmentsBeans;
    private View view;
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * Always replaced by the constructor argument.
     */
    private int containerId = R.id.fragment_container;
    private ListTabAdapter listTabAdapter;
    /**
     * Same list object as tabItemWithFragmentsBeans; hideAllFragments walks it.
     */
    private List<TabItemWithFragmentsBean> list;
    /**
     * The tab that updateFragment and addToTransaction act on; it is set just before each
     * updateFragment call.
     */
    TabItemWithFragmentsBean tabItemWithFragmentsBean;
    //切换tab前是否需要先回退一次
    private boolean isPopBack;

    /**
     * 构造方法将所需的资源传递过来
     *
     * @param view               加载左边标签栏目的 view
     * @param tabItemWithFragmentsBeans    fragment List
     * @param fragmentManager    manager
     * @param containerId        用于添加fragment 的父layout 的id
     */
    public ListTabWithFragmentFragment(Context context, View view, ArrayList<TabItemWithFragmentsBean> tabItemWithFragmentsBeans,
                                       FragmentManager fragmentManager, int containerId) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.tabItemWithFragmentsBeans = tabItemWithFragmentsBeans;
        this.view = view;
        this.context = context;
        list=tabItemWithFragmentsBeans;
    }

    /**
     * 生成fragment,以及对 fragment data 绑定数据处理
     */
    public void initFragmentWithTab() {
        mSuperRecyclerView = view.findViewById(R.id.tab_list);
        // An empty list throws here.
        tabItemWithFragmentsBeans.get(0).setClick(true);
        listTabAdapter = new ListTabAdapter(context,tabItemWithFragmentsBeans, new ListTabAdapter.TabItemClickListener() {
            @Override
            public void changeFragment(TabItemWithFragmentsBean tabItemWithFragmentsBean, int position) {

                //判断如果和上一个点击重复，则不进行fragment切换操作
                if (lastPosition == position) {
                    return;
                }

                //需要回退时，切换fragment前先弹出回退栈
                if (isPopBack()) {
                    // popBackStack is queued rather than run at once, and the tab transaction
                    // committed later in updateFragment is queued after it.
                    fragmentManager.popBackStack();
                    // Reset so that one setPopBack(true) causes only one pop.
                    isPopBack = false;
                }
                // Recorded only when the tab really changes; the login check was already done by
                // the adapter.
                lastPosition = position;
                ListTabWithFragmentFragment.this.tabItemWithFragmentsBean = tabItemWithFragmentsBean;
                updateFragment(fragmentManager, containerId);
            }
        });
        mSuperRecyclerView.setAdapter(listTabAdapter);
    }

    /**
     * @param position 改变到第几个fragment
     */
    public void changeFragment(int position) {
        //判断如果和上一个点击重复，则不进行fragment切换操作
        if (lastPosition == position) {
            return;
        }
        lastPosition = position;
        // Unlike the click path, this neither checks login nor pops the back stack. It repeats the
        // adapter's selection update so the list shows the chosen tab.
        for (TabItemWithFragmentsBean mItemWithFragmentsBean : tabItemWithFragmentsBeans) {
            mItemWithFragmentsBean.setClick(false);
        }
        // A position outside the list throws here, after lastPosition has already been changed.
        tabItemWithFragmentsBeans.get(position).setClick(true);
        listTabAdapter.notifyDataSetChanged();
        tabItemWithFragmentsBean = tabItemWithFragmentsBeans.get(position);
        updateFragment(fragmentManager, containerId);
    }


    /**
     * 改变tab 标签提示状态
     *
     * @param position 第几项
     */
    public void changeTabReminderState(int position) {
        // Only hides the dot; the rest of the row is redrawn unchanged.
        tabItemWithFragmentsBeans.get(position).setNeedReminder(false);
        listTabAdapter.notifyDataSetChanged();
    }

    /**
     * 根据tabItemWithFragmentsBean.fragment 刷新页面
     *
     * @param fragmentManager for transmission
     * @param containerId     id for fragment holder
     */
    public void updateFragment(FragmentManager fragmentManager, int containerId) {

        // Needs tabItemWithFragmentsBean to be set; both callers set it first.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction, fragmentManager);  //首先一定要做的是把所有添加进来的fragment先hide掉

        //mFragment用来取得当前点击的那个tab上的fragment
        Fragment mFragment = tabItemWithFragmentsBean.getCacheFragment();

        if (mFragment == null) {
            //如果为空，表示是第一次选择当前的tab，那么就需要new一下fragment，并且放到transaction中去

            try {
                // newInstance needs a public no-argument constructor. If it fails, the exception
                // is only printed, nothing is cached or added, and the commit below applies only
                // the hides.
                mFragment = tabItemWithFragmentsBean.getFragment().newInstance();
                tabItemWithFragmentsBean.setCacheFragment(mFragment);
                //transaction得提交
                transaction.add(containerId, mFragment, tabItemWithFragmentsBean.getName());
                transaction.show(mFragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            //如果不为空，它相对来说就会比较简单了，判断一下fragmentManager中是否包含此fragment，如果不包含，就add一次，然后show
            List<Fragment> mFragments = fragmentManager.getFragments();
            // A cached fragment that the manager no longer holds is added again under the tab name
            // before it is shown.
            if (mFragments.contains(mFragment)) {
                transaction.show(mFragment);
            } else {
                addToTransaction(transaction, containerId);
                transaction.show(mFragment);
            }
        }

        //transaction得提交
        transaction.commitAllowingStateLoss();
    }


    private void hideAllFragments(FragmentTransaction transaction, FragmentManager fragmentManager) {
        // Fragments from addFragment are tagged with their class name, so this loop does not hide
        // them unless a tab has the same name. A tab fragment whose add is still pending is not
        // found by its tag yet: its cached fragment is hidden then.
        for (TabItemWithFragmentsBean mTabItemWithFragmentsFragment : list) {
            Fragment mFragment = fragmentManager.findFragmentByTag(mTabItemWithFragmentsFragment.getName());
            if (mFragment == null) {
                mFragment = mTabItemWithFragmentsFragment.getCacheFragment();
            }
            if (mFragment != null) {
                // Fragments that are already hidden are skipped, so no redundant hide goes into
                // the transaction.
                if (!mFragment.isHidden()) {
                    transaction.hide(mFragment);
                }
            }
        }

    }


    /**
     * add the cached fragment of the current tab
     *
     * @param transaction from its manager
     * @param containerId parent of the fragment
     */
    public void addToTransaction(FragmentTransaction transaction, int containerId) {
        // Needs the current tab's cached fragment to be non-null; updateFragment calls this only
        // in that case.
        transaction.add(containerId, tabItemWithFragmentsBean.getCacheFragment(), tabItemWithFragmentsBean.getName());
    }

    /**
     * Adds a fragment on top of the tab fragments without hiding them, tagged with its simple
     * class name.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager manager = fragmentManager;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, fragment, fragment.getClass().getSimpleName());

        // Putting the add on the back stack lets back(), or a tab click after setPopBack(true),
        // remove it.
        transaction.addToBackStack(null);
        // Commits even after the host's state has been saved; this change is then not kept if that
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void back() {
        fragmentManager.popBackStack();
    }

    public boolean isPopBack() {
        return isPopBack;
    }

    /**
     * When true, the next row click that changes tabs pops the back stack once before switching.
     */
    public void setPopBack(boolean popBack) {
        isPopBack = popBack;
    }
}
