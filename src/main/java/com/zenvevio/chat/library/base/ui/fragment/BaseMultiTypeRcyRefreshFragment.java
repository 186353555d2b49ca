/*
 * Builds a list screen from one base layout whose ViewStubs are filled by overridable layout-id
 * methods: title toolbar, tab strip, multi-type RecyclerView content, empty page, bottom and
 * cover. onCreateView finds the stubs and wraps the SmartRefreshLayout so that pull-to-refresh and
 * load-more set mIsRefresh and call onRefreshData or onLoadMoreData; it then inflates the stubs.
 * On first visibility, through the lazy base, onViewCreatedFinish configures the list and issues
 * the first onRefreshData(false). Results come back through setData or setItemData, which use
 * mIsRefresh to replace or append items and to switch between the content and empty views.
 */
package com.zenvevio.chat.library.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.model.ToolBarWrapper;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.base.ui.IBaseMultiTypeRecyclerView;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import com.zenvevio.chat.library.base.ui.IBaseTabLayout;
import com.zenvevio.chat.library.base.ui.IBaseToolBarTitle;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.TabUtil;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItems;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import java.util.List;

import me.drakeet.multitype.OneToManyEndpoint;

public abstract class BaseMultiTypeRcyRefreshFragment<P extends BasePresenter> extends BaseLazyMVPFragment<P> implements IBaseMultiTypeRecyclerView, IBaseSmartRefreshFragment, IBaseTabLayout, IBaseToolBarTitle {
    private TabLayout m_tablayout;
    private View m_view_title;//标题
    private View m_view_top;//头部
    private View m_view_content;//内容
    private View m_view_empty;//空白页
    private SmartRefreshLayout mRefreshLayout;
    private IBaseMultiTypeRecyclerView m_baseRcy;
    private FrameLayout fl_fragment;
    private ImageView m_iv_empty_logo;
    private TextView m_tv_empty_content;
    /**
     * Each stub is inflated at most once, in initLayout, and only when its layout-id method
     * returns a nonzero id.
     */
    private ViewStub m_vs_title, m_vs_top, m_vs_content, m_vs_bottom, m_vs_empty, m_vs_cover;//顶部,底部
    private RelativeLayout m_rl_empty;
    private SmartRefreshWrapper smartRefreshWrapper;
    /**
     * True for pull-to-refresh and empty-page clicks, false for load-more; setItemData reads it to
     * choose between replacing and appending. It starts true so the first request replaces the
     * list.
     */
    protected boolean mIsRefresh = true;
    /**
     * Text of the most recently selected tab; it stays empty until a tab with text is selected.
     */
    private String mCurrentTabName = "";
    private ToolBarWrapper mToolBarWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            m_vs_title = view.findViewById(R.id.vs_title);
            m_vs_top = view.findViewById(R.id.vs_top);
            m_vs_content = view.findViewById(R.id.vs_content);
            m_vs_bottom = view.findViewById(R.id.vs_bottom);
            m_vs_empty = view.findViewById(R.id.vs_empty);
            m_vs_cover = view.findViewById(R.id.vs_cover);
            mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
            // Each callback sets the mode flag before requesting data, so the result that later
            // reaches setItemData is handled as a replace (refresh) or an append (load-more).
            smartRefreshWrapper = new SmartRefreshWrapper(mRefreshLayout, () -> {
                mIsRefresh = true;
                onRefreshData(false);
            }, () -> {
                mIsRefresh = false;
               onLoadMoreData();
            });
            fl_fragment = view.findViewById(R.id.fl_fragment);
            initLayout();
        }
        return view;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // Layout manager and decoration come from initLayoutManager and initDecoration, which
        // return null unless overridden.
        if (m_baseRcy != null) {
            ((BaseMultiTypeRecyclerView) m_baseRcy).setManager(initLayoutManager());
            ((BaseMultiTypeRecyclerView) m_baseRcy).addDecoration(initDecoration());
        }
        // Shows content, runs initData and register, then requests data, so that setup is done
        // before the first refresh request goes out.
        showContent();
        initData();
        register();
        requestData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }

    /**
     * 请求数据用的
     *
     * @param savedInstanceState
     */
    @Override
    public void requestData(Bundle savedInstanceState) {
        super.requestData(savedInstanceState);
        // Every view setup ends with a non-cache refresh request, which in the lazy flow happens
        // on first visibility.
        onRefreshData(false);
    }

    /**
     * 设置空提示
     *
     * @param resId
     * @param resString
     */
    public void setEmpty(int resId, int resString, String... strings) {
        // resId 0 leaves the logo unchanged. The text comes from the string resource if resString
        // is nonzero, otherwise from the first extra string. With resString 0 and no extra strings
        // the text is left unchanged.
        if (m_iv_empty_logo != null && resId != 0) {
            m_iv_empty_logo.setBackgroundResource(resId);
        }
        if (m_tv_empty_content != null) {
            if (resString != 0) {
                m_tv_empty_content.setText(resString);
            } else if (strings.length>0){
                m_tv_empty_content.setText(strings[0]);
            }
        }
    }

    /**
     * Returning 0 from any of these layout-id methods makes initLayout skip that stub. By default
     * the title, tab strip, list and empty page are shown, and the bottom and cover are not.
     */
    public int titleLayoutId() {
        return R.layout.base_title_toolbar_line_layout;
    }

    public int topLayoutId() {
        return R.layout.base_top_tablayout;
    }

    public int contentLayoutId() {
        return R.layout.base_multitype_rcy;
    }

    public int bottomLayoutId() {
        return 0;
    }

    public int emptyLayoutId() {
        return R.layout.base_empty_iv_tv;
    }

    public int coverLayoutId() {
        return 0;
    }

    /**
     * 初始化布局
     */
    public void initLayout() {
        if (titleLayoutId() != 0 && m_vs_title != null) {
            m_vs_title.setLayoutResource(titleLayoutId());
            // The inflated title view is wrapped in a ToolBarWrapper, which setTitle and
            // setBackVisibility use; both do nothing when there is no title layout.
            m_view_title = m_vs_title.inflate();
            mToolBarWrapper = new ToolBarWrapper(m_view_title, this);
        }
        if (topLayoutId() != 0 && m_vs_top != null) {
            m_vs_top.setLayoutResource(topLayoutId());
            m_view_top = m_vs_top.inflate();
            m_tablayout = m_view_top.findViewById(R.id.tabs);
            if (m_tablayout != null) {
                m_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (tab.getText() != null) {
                            // The tab name is recorded before the onTabSelected hook is called, so
                            // getCurrentTabName already returns the new tab inside an override.
                            mCurrentTabName = tab.getText().toString();
                        }
                        BaseMultiTypeRcyRefreshFragment.this.onTabSelected(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }
        if (contentLayoutId() != 0 && m_vs_content != null) {
            m_vs_content.setLayoutResource(contentLayoutId());
            m_view_content = m_vs_content.inflate();
            // notifyData, getData, setItemData, registerOneToMore and setRcyBackground use
            // m_baseRcy without a null check, so they need a content layout containing
            // rcy_defalut.
            m_baseRcy = (IBaseMultiTypeRecyclerView) m_view_content.findViewById(R.id.rcy_defalut);
        }
        if (emptyLayoutId() != 0 && m_vs_empty != null) {
            m_vs_empty.setLayoutResource(emptyLayoutId());
            m_view_empty = m_vs_empty.inflate();
            m_iv_empty_logo = m_view_empty.findViewById(R.id.iv_empty_logo);
            m_tv_empty_content = m_view_empty.findViewById(R.id.tv_empty_content);
            m_rl_empty = m_view_empty.findViewById(R.id.rl_empty);
            if (m_rl_empty != null) {

                m_rl_empty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onClickEmpty is forwarded only when CommonUtil.isFastClick() returns
                        // true.
                        if (CommonUtil.isFastClick()) {

                            onClickEmpty(v);
                        }
                    }
                });
            }
        }
        if (bottomLayoutId() != 0 && m_vs_bottom != null) {
            m_vs_bottom.setLayoutResource(bottomLayoutId());
            m_vs_bottom.inflate();
        }
        if (coverLayoutId() != 0 && m_vs_cover != null) {
            m_vs_cover.setLayoutResource(coverLayoutId());
            m_vs_cover.inflate();
        }
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.autoRefresh();
        }
    }

    public void onTabSelected(TabLayout.Tab tab) {
        //当选项卡 被点击的返回
    }

    public void onClickEmpty(View view) {
        //当空数据被点击的返回
        mIsRefresh = true;
        // Unlike pull-to-refresh, which passes false, an empty-page click passes true to
        // onRefreshData.
        onRefreshData(true);
    }

    public void onLoadMoreData() {
        //加载更多才会调的
    }

    @Override
    public void refreshComplete() {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.onRefreshComplete();
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Ending the refresh animation here also stops the spinner on error paths, since
        // setDataOnError goes through showMessage.
        refreshComplete();
    }

    public void setEnableLoadMore(boolean enable) {
        // The wrapper exists only after onCreateView, so these setters must be called from
        // onViewCreatedFinish or later.
        smartRefreshWrapper.setEnableLoadmore(enable);
    }

    public void setEnableRefresh(boolean enable) {
        smartRefreshWrapper.setEnableRefresh(enable);
    }

    public RecyclerView.ItemDecoration initDecoration() {
        //需要自己去实现
        return null;
    }

    public RecyclerView.LayoutManager initLayoutManager() {
        //需要自己去实现
        return null;
    }

    @Override
    public void setData(Object stseData) {

    }

    @Override
    public void notifyData(BaseItems items) {
        // A null argument clears the current list and notifies with the emptied list instead of
        // passing null down.
        if (items == null) {
            getData().clear();
            m_baseRcy.notifyData(getData());
        } else {
            m_baseRcy.notifyData(items);
        }
    }

    @Override
    public void notifyDataAddAll(BaseItems items) {
        m_baseRcy.notifyDataAddAll(items);
    }

    @Override
    public BaseItems getData() {
        return m_baseRcy.getData();
    }

    public boolean setData(List t) {
        // Wraps the list in BaseItems; null is passed on as null, which setItemData treats as no
        // data.
        if (t != null) {
            BaseItems items = new BaseItems();
            items.addAll(t);
            return setItemData(items);
        } else {
            return setItemData(null);
        }
    }

    @Override
    public boolean setItemData(BaseItems items) {
        refreshComplete();
        hideLoading();
        // Returns false only for a refresh that brought items. For example, a refresh with 3 items
        // shows content, replaces the list and returns false. A refresh with none clears the list,
        // shows the empty page and returns true. Load-more always returns true: it appends when
        // the existing list is non-empty, and otherwise shows the empty page. The load-more branch
        // checks the size of the current list, not the size of the new items.
        if (isRefresh()) {
            if (CommonUtil.checkListNotNull(items)) {
                showContent();
                m_baseRcy.setItemData(items);
                return false;
            } else {
                getData().clear();
                showEmpty();
                return true;
            }
        } else {
            if (getData().size() > 0) {
                showContent();
                notifyDataAddAll(items);
            } else {
                showEmpty();
            }
            return true;
        }
    }

    @Override
    public void setDataOnError(int status, String error) {
        showMessage(error);
        hideLoading();
        // Only a failed refresh shows the empty page; a failed load-more keeps the rows already
        // shown.
        if (isRefresh()) {
            showEmpty();
        }
    }

    @Override
    public OneToManyEndpoint registerOneToMore(Class<?> clazz, BaseItemBinder... binder) {
        return m_baseRcy.registerOneToMore(clazz, binder);
    }

    @Override
    public void setRcyBackground(int color) {
        m_baseRcy.setRcyBackground(color);
    }

    @Override
    public void addTabs(List<String> tavs, int position) {
        //顶部
        if (tavs != null && !tavs.isEmpty()) {
            m_tablayout.removeAllTabs();
            for (int i = 0; i < tavs.size(); i++) {
                m_tablayout.addTab(m_tablayout.newTab().setText(tavs.get(i)), i == position);
            }
            setTabLineWidth(R.dimen.x80);
        }

    }

    public void setTabLineWidth(int with) {
        // Takes a dimension resource id and converts it to a pixel offset before applying it.
        TabUtil.tabLineWidthModify(m_tablayout, getResources().getDimensionPixelOffset(with));
    }

    /**
     * 是否是刷新
     *
     * @return
     */
    public boolean isRefresh() {
        return mIsRefresh;
    }

    public void setRefresh(boolean refresh) {
        mIsRefresh = refresh;
    }

    public String getCurrentTabName() {
        return mCurrentTabName;
    }

    /**
     * 显示为空
     */
    @Override
    public void showEmpty() {
        showEmpty(false);
    }

    /**
     * 显示为空带是否需要去掉头布局
     *
     * @param removeTop
     */
    public void showEmpty(boolean removeTop) {
        // Hides the list. The tab/top view is hidden only when removeTop is true; showContent
        // makes it visible again.
        if (m_view_empty != null) {
            m_view_empty.setVisibility(View.VISIBLE);
        }
        if (m_view_top != null) {
            if (removeTop) {
                m_view_top.setVisibility(View.GONE);
            }
        }
        m_view_content.setVisibility(View.GONE);

    }

    /**
     * 显示内容
     */
    public void showContent() {
        if (m_view_empty != null) {
            m_view_empty.setVisibility(View.GONE);
        }
        if (m_view_top != null) {
            m_view_top.setVisibility(View.VISIBLE);
        }
        m_view_content.setVisibility(View.VISIBLE);
    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(int title, String... titles) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setTitle(title, titles);
        }
    }

    /**
     * 是否显示返回键
     *
     * @param isVisibility
     */
    public void setBackVisibility(boolean isVisibility) {
        if (mToolBarWrapper != null) {
            mToolBarWrapper.setBackVisibility(isVisibility);
        }
    }

    @Override
    public void backClickListener(View v) {
        //当标题 被点击的返回
    }

    @Override
    public void leftClickListener(View v) {
        //当标题 被点击的返回
    }

    @Override
    public void rightClickListener(View v) {
        //当标题 被点击的返回
    }

    /**
     * 把 fragment 添入栈
     *
     * @param fragment
     */

    public void commitFragmentAddtoStack(Fragment fragment) {
        FragmentManager mFragmentManager = getChildFragmentManager();
        // Adds the child over the fl_fragment container and pushes it on the back stack so
        // popBackFragment can remove it. commitAllowingStateLoss lets this run after state is
        // saved, at the cost of the transaction not being restored.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.fl_fragment, fragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commitAllowingStateLoss();
        fl_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * 把 fragment 出栈
     *
     * @param fragment
     */
    public void popBackFragment(Fragment fragment) {
        FragmentManager mFragmentManager = getChildFragmentManager();
        // Pops only the top entry and does not use the argument. The container is hidden only when
        // no other entry remains on the stack.
        int count = mFragmentManager.getBackStackEntryCount();
        // popBackStack is asynchronous, so the count is read before it. For example, with 2
        // entries one remains and the container stays visible; with 1 entry the container is
        // hidden.
        mFragmentManager.popBackStack();
        if (count <= 1) {
            fl_fragment.setVisibility(View.GONE);
        }
    }
}
