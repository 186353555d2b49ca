/*
 * Shows a two-panel sliding side screen: a list of news topics filtered by subject tabs, and a web
 * view that shows one topic's detail page. onViewCreated reads the launch extras and builds the
 * refresh wrapper, drag layout, list and web view. initData then either shows the list (fetched,
 * or parsed from preloaded JSON) or goes straight to the detail page. Presenter callbacks fill the
 * list, and a tapped item loads its URL in the web view as the second panel slides in. The drag
 * layout's close callback finishes the activity once no panel is left open, and web-page bridge
 * messages start an invitation flow that ends in the form and success dialogs.
 */
package com.zenvevio.chat.apad.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.bean.IndexRegisterSuccessEvent;
import com.zenvevio.chat.apad.bean.RequestLoginEvent;
import com.zenvevio.chat.apad.home.contract.HomeNewsSideContract;
import com.zenvevio.chat.apad.home.di.component.DaggerHomeNewsSideComponent;
import com.zenvevio.chat.apad.home.di.module.HomeNewsSideModule;
import com.zenvevio.chat.apad.home.model.bean.AppointmentBean;
import com.zenvevio.chat.apad.home.model.bean.InviteBean;
import com.zenvevio.chat.apad.home.model.bean.TopicsListBean;
import com.zenvevio.chat.apad.home.presenter.HomeNewsSidePresenter;
import com.zenvevio.chat.apad.home.ui.adapter.HomeNewsSideAdapter;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.ParamsUrlUtils;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionNewDialog;
import com.zenvevio.chat.apad.widgets.dialog.FreeAuditionSuccessDialog;
import com.zenvevio.chat.apad.widgets.sideDragLayout.DragLayout;
import com.zenvevio.chat.apad.widgets.sideDragLayout.SideRecyclerView;
import com.zenvevio.chat.apad.widgets.sideDragLayout.SubViewLayout;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.HorizontalDividerItemDecoration;
import com.zenvevio.lib.base.utils.GsonUtil;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.base.utils.ScreenUtils;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.WorkWebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements the contract's View, so the presenter reports results back through getTopicsSuccess,
 * getTopicsSuccessMore, indexInviteSuccess, indexRegisterSuccess and showError.
 */
public class HomeNewsSideActivity extends BaseMVPActivity<HomeNewsSidePresenter> implements HomeNewsSideContract.View {

    @BindView(R.id.bg_home_side)
    View bgHomeSide;
    @BindView(R.id.first_left_view)
    SubViewLayout firstLeftView;
    @BindView(R.id.tl_pager_tabs)
    MagicIndicator tlPagerTabs;
    @BindView(R.id.rv_side_view_first)
    SideRecyclerView rvSideViewFirst;
    @BindView(R.id.tv_news_side_title)
    TextView tvNewsSideTitle;
    @BindView(R.id.iv_news_side_back_second)
    ImageView ivNewsSideBackSecond;
    @BindView(R.id.ll_news_webview_contain)
    LinearLayout llNewsWebviewContain;
    @BindView(R.id.second_right_view)
    SubViewLayout secondRightView;
    @BindView(R.id.drag_layout)
    DragLayout dragLayout;
    @BindView(R.id.vs_home_side_tip)
    ViewStub vsHomeSideTip;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in code by initWebview rather than bound from the layout, and set to null in
     * onDestroy, which is why the lifecycle methods check it for null.
     */
    private WorkWebView webview;
    private SmartRefreshWrapper smartRefreshWrapper;
    /**
     * Holds every delayed timer started here, so onDestroy can cancel pending page loads and panel
     * openings in one call.
     */
    private CompositeDisposable disposables;
    private HomeNewsSideAdapter newsRecyclerAdapter;
    /**
     * The pending delayed page load; openDetail disposes it before scheduling a new one, so only
     * the most recently requested URL is loaded.
     */
    private Disposable timeSubscription;
    private Disposable timeSubscriptionSub;
    private Disposable timeSubscriptionMain;
    private FreeAuditionNewDialog freeAuditionDialog;
    private FreeAuditionSuccessDialog freeAuditionSuccessDialog;

    //默认学科ID
    private int mSid = 0;
    /**
     * Index of the selected tab, starting at the first tab; the tab click handler compares against
     * it to ignore taps on the tab already selected.
     */
    private int tabSelecterPos = 0;

    //默认展开页面 0 首页，1 webview页
    private int defaultOpenView = 0;
    /**
     * This list instance is handed to the adapter in initRecyclerView.
     */
    private List<TopicsListBean.TopicListBean> mTopicList = new ArrayList<>();

    private String webUrl;
    private String webTitle;
    /**
     * Optional first page of topics passed as JSON at launch; when it parses, initData shows it
     * instead of fetching.
     */
    private String dataJsonStr;
    private TopicsListBean dataBean;
    /**
     * handlerData runs on every fetch, refresh and tab switch, so this flag keeps the tab bar from
     * being rebuilt, which would reset the selection.
     */
    private boolean isInitTab = false;

    @Override
    protected void injectComponent() {
        // Injection binds the presenter to this view; getPresenter() is only usable after this has
        // run.
        DaggerHomeNewsSideComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .homeNewsSideModule(new HomeNewsSideModule(this))
                .build()
                .inject(this);
    }

    /**
     * Does nothing when the caller is null. The extra keys here must match the ones onViewCreated
     * reads; a defaultOpenView of 0 opens the list, any other value opens webUrl directly.
     */
    public static void startActivity(Activity thisActivity, String webUrl, String title, int defaultOpenView) {
        if (thisActivity == null) {
            return;
        }
        Intent intent = new Intent(thisActivity, HomeNewsSideActivity.class);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("web_title", title);
        intent.putExtra("defaultOpenView", defaultOpenView);
        thisActivity.startActivity(intent);
        thisActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Same as the other launcher, but also passes a JSON-encoded first page so the list can show
     * without a network round trip.
     */
    public static void startActivity(Activity thisActivity, String webUrl, String title, int defaultOpenView, String dataJsonStr) {
        if (thisActivity == null) {
            return;
        }
        Intent intent = new Intent(thisActivity, HomeNewsSideActivity.class);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("web_title", title);
        intent.putExtra("defaultOpenView", defaultOpenView);
        intent.putExtra("dataJsonStr", dataJsonStr);
        thisActivity.startActivity(intent);
        thisActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // A blank or missing extra leaves dataBean null, which makes initData fetch the topics
        // instead.
        dataJsonStr = getIntent().getStringExtra("dataJsonStr");
        if (!StringUtils.isBlank(dataJsonStr)) {
            dataBean = GsonUtil.toBean(dataJsonStr, TopicsListBean.class);
        }
        // The launch URL gets the common request parameters before it is loaded; item URLs built
        // later get the same treatment.
        webUrl = ParamsUrlUtils.addCommonParams(getIntent().getStringExtra("web_url"));
        webTitle = getIntent().getStringExtra("web_title");
        defaultOpenView = getIntent().getIntExtra("defaultOpenView", 0);
        if (!StringUtils.isBlank(webTitle)) {
            tvNewsSideTitle.setText(webTitle);
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Order matters: initData needs the adapter from initRecyclerView and the web view from
        // initWebview, and the refresh wrapper must exist before any fetch completes and calls
        // refreshComplete.
        initRefresh();
        initDragLayout();
        initRecyclerView();
        // The WebChromeClient reports progress on a 0 to 100 scale, so the bar's maximum matches
        // it.
        progressBar.setMax(100);
        initWebview();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onDestroy nulls the web view, so a late lifecycle call must not reach it.
        if (webview == null) {
            return;
        }
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview == null) {
            return;
        }
        webview.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_news_side;
    }

    private void initData() {
        // 0 means start on the topic list; any other value means start on the detail page for the
        // launch URL.
        if (defaultOpenView == 0) {
            if (StringUtils.isBlank(dataJsonStr) || dataBean == null) {
                getPresenter().getTopics(mSid);
            } else {
                // The preloaded data takes the place of the first fetch, so the presenter is given
                // page number 2 before that data is displayed.
                getPresenter().setPageNo(2);
                handlerData(dataBean);
            }
        } else {
            if (webview != null) {
                openDetail(webUrl);
            } else {
                // With no web view the detail page cannot be shown, so the activity closes rather
                // than showing an empty panel.
                finish();
            }
        }
    }

    private void initRefresh() {
        // Pull-to-refresh reloads the first page and load-more fetches the next one. Both lambdas
        // read mSid when they run, so after a tab switch they use the new subject.
        smartRefreshWrapper = new SmartRefreshWrapper(refreshLayout,
                () -> getPresenter().getTopics(mSid),
                () -> getPresenter().getTopicsMore(mSid));
    }

    private void initDragLayout() {
        dragLayout.setDragListener(new DragLayout.DragListener() {

            @Override
            public void open(View v, boolean isMainView) {
                // The dimmed background appears as soon as either panel opens; tapping it finishes
                // the activity through onClick.
                if (bgHomeSide != null) {
                    bgHomeSide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void close(View v, boolean isMainView) {
                Logger.d("DragLayout close=" + v.toString() + ",isMainView = " + isMainView);
                // When the detail panel closes, the web view is paused, stopped and reloaded so
                // the closed page does not keep running behind the list.
                if (!isMainView) {
                    if (webview != null) {
                        webview.onPause();
                        webview.stopLoading();
                        webview.reload();
                    }
                }
                // Finishes when nothing remains open. For example, after launching with
                // defaultOpenView 1 only the detail panel was opened, so closing it gives
                // !isMainOpen and !isMainView, and the activity ends. Closing the detail panel
                // while the list is still open keeps the activity.
                if (dragLayout == null
                        || (!dragLayout.isMainOpen() && !isMainView) || (isMainView && !dragLayout.isSubOpen())) {
                    finish();
                }
            }
        });
    }

    private void showFirstTip() {
        SPUtils spUtils = SPUtils.getSpUtils();
        // Defaults to true, so the tip shows until the user taps it once and false is stored.
        boolean isShowTips = spUtils.getBoolean("first_see_news", true);
        // A ViewStub loses its parent once inflated, and inflating it again throws, so the parent
        // check limits inflation to the first call in this activity.
        if (isShowTips && vsHomeSideTip.getParent() != null) {
            vsHomeSideTip.inflate();
            FrameLayout fl_news_tips = findViewById(R.id.fl_news_tips);
            fl_news_tips.setOnClickListener(v -> {
                SPUtils.getSpUtils().put("first_see_news", false);
                fl_news_tips.setVisibility(View.GONE);
                vsHomeSideTip.setVisibility(View.GONE);
            });
        }
    }

    private void initRecyclerView() {
        rvSideViewFirst.setLayoutManager(new LinearLayoutManager(this));
        // Adds the divider only when none is present, so a repeated call does not stack a second
        // decoration.
        if (rvSideViewFirst.getItemDecorationCount() == 0) {
            HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                    .color(getResources().getColor(R.color.color_F4F5F7))
                    .size(getResources().getDimensionPixelOffset(R.dimen.x1))
                    .build();
            rvSideViewFirst.addItemDecoration(horizontalDividerItemDecoration);
        }
        // On a tap, the analytics event is recorded and the web view is resumed, since closing the
        // detail panel had paused it. The detail URL is then built from the topic id with the
        // common parameters added.
        newsRecyclerAdapter = new HomeNewsSideAdapter(this, mTopicList, new HomeNewsSideAdapter.OnItemClickListener() {
            @Override
            public void onclick(int topicId) {
                Logger.d("newsRecyclerAdapter == onclick");
                AgentHelper.onEvent(HomeNewsSideActivity.this, "1_kwtz_xq");
                if (webview != null) {
                    webview.onResume();
                }
                openDetail(ParamsUrlUtils.addCommonParams(buildUrl(topicId)));
            }
        });
        rvSideViewFirst.setAdapter(newsRecyclerAdapter);
    }

    /*
     * 配置webview信息
     */
    private void initWebview() {
        webview = new WorkWebView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(layoutParams);
        webview.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        WebSettings webSettings = webview.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        //自适应页面大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //添加多个窗口
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        //设置是否启动本地缓存
        webSettings.setDomStorageEnabled(true);
        //支持JS功能
        webSettings.setJavaScriptEnabled(true);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        //启动文件访问
        webSettings.setAllowFileAccess(true);
        //不支持缩放
        webSettings.setSupportZoom(false);
        //缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //无网络缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);

        // Progress reporting is only attached on API level 14 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (progressBar != null) {
                        // Below 100 the bar shows the current value. At 100 it is hidden and reset
                        // to 0, so the next page load starts from an empty bar.
                        if (newProgress < 100) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            progressBar.setProgress(0);
                        }
                    }
                }
            });
        }
        // The page sends JSON that is parsed into InteractionBean. Type "goM" finishes the
        // activity and posts a login request when the user is logged out, and otherwise requests
        // an invitation. Type "goBack" requests an invitation regardless of login. Any other type,
        // or unparsable data, is ignored.
        webview.registerHandler("jsToNativeAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The handler's work is posted to the main thread because it can finish the
                // activity and show dialogs.
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        InteractionBean interactionBean = new Gson().fromJson(data, InteractionBean.class);
                        if (interactionBean != null) {
                            if ("goM".equals(interactionBean.type)) {
                                //邀约
                                if (!UserHelper.isLogin()) {
                                    finish();
                                    EventBusHelper.post(new RequestLoginEvent());
                                } else {
                                    getPresenter().indexInvite();
                                }
                            } else if ("goBack".equals(interactionBean.type)) {
                                //返回，触发约课
                                getPresenter().indexInvite();
                            }
                        }
                    }
                });
            }
        });
        if (llNewsWebviewContain != null) {
            // The web view only appears on screen once it is added to the detail container.
            llNewsWebviewContain.addView(webview);
        }
    }

    //拼接URL
    private String buildUrl(int topicId) {
        // Joins the partner base URL, the fixed "informationDetail" path and, for a nonzero id, a
        // tid query. For example, id 42 gives the base followed by informationDetail?tid=42, while
        // id 0 gives no query at all.
        StringBuilder sb = new StringBuilder();
        sb.append(BaseApi.STU_PARTNER_URL);
        sb.append("informationDetail");
        if (topicId != 0) {
            sb.append("?tid=").append(topicId);
        }
        Logger.d("新闻 url:" + sb.toString());
        return sb.toString();
    }

    private void handlerData(TopicsListBean topicsListBean) {
        // Each result replaces the whole list, so a refresh or tab switch never appends to old
        // items.
        List<TopicsListBean.TopicListBean> topicList = topicsListBean.getTopicList();
        List<TopicsListBean.TopicTabBean> topicTabList = topicsListBean.getTopicTab();
        if (!isInitTab) {
            initTab(topicTabList);
        }
        newsRecyclerAdapter.replaceDatas(topicList);
        // Opening the list panel does nothing when it is already open, so repeated refreshes do
        // not replay the slide.
        openMainView();
    }

    private void openDetail(String url) {
        if (webview != null) {
            // Stops any page still loading, cancels an earlier pending load, then loads the new
            // URL after 500 ms. openSubView starts sliding the panel in after 300 ms, so the panel
            // begins to move before the new page starts loading.
            webview.stopLoading();
            if (timeSubscription != null) {
                timeSubscription.dispose();
            }
            timeSubscription = Observable
                    .timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> webview.loadUrl(url));
            // Tracking the timer lets onDestroy cancel a load that has not yet fired.
            disposables.add(timeSubscription);
        }
        openSubView();
    }

    private void initTab(final List<TopicsListBean.TopicTabBean> topicTabList) {
        // With no tabs the bar stays unbuilt and isInitTab stays false, so the next handlerData
        // call tries again.
        if (topicTabList == null || topicTabList.size() <= 0) {
            return;
        }
        final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topicTabList == null ? 0 : topicTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(topicTabList.get(index).getName());
                // getDimension returns pixels, while setTextSize expects sp, so the size is
                // converted first.
                simplePagerTitleView.setTextSize(ScreenUtils.px2sp(HomeNewsSideActivity.this, getResources().getDimension(R.dimen.x22)));
                simplePagerTitleView.setInputType(InputType.TYPE_CLASS_TEXT);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved before the reselect check, so tapping the current
                        // tab still updates its visual state but triggers no fetch.
                        mFragmentContainerHelper.handlePageSelected(index);
                        if (index == tabSelecterPos) {
                            return;
                        }
                        tabSelecterPos = index;
                        // mSid is updated before fetching so that later pull-to-refresh and
                        // load-more use the new subject too.
                        mSid = topicTabList.get(tabSelecterPos).getSid();
                        getPresenter().getTopics(topicTabList.get(tabSelecterPos).getSid());
                        AgentHelper.onEvent(HomeNewsSideActivity.this, "1_zixuntab");
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line the fixed 30 dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_EF4C4F));
                return indicator;
            }
        });
        tlPagerTabs.setNavigator(commonNavigator);
        // The helper drives the indicator's selection directly; no pager is attached.
        mFragmentContainerHelper.attachMagicIndicator(tlPagerTabs);
        isInitTab = true;
        // The first fetch used mSid 0. From here on mSid comes from the selected tab, which is the
        // first tab at start-up, so refreshes follow the visible tab.
        mSid = topicTabList.get(tabSelecterPos).getSid();
    }

    @Override
    public void getTopicsSuccess(TopicsListBean topicsListBean) {
        // Stops the refresh animation before replacing the list, so a pull-to-refresh ends even
        // though the panel may already be open.
        refreshComplete();
        handlerData(topicsListBean);
    }

    private void refreshComplete() {
        if (smartRefreshWrapper != null) {
            smartRefreshWrapper.onRefreshComplete();
        }
    }

    @Override
    public void getTopicsSuccessMore(TopicsListBean topicsListBean) {
        refreshComplete();
        // Load-more appends to the list instead of replacing it, and the panel state is left as it
        // is.
        List<TopicsListBean.TopicListBean> topicList = topicsListBean.getTopicList();
        newsRecyclerAdapter.addDatas(topicList);
    }


    private void openMainView() {
        // Waits 300 ms before opening, and skips the opening when the list panel is already open.
        // The first-run tip is checked each time the panel actually opens.
        timeSubscriptionMain = Observable
                .timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (dragLayout != null && !dragLayout.isMainOpen()) {
                        showFirstTip();
                        dragLayout.openFirstView();
                    }
                });
        disposables.add(timeSubscriptionMain);
    }

    private void openSubView() {
        // Mirrors openMainView for the detail panel; openDetail relies on it to slide the page in.
        timeSubscriptionSub = Observable
                .timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (dragLayout != null && !dragLayout.isSubOpen()) {
                        showFirstTip();
                        dragLayout.openSecondView();
                    }
                });
        disposables.add(timeSubscriptionSub);
    }

    @OnClick({R.id.bg_home_side, R.id.iv_news_side_back_second})
    public void onClick(View view) {
        // A tap on the background closes the whole screen. The back arrow only closes the detail
        // panel, and the drag listener then decides whether the activity also finishes.
        switch (view.getId()) {
            case R.id.bg_home_side:
                finish();
                break;

            case R.id.iv_news_side_back_second:
                if (dragLayout != null && dragLayout.isSubOpen()) {
                    dragLayout.closeSubViewByBack();
                }
                break;

            default:
                break;
        }
    }

    private void showFreeAuditionDialog(InviteBean bean) {
        // Touching outside does not close the form. Submitting it passes the four form values to
        // the presenter's registration request, and a successful registration dismisses the form
        // in indexRegisterSuccess.
        freeAuditionDialog = new FreeAuditionNewDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setInviteBean(bean)
                .setOnAppointClickListener(new FreeAuditionNewDialog.OnAppointClickListener() {
                    @Override
                    public void onClick(FreeAuditionNewDialog dialog, String userName, String mobile, String grade, String weakSubject) {
                        getPresenter().indexRegister(userName, mobile, grade, weakSubject);
                    }
                })
                .build();
        freeAuditionDialog.show();
    }

    private void showFreeAuditionSuccessDialog() {

        // Shown after a successful registration; it only closes through its acknowledge button
        // because outside touches are ignored.
        freeAuditionSuccessDialog = new FreeAuditionSuccessDialog.Builder(this)
                .setTheme(R.style.DialogTheme)
                .setCanceledOnTouchOutside(false)
                .setOnKnowClickListener(new FreeAuditionSuccessDialog.OnKnowClickListener() {
                    @Override
                    public void onClick(FreeAuditionSuccessDialog dialog) {
                        freeAuditionSuccessDialog.dismiss();
                    }
                }).build();
        freeAuditionSuccessDialog.show();
    }

    @Override
    public void showError() {
        // Any presenter error closes the activity instead of showing an error state.
        finish();
    }

    @Override
    public void indexInviteSuccess(InviteBean data) {
        showFreeAuditionDialog(data);
    }

    @Override
    public void indexRegisterSuccess(AppointmentBean data) {
        // The form may already be gone, so it is only dismissed while showing, before the success
        // event is posted and the confirmation dialog opens.
        if (freeAuditionDialog != null && freeAuditionDialog.isShowing()) {
            freeAuditionDialog.dismiss();
        }
        AgentHelper.onEvent(this, "1_yuyuechenggong", "首页");
        EventBusHelper.post(new IndexRegisterSuccessEvent());
        showFreeAuditionSuccessDialog();
    }


    @Override
    public void finish() {
        // Every path that closes the screen, including the drag listener and the bridge handler,
        // goes through here and gets the fade transition.
        super.finish();
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The base class hides the loading indicator; the refresh spinners are stopped here as
        // well so a failed fetch does not leave them running.
        refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the container disposes every pending timer, so no delayed load or panel opening
        // runs after destruction.
        if (disposables != null) {
            disposables.clear();
        }
        if (webview != null) {
            // The web view is stopped, cleared and destroyed, then set to null so that onResume,
            // onPause and the other checks skip it.
            webview.removeAllViews();
            webview.stopLoading();
            webview.clearHistory();
            webview.destroy();
            webview = null;
        }
        if (llNewsWebviewContain != null) {
            // Detaches the destroyed web view from its container.
            llNewsWebviewContain.removeAllViews();
        }
    }
}
