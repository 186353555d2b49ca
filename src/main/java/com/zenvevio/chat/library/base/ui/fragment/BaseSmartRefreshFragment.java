/*
 * Builds a refreshable list screen from ViewStub slots. onCreateView finds the stubs and the
 * SmartRefreshLayout, wraps the layout so pull-to-refresh and load-more set mIsRefresh before
 * calling onRefreshData or onLoadMoreData, then initLayout inflates each slot whose layout-id hook
 * returns non-zero. onViewCreatedFinish then installs the adapter, shows the content and starts
 * initData and requestData. Results come back through the setData overloads and setDataOnError,
 * which read mIsRefresh to choose between replacing the list, appending to it or showing the empty
 * view. The same class also drives an optional tab row, a toolbar, switching between child
 * fragments and a full-screen cover image.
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

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.model.ToolBarWrapper;
import com.zenvevio.chat.library.base.presenter.IPresenter;
import com.zenvevio.chat.library.base.ui.IBaseRecyclerView;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import com.zenvevio.chat.library.base.ui.IBaseTabLayout;
import com.zenvevio.chat.library.base.ui.IBaseToolBarTitle;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.TabUtil;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新加载的Fragment基类
 */
public abstract class BaseSmartRefreshFragment<P extends IPresenter, T> extends BaseLazyMVPFragment<P> implements IBaseRecyclerView<T>, IBaseSmartRefreshFragment, IBaseTabLayout, IBaseToolBarTitle {

    /**
     * The list found by id rcy_defalut in the content layout. It stays null when contentLayoutId()
     * returns 0 or the layout has no such id. getData, notifyData and setAdapter use it without a
     * null check, so they need a content layout that holds this list.
     */
    protected BaseRecyclerView m_baseRcy;
    private RelativeLayout m_rl_empty;
    private ViewStub m_vs_title, m_vs_top, m_vs_content, m_vs_bottom, m_vs_empty, m_vs_cover;
    private TabLayout m_tablayout;
    private View m_view_content, m_view_empty, m_view_top;
    protected View m_view_title;
    private ImageView m_iv_empty_logo;
    private TextView m_tv_empty_content;
    private BaseRecyclerAdapter<T> mAdapter;
    private ArrayList<String> fragmentNames;
    private SmartRefreshWrapper smartRefreshWrapper;
    protected ToolBarWrapper mToolBarWrapper;
    /**
     * True means the next list result replaces the data, and false means it is appended.
     * Pull-to-refresh, tab selection and empty-view clicks set it to true, and load-more sets it
     * to false.
     */
    protected boolean mIsRefresh = true;
    /**
     * Text of the last selected tab; it stays empty until a tab is selected.
     */
    private String mCurrentTabName = "";
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Host frame for the cover view added by addParentCoverView.
     */
    private FrameLayout fl_fragment;

    protected SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base returns null, nothing below runs, so every view field and
        // smartRefreshWrapper stay null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            m_vs_title = view.findViewById(R.id.vs_title);
            m_vs_top = view.findViewById(R.id.vs_top);
            m_vs_content = view.findViewById(R.id.vs_content);
            m_vs_bottom = view.findViewById(R.id.vs_bottom);
            m_vs_empty = view.findViewById(R.id.vs_empty);
            m_vs_cover = view.findViewById(R.id.vs_cover);
            mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
            // The first callback is pull-to-refresh and the second is load-more. Each one sets
            // mIsRefresh before the subclass fetches, so that setData(List) later knows whether to
            // replace or append. This path passes false to onRefreshData, while onClickEmpty
            // passes true.
            smartRefreshWrapper = new SmartRefreshWrapper(mRefreshLayout, () -> {
                mIsRefresh = true;
                onRefreshData(false);
            }, () -> {
                mIsRefresh = false;
                onLoadMoreData();
            });
            fl_fragment = view.findViewById(R.id.fl_fragment);
            // Must come after the stub lookups above, because initLayout inflates into those
            // stubs.
            initLayout();
        }
        return view;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // Installs initAdapter()'s adapter before requestData, so the first result has an adapter
        // to fill.
        if (m_baseRcy != null) setAdapter(null);
        // Hides the empty view and shows the list. initData runs before requestData, so subclass
        // state is ready before the first request.
        showContent();
        initData();
        requestData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh;
    }


    /**
     * 修改empty数据，加载相应的图片、提示语句
     */
    public void setEmpty(@DrawableRes int drawId, @StringRes int errorStringId, String... error) {
        // A zero drawId keeps the current image. For the text, errorStringId wins over error and
        // only error[0] is read, so with 0 and no varargs the text is unchanged. Example:
        // setEmpty(0, R.string.network_error) in setDataOnError changes only the text.
        if (m_iv_empty_logo != null && drawId != 0) m_iv_empty_logo.setBackgroundResource(drawId);
        if (m_tv_empty_content != null) {
            if (errorStringId != 0) m_tv_empty_content.setText(errorStringId);
            else {
                if (error.length > 0) m_tv_empty_content.setText(error[0]);
            }
        }
    }

    /**
     * 上边TitleToolBar
     *
     * @return
     */
    public int titleLayoutId() {
        return R.layout.base_title_toolbar_line_layout;
    }

    /**
     * 上边TabLayout新布局
     *
     * @return
     */
    public int topLayoutId() {
        return R.layout.base_top_tablayout;
    }

    /**
     * 中间RecyclerView + Empty
     *
     * @return
     */
    public int contentLayoutId() {
        return R.layout.base_refresh_content_rcy;
    }

    /**
     * 没有数据的View
     *
     * @return
     */
    public int emptyLayoutId() {
        return R.layout.base_empty_iv_tv;
    }

    /**
     * 下边的布局
     *
     * @return
     */
    public int bottomLayoutId() {
        // Zero leaves the bottom stub uninflated; a subclass overrides this to add a bottom bar.
        return 0;
    }

    /**
     * 覆盖层的布局
     *
     * @return
     */
    public int coverLayoutId() {
        // Zero leaves the cover stub uninflated.
        return 0;
    }

    /**
     * Each slot is inflated only when its hook returns non-zero and its stub was found. A ViewStub
     * can inflate only once, so this must run once per created view. The content and empty views
     * it sets are what showContent and showEmpty later toggle.
     */
    public void initLayout() {
        if (titleLayoutId() != 0 && m_vs_title != null) {
            m_vs_title.setLayoutResource(titleLayoutId());
            m_view_title = m_vs_title.inflate();
            // Passing this fragment lets the toolbar's left, right and back clicks reach the empty
            // listener methods below.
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
                        // Records the tab text and sets mIsRefresh, so the data loaded for the new
                        // tab replaces the list instead of being appended.
                        mCurrentTabName = tab.getText().toString();
                        mIsRefresh = true;
                        BaseSmartRefreshFragment.this.onTabSelected(tab);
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
            m_baseRcy = m_view_content.findViewById(R.id.rcy_defalut);
            if (m_baseRcy != null) {
                // Both hooks return null unless a subclass overrides them.
                m_baseRcy.setManager(initLayoutManager());
                m_baseRcy.addDecoration(initDecoration());
            }
        }

        if (emptyLayoutId() != 0 && m_vs_empty != null) {
            m_vs_empty.setLayoutResource(emptyLayoutId());
            m_view_empty = m_vs_empty.inflate();
            m_iv_empty_logo = m_view_empty.findViewById(R.id.iv_empty_logo);
            m_tv_empty_content = m_view_empty.findViewById(R.id.tv_empty_content);
            m_rl_empty = m_view_empty.findViewById(R.id.rl_empty);
            if (m_rl_empty != null)
                m_rl_empty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onClickEmpty runs only when CommonUtil.isFastClick() returns true.
                        if (CommonUtil.isFastClick()) {
                            onClickEmpty(v);
                        }
                    }
                });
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

    @Override
    public void refreshComplete() {
        // smartRefreshWrapper is null when onCreateView got no view, and this check makes the call
        // a no-op in that case.
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.onRefreshComplete();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Because a message also stops the refresh animation, the error path in setDataOnError
        // ends a pending refresh or load-more.
        super.showMessage(msg);
        refreshComplete();
    }

    /**
     * 设置是否能加载更多
     *
     * @param enable
     */
    public void setEnableLoadMore(boolean enable) {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.setEnableLoadmore(enable);
        }
    }

    /**
     * 设置是否能刷新
     *
     * @param enable
     */
    public void setEnableRefresh(boolean enable) {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.setEnableRefresh(enable);

        }
    }

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        // A null argument falls back to initAdapter(), which is itself null unless overridden.
        if (adapter == null)
            mAdapter = initAdapter();
        else mAdapter = adapter;
        m_baseRcy.setAdapte(mAdapter);
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return mAdapter;
    }

    @Override
    public void notifyData(List<T> datas) {
        // A null list is not passed on: the current list is cleared in place and the emptied list
        // is sent to notifyData.
        if (datas == null) {
            getData().clear();
            m_baseRcy.notifyData(getData());
        } else m_baseRcy.notifyData(datas);
    }

    public void notifyDataByPosition(T data, int position) {
        m_baseRcy.notifyDataByPosition(data, position);
    }

    public void notifyDataAddAll(List<T> datas) {
        m_baseRcy.notifyDataAddAll(datas);
    }

    @Override
    public List<T> getData() {
        return m_baseRcy.getData();
    }

    /**
     * On refresh, data that fails CommonUtil.checkListNotNull clears the list, shows the empty
     * view and returns true. Otherwise the data replaces the list, the content is shown and the
     * method returns false. On load-more it appends and returns true when items are already shown;
     * with nothing shown it shows the empty view and returns true. Example: a refresh with 3 items
     * gives notifyData and false, and a load-more of 2 onto 10 gives notifyDataAddAll and true.
     */
    @Override
    public boolean setData(List<T> data) {
        if (isRefresh()) {
            if (!CommonUtil.checkListNotNull(data)) {
                getData().clear();
                showEmpty();
                return true;
            } else {
                showContent();
                notifyData(data);
                return false;
            }
        } else {
            if (getData().size() > 0) {
                showContent();
                notifyDataAddAll(data);
                return true;
            } else {
                showEmpty();
                return true;
            }
        }
    }

    @Override
    public void setData(Object data) {
        hideLoading();
        refreshComplete();
        if (data == null) {
            showEmpty();
        }
    }

    @Override
    public void setDataOnError(int what, String msg) {
        showMessage(msg);
        hideLoading();
        if (isRefresh()) {
            showEmpty();
            setEmpty(0, R.string.network_error);
        }
    }

    @Override
    public void addTabs(List<String> data, int selectIndex) {
        // A null or empty list leaves the existing tabs in place. Only the tab at selectIndex is
        // added as selected, which fires the listener set in initLayout.
        if (data != null && !data.isEmpty()) {
            m_tablayout.removeAllTabs();
            for (int i = 0; i < data.size(); i++) {
                m_tablayout.addTab(m_tablayout.newTab().setText(data.get(i)), i == selectIndex);
            }
            setTabLineWidth(R.dimen.x70);
        }
    }

    public void setTabLineWidth(@DimenRes int tabLineWidth) {
        TabUtil.tabLineWidthModify(m_tablayout, getResources().getDimensionPixelOffset(tabLineWidth));
    }

    public void selectTabByIndx(int index) {
        // The index must be in range, because getTabAt returns null otherwise.
        m_tablayout.getTabAt(index).select();
    }

    public TabLayout getTabLayout() {
        return m_tablayout;
    }

    public boolean isRefresh() {
        return mIsRefresh;
    }

    public void setRefresh(boolean refresh) {
        mIsRefresh = refresh;
    }

    public String getCurrentTabName() {
        return mCurrentTabName;
    }

    @Override
    public void showEmpty() {
        showEmpty(false);
    }

    /**
     * With hasTop true the tab row is hidden as well; showContent always shows it again.
     */
    public void showEmpty(boolean hasTop) {
        if (m_view_empty != null) m_view_empty.setVisibility(View.VISIBLE);
        if (m_view_top != null && hasTop) m_view_top.setVisibility(View.GONE);
        m_view_content.setVisibility(View.GONE);
    }

    public void showContent() {
        if (m_view_empty != null) m_view_empty.setVisibility(View.GONE);
        if (m_view_top != null) m_view_top.setVisibility(View.VISIBLE);
        m_view_content.setVisibility(View.VISIBLE);
    }

    /**
     * 切换显示子Fragment，其余已添加的子Fragment隐藏
     *
     * @param fragment
     * @param containerId
     */
    public void commitFragment(Fragment fragment, @IdRes int containerId) {
        // Tags are class simple names, so only one fragment per class is tracked. A later instance
        // of an already added class is not added; the one found by its tag is shown instead, or
        // the argument if that lookup fails. Example: commit A, then B: A is hidden and B added.
        // Commit A again: B is hidden and A shown.
        if (fragment == null)
            return;
        if (fragmentNames == null) {
            fragmentNames = new ArrayList<>(4);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hides each tracked child that is still visible before showing the target; on the first
        // call the list is empty, so the call only adds.
        for (String name : fragmentNames) {
            Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(name);
            if (fragmentByTag != null && !fragmentByTag.isHidden()) {
                transaction.hide(fragmentByTag);
            }
        }
        String tag = fragment.getClass().getSimpleName();
        if (fragmentNames.indexOf(tag) == -1) {
            transaction.add(containerId, fragment, tag);
            fragmentNames.add(tag);
        } else {
            Fragment added = getChildFragmentManager().findFragmentByTag(tag);
            transaction.show(added != null ? added : fragment);
        }
        // commitAllowingStateLoss lets this run after state has been saved, but the change may
        // then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    public ToolBarWrapper getTitleLayout() {
        return mToolBarWrapper;
    }

    public void setTitle(@StringRes int titleId, String... title) {
        if (mToolBarWrapper != null)
            mToolBarWrapper.setTitle(titleId, title);
    }

    public void setRightText(@StringRes int rightId, String... rightText) {
        if (mToolBarWrapper != null)
            mToolBarWrapper.setRightText(rightId, rightText);
    }

    public void setBackVisibility(boolean visibility) {
        if (mToolBarWrapper != null)
            mToolBarWrapper.setBackVisibility(visibility);
    }

    public void setRightVisibility(boolean visibility) {
        if (mToolBarWrapper != null)
            mToolBarWrapper.setRightVisibility(visibility);
    }

    public void setToolBarVisibility(boolean visibility) {
        if (mToolBarWrapper != null)
            mToolBarWrapper.setToolBarVisibility(visibility);
    }

    public void setDivideVisibility(boolean visibility) {
        if (mToolBarWrapper != null)
            mToolBarWrapper.setDivideVisibility(visibility);
    }

    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void leftClickListener(View view) {
    }

    @Override
    public void rightClickListener(View view) {
    }

    @Override
    public void backClickListener(View view) {
    }

    /**
     * Like the pull-to-refresh callback, this sets mIsRefresh, so the next setData(List) replaces
     * the list.
     */
    public void onClickEmpty(View v) {
        mIsRefresh = true;
        onRefreshData(true);
    }

    public void onLoadMoreData() {
    }

    /**
     * Called through setAdapter(null) in onViewCreatedFinish; overriding it is how a subclass
     * gives the list its adapter.
     */
    public BaseRecyclerAdapter<T> initAdapter() {
        return null;
    }

    public RecyclerView.LayoutManager initLayoutManager() {
        return null;
    }

    public RecyclerView.ItemDecoration initDecoration() {
        return null;
    }

    /**
     * A zero drawId does nothing. Otherwise the guide layout is inflated without a parent into
     * fl_fragment, replacing what was there. big_small true puts the image in the full-size view
     * and false in the small centered one. A click on the frame goes to onClickCoverView.
     */
    public void addParentCoverView(@DrawableRes int drawId, boolean big_small) {
        if (drawId == 0) return;
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_fullscreen, null);
        ImageView iv_bigMatch = root.findViewById(R.id.iv_big_match);
        ImageView iv_samllCenter = root.findViewById(R.id.iv_small_center);
        fl_fragment.setVisibility(View.VISIBLE);
        fl_fragment.removeAllViews();
        fl_fragment.addView(root);
        if (big_small)
            iv_bigMatch.setBackgroundResource(drawId);
        else iv_samllCenter.setBackgroundResource(drawId);
        fl_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCoverView(v);
            }
        });
    }

    public void onClickCoverView(View v) {
        // The default click handler just hides the cover frame; an override that keeps this
        // behaviour must call super.
        fl_fragment.setVisibility(View.GONE);
    }
}
