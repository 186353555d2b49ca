/*
 * Sets up a ViewPager screen using the same stub pattern. onCreateView finds the title, top and
 * bottom stubs, wraps vp_default in a ViewPagerWrapper together with this fragment, then
 * initLayout inflates the toolbar, tab row and bottom bar according to their layout-id hooks.
 * onViewCreatedFinish then calls initData and requestData. Tab selection and unselection go to
 * overridable hooks, and the page callback, first index and page count come from the
 * IBaseViewPager methods at the end, which subclasses override.
 */
package com.zenvevio.chat.library.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.base.model.ToolBarWrapper;
import com.zenvevio.chat.library.base.model.ViewPagerWrapper;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.base.ui.IBaseToolBarTitle;
import com.zenvevio.chat.library.base.ui.IBaseViewPager;

/**
 * 带ViewPager的Fragment基类
 */
public abstract class BaseViewPagerFragment<P extends BasePresenter, T> extends BaseLazyMVPFragment<P>
        implements IBaseToolBarTitle, IBaseViewPager<T> {
    private TabLayout m_tablayout;
    private View m_view_top;
    protected View m_view_title;
    private ViewStub m_vs_title, m_vs_top, m_vs_bottom;
    private ViewPagerWrapper viewPagerWrapper;
    private ViewPager vp_default;
    protected ToolBarWrapper mToolBarWrapper;
    private String mCurrentTabName = "";
    private FrameLayout fl_fragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Once the wrapper exists, the view is returned untouched, because its stubs are
            // already inflated and a ViewStub cannot inflate twice.
            if (viewPagerWrapper != null) return view;
            m_vs_title = view.findViewById(R.id.vs_title);
            m_vs_top = view.findViewById(R.id.vs_top);
            m_vs_bottom = view.findViewById(R.id.vs_bottom);
            fl_fragment = view.findViewById(R.id.fl_fragment);
            vp_default = view.findViewById(R.id.vp_default);
            // Pages are managed through the child fragment manager.
            viewPagerWrapper = new ViewPagerWrapper(vp_default, getChildFragmentManager(), this);
            initLayout();
        }
        return view;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        initData();
        requestData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_viewpager;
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
     * 下边的布局
     *
     * @return
     */
    public int bottomLayoutId() {
        return 0;
    }

    /**
     * Unlike the refresh base, the stubs here are not null-checked, so the layout must contain
     * every stub whose hook returns non-zero.
     */
    public void initLayout() {
        if (titleLayoutId() != 0) {
            m_vs_title.setLayoutResource(titleLayoutId());
            m_view_title = m_vs_title.inflate();
            mToolBarWrapper = new ToolBarWrapper(m_view_title, this);
        }

        if (topLayoutId() != 0) {
            m_vs_top.setLayoutResource(topLayoutId());
            m_view_top = m_vs_top.inflate();
            m_tablayout = m_view_top.findViewById(R.id.tabs);
            if (m_tablayout != null) {
                m_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Records the tab text for the selected tab; unselection is also forwarded
                        // to a hook below, which the refresh base does not do.
                        mCurrentTabName = tab.getText().toString();
                        BaseViewPagerFragment.this.onTabSelected(tab);

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        BaseViewPagerFragment.this.onTabUnselected(tab);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            }
        }

        if (bottomLayoutId() != 0) {
            m_vs_bottom.setLayoutResource(bottomLayoutId());
            m_vs_bottom.inflate();
        }

    }

    public void setCurrentItem(int currentItem) {
        // Requires onCreateView to have created the wrapper first.
        viewPagerWrapper.setCurrentItem(currentItem);
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }


    public void setRightText(@StringRes int rightId, String... rightText) {
        if (mToolBarWrapper != null)
            mToolBarWrapper.setRightText(rightId, rightText);
    }

    public void setBackVisibility(boolean visibility) {
        if (mToolBarWrapper != null)
            mToolBarWrapper.setBackVisibility(visibility);
    }

    public void onTabSelected(TabLayout.Tab tab) {
    }

    public void onTabUnselected(TabLayout.Tab tab) {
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

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public int firstIndex() {
        // Default first page index; a subclass overrides it to start on another page.
        return 0;
    }

    @Override
    public int getCount() {
        // Default page count of two; a subclass overrides it to match its own pages.
        return 2;
    }
}
