/*
 * Shows the VIP page in an embedded web view. On view creation it sets the domain, records a
 * "4_vipcenter" event, configures the web view and loads the VIP URL with the user id as a query
 * parameter and the login token as a request header. Each time the fragment becomes visible again
 * it records the event once more and reloads the same URL with the saved header. A progress bar
 * tracks loading and is hidden once progress reaches 95.
 */
package com.zenvevio.chat.apad.usercenter.periodvip.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.usercenter.periodvip.contract.UserVipContract;
import com.zenvevio.chat.apad.usercenter.periodvip.di.component.DaggerUserVipComponent;
import com.zenvevio.chat.apad.usercenter.periodvip.di.module.UserVipModule;
import com.zenvevio.chat.apad.usercenter.periodvip.presenter.UserVipPresenter;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;

import java.util.HashMap;

public class UserVipFragment extends BaseMVPFragment<UserVipPresenter> implements UserVipContract.View{
    @BindView(R.id.vip_webview)
    BridgeWebView vipWebview;
    @BindView(R.id.vip_pb)
    ProgressBar vipPb;
    /**
     * Built in onViewCreatedFinish and reused by onHiddenChanged, so it stays null until the view
     * has been created once.
     */
    private HashMap<String,String> header;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_vip;
    }

    @Override
    protected void injectComponent() {
        DaggerUserVipComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .userVipModule(new UserVipModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        super.onViewCreatedFinish(view, savedInstanceState);
        // Runs before the URL below is read.
        ZmDomainUtil.setDomain();
        AgentHelper.onEvent(getContext(),"4_vipcenter");
        // Settings and clients must be in place before the first loadUrl, or the first page would
        // load without them.
        initWebView();
        header = new HashMap<>();
        // The token travels as a "token" header rather than in the URL; its value is read once
        // here, so a token that changes later is not picked up by reloads.
        header.put("token", HeaderHelper.getToken());
        // For a user id of 42 this requests VIP_GROTH_URL followed by "?userId=42".
        vipWebview.loadUrl(ConstantsNetInterface.VIP_GROTH_URL+"?userId="+UserHelper.getUserId(),header);
    }

    /**
     * Fires on show and hide; only the show case acts, which refreshes the page each time the
     * fragment is brought back.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            AgentHelper.onEvent(getContext(),"4_vipcenter");
            // The view field is null before binding and after unbinding, so the reload is skipped
            // then.
            if(vipWebview != null) {
                // Stops any load still in progress so the fresh request replaces it.
                vipWebview.stopLoading();
                vipWebview.loadUrl(ConstantsNetInterface.VIP_GROTH_URL + "?userId=" + UserHelper.getUserId(),header);
            }
        }
    }
    private void initWebView() {
        WebSettings webSettings = vipWebview.getSettings();
        // The page runs scripts, and the bridge view relies on them.
        webSettings.setJavaScriptEnabled(true);
        // 启用支持JavaScript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        // 开启本地DOM存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Passwords and form input typed into the page are not stored.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // Together with overview mode, this scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        vipWebview.setHorizontalScrollBarEnabled(false);
        vipWebview.setVerticalScrollBarEnabled(false);
        // Progress 80 leaves the bar visible; 95 or more hides it, so the bar can disappear
        // slightly before loading ends.
        vipWebview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.d("onProgressChanged == " + newProgress);
                // The callback can arrive after the views are unbound, when the field is null.
                if (vipPb != null) {
                    vipPb.setVisibility(newProgress >= 95 ? View.GONE : View.VISIBLE);
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Extending the bridge client and calling super in each override keeps the bridge's own
        // URL handling in effect.
        vipWebview.setWebViewClient(new BridgeWebViewClient(vipWebview) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded into this view; any other scheme is passed
                // straight to super.
                if(url.startsWith("http:") || url.startsWith("https:") ) {
                    view.loadUrl(url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Newer Android versions call this request-based variant instead; it extracts the URL
            // string and applies the same rule.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if(url.startsWith("http:") || url.startsWith("https:") ) {
                    view.loadUrl(url);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Refuse pages whose certificate fails validation
                sslErrorHandler.cancel();
            }
        });
    }
}
