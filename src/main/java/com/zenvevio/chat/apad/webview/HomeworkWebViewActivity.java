/*
 * Hosts homework H5 pages in a bridge WebView inside an activity, with a title bar and a load
 * progress bar. Launch extras choose the page: type "page_common" loads page_url unchanged, and
 * any other type loads baseUrl joined with page_url and an access token, keeping a serializable
 * "page_bundle" for the page to fetch. onViewCreated reads the extras, registers the bridge
 * handlers and settings, then sets baseUrl, writes the token cookie and loads the page, in that
 * order. The bridge handlers answer page requests for params, signatures, the token, refresh,
 * closing and tracking, and onDestroy unregisters them and tears the view down.
 */
package com.zenvevio.chat.apad.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.bean.DoExerciseReactRefreshEvent;
import com.zenvevio.chat.apad.bean.H5RefreshEvent;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.ParamsUrlUtils;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.apad.webview.bean.H5HomeWorkRequestParams;
import com.zenvevio.chat.apad.webview.bean.H5HomeworkChapterRequestParams;
import com.zenvevio.chat.apad.webview.bean.H5WrongQuestionRequestParams;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.base.ui.activity.BaseActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.JSONUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.encrypt.RSA;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 作业h5统一容器
 */

public class HomeworkWebViewActivity extends BaseActivity {


    /**
     * These three fields are filled by HomeworkWebViewActivity_ViewBinding from the layout's ids,
     * and unbind sets them back to null, so code that may run late checks them for null.
     */
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    private WebSettings webSettings;
    /**
     * Assigned in onViewCreated only after initWebView, but before setCookie and buildUrl, which
     * both read it; isTrustedPage also compares the loaded page's host against it.
     */
    private String baseUrl;
    private String pageTitle;
    private String pageUrl;
    private String pageType = "";
    /**
     * Holds whatever Serializable arrived as "page_bundle", and is null when the activity is
     * launched through startCommon. Its runtime class decides which refresh event a "refresh"
     * message posts.
     */
    private Object h5RequestParams;

    /**
     * Starts a plain page: page_url is loaded as given and no page_bundle is passed, so
     * "getNativeParams" never gets a reply and "refresh" posts nothing.
     */
    public static void startCommon(Context context, String title, String url) {
        Intent intent = new Intent(context, HomeworkWebViewActivity.class);
        intent.putExtra("page_type", "page_common");
        intent.putExtra("page_title", title);
        intent.putExtra("page_url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_web;
    }

    @Override
    protected void onViewCreated(Bundle viewCreated) {
        initData();
        initWebView();
        baseUrl = BaseApi.STU_PARTNER_URL;
        setCookie();
        // The literal comes first, so a missing page_type extra (null) does not throw and falls
        // through to buildUrl.
        if ("page_common".equals(pageType)) {
            webView.loadUrl(pageUrl);
        } else {
            webView.loadUrl(buildUrl());
        }
    }

    private void initData() {
        pageType = getIntent().getStringExtra("page_type");
        pageTitle = getIntent().getStringExtra("page_title");
        pageUrl = getIntent().getStringExtra("page_url");
        h5RequestParams = getIntent().getSerializableExtra("page_bundle");
        // Without a title the bar is hidden. The page can also hide it later with
        // "closeNavigation", and nothing here shows it again.
        titleBarView.setVisibility(StringUtils.isEmpty(pageTitle) ? View.GONE : View.VISIBLE);
        titleBarView.setTitle(pageTitle);
    }

    private void initWebView() {
        // Decodes each message's type and handles it on the runnable given to PostMainThread.post.
        // Some branches hide the title bar or finish the activity. Unknown types are ignored and
        // get no callback.
        webView.registerHandler("jsToNativeAction", new BridgeHandler() {

            @Override
            public void handler(final String data, final CallBackFunction function) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Gson returns null for empty input, so a blank message is dropped by the
                        // null check below.
                        InteractionBean interaction = new Gson().fromJson(data, InteractionBean.class);
                        if (interaction != null) {
                            if ("getNativeParams".equals(interaction.type)) {
                                //给h5提供参数
                                if (h5RequestParams != null) {
                                    // With no params the callback is never invoked, so the page
                                    // gets no answer at all rather than an empty one.
                                    function.onCallBack(new Gson().toJson(h5RequestParams));
                                }
                            } else if ("refresh".equals(interaction.type)) {
                                //按页面类型发刷新通知
                                if (h5RequestParams instanceof H5HomeworkChapterRequestParams) {
                                    EventBusHelper.post(new H5RefreshEvent("HomeworkChapter"));
                                }else if(h5RequestParams instanceof H5WrongQuestionRequestParams){
                                    EventBusHelper.post(new DoExerciseReactRefreshEvent("HomeworkWrongBook"));
                                }else if(h5RequestParams instanceof H5HomeWorkRequestParams){
                                    EventBusHelper.post(new DoExerciseReactRefreshEvent("Homework"));
                                }
                            } else if ("getSign".equals(interaction.type)) {
                                //把参数加密后传递给h5
                                if (!StringUtils.isEmpty(data) && data.length() > 25) {
                                    String params = data.substring(25);
                                    function.onCallBack(setSign(params));
                                }
                            } else if ("goBack".equals(interaction.type)) {
                                //返回
                                finish();
                            } else if ("getToken".equals(interaction.type)) {
                                //返回给h5token
                                function.onCallBack(isTrustedPage() ? HeaderHelper.getToken() : "");
                            } else if ("closeNavigation".equals(interaction.type)) {
                                //关闭原生back导航条
                                titleBarView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });

        // Sends the type alone when the label is empty or equals "LoginStatus", and sends type
        // plus label otherwise.
        webView.registerHandler("jsToNativeMaiDian", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        InteractionBean bean = new Gson().fromJson(data, InteractionBean.class);
                        if (bean != null) {
                            if (StringUtils.isEmpty(bean.label)) {
                                AgentHelper.onEvent(ZMActivityManager.getInstance().getContext(), bean.type);
                            } else {
                                if ("LoginStatus".equals(bean.label)) {
                                    AgentHelper.onEvent(ZMActivityManager.getInstance().getContext(), bean.type);
                                } else {
                                    AgentHelper.onEvent(ZMActivityManager.getInstance().getContext(), bean.type, bean.label);
                                }
                            }
                        }
                    }
                });
            }
        });

        // Sends the event name alone when params is null or empty, and sends the name plus the
        // params map otherwise.
        webView.registerHandler("jsToNativeNewMaiDian", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        InteractionBean bean = new Gson().fromJson(data, InteractionBean.class);
                        if (bean != null) {
                            if (bean.params == null || bean.params.isEmpty()) {
                                AgentHelper.onEvent(ZMActivityManager.getInstance().getContext(), bean.event);
                            } else {
                                AgentHelper.onEvent(ZMActivityManager.getInstance().getContext(), bean.event, bean.params);
                            }
                        }
                    }
                });
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progress_bar != null) {
                    // Reaching 100 hides the bar; any lower value shows it again, so a new
                    // navigation makes it reappear.
                    if (newProgress == 100) {
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        progress_bar.setVisibility(View.VISIBLE);
                        progress_bar.setProgress(newProgress);
                    }
                }
            }
        });


        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        webSettings.setJavaScriptEnabled(true);

        // The title bar's back button closes the activity at once, while the hardware back key
        // first steps back through the page history in onKeyDown.
        titleBarView.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onclick() {
                finish();
            }
        });
    }

    private void setCookie() {
        // With no stored user info no cookie is written. buildUrl can still add the token to the
        // query string.
        if (UserHelper.getUserInfo() != null) {
            // On versions before Lollipop the sync manager is created here so that
            // getInstance().sync() below has an instance; newer versions use flush instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this);
            }
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            manager.setCookie(baseUrl, "token=" + HeaderHelper.getToken());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                manager.flush();
            }
        }
    }

    /**
     * Returns false while the view or either URL is missing. Otherwise it compares hosts only,
     * ignoring letter case, so scheme, port and path play no part.
     */
    private boolean isTrustedPage() {
        if (webView == null || StringUtils.isEmpty(webView.getUrl()) || StringUtils.isEmpty(baseUrl)) {
            return false;
        }
        String host = Uri.parse(webView.getUrl()).getHost();
        String baseHost = Uri.parse(baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Parses the JSON text into a map, adds the current time in milliseconds as "timestamp",
     * builds a signature from the map and RSA-encodes it. A null result or any exception yields an
     * empty string, so the caller always receives a string.
     */
    public String setSign(String params) {
        String sendTokenStr = "";
        try {
            Map<String, Object> parseKeyAndValueToMap = JSONUtils.parseKeyAndValueToMap(params);
            parseKeyAndValueToMap.put("timestamp", System.currentTimeMillis());
            String signature = ZenveVioRequestParamsUtils.createSign(parseKeyAndValueToMap);
            sendTokenStr = RSA.encode(signature);
            if (sendTokenStr != null) {
                // The pattern also matches empty runs; replaceAll with "" removes every space, tab
                // and line break, so the page receives one unbroken string.
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(sendTokenStr);
                sendTokenStr = m.replaceAll("");
            } else {
                sendTokenStr = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendTokenStr = "";
        }
        return sendTokenStr;
    }

    /**
     * Builds the URL as baseUrl, then pageUrl if set, then "?accessToken=" and the token if there
     * is one, before addCommonParams runs. For base B, page P and token T, that is B + P +
     * "?accessToken=T".
     */
    private String buildUrl() {
        StringBuilder url = new StringBuilder(baseUrl);
        if (!StringUtils.isEmpty(pageUrl)) {
            url.append(pageUrl);
        }
        if (!StringUtils.isEmpty(HeaderHelper.getToken())) {
            url.append("?accessToken=" + HeaderHelper.getToken());
        }
        return ParamsUrlUtils.addCommonParams(url.toString());
    }

    /**
     * 点击原来的返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any, and only then falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The three handler names match those registered in initWebView.
        if (webView != null) {
            webView.unregisterHandler("jsToNativeAction");
            webView.unregisterHandler("jsToNativeMaiDian");
            webView.unregisterHandler("jsToNativeNewMaiDian");
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            // Cleared so onKeyDown and isTrustedPage see a null view after teardown.
            webView = null;
        }
        super.onDestroy();
    }
}
