/*
 * Hosts a bridge web view for a URL passed in the launching Intent, with the toolbar title and
 * back label also taken from extras. onViewCreated either loads the page or, when there is no URL,
 * hides the web view and shows the network-state panel. The toolbar back button and the hardware
 * back key both walk the page history first and then call goNext. The web view follows the
 * activity's resume and pause, and onDestroy tears it down and sets the field to null, so every
 * later use checks for null.
 */
package com.zenvevio.chat.apad.webview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.ui.activity.MainActivity;
import com.zenvevio.chat.library.base.model.ToolBarWrapper;
import com.zenvevio.chat.library.base.ui.activity.BaseActivity;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.zml.BridgeWebView;

public class CommonWebviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_netstate)
    ImageView  ivNetstate;
    @BindView(R.id.tv_net_state)
    TextView   tvNetState;
    @BindView(R.id.btn_load_again)
    Button     btnLoadAgain;
    @BindView(R.id.rl_net_state)
    RelativeLayout rlNetState;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar   progressBar;
    private ToolBarWrapper titleWrapper;

    private String titleValue;
    private String urlString;
    private String target;
    /**
     * Set only from the "is_from_splash" extra; it decides whether goNext opens MainActivity.
     */
    private boolean isFromSplash = false;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The toolbar back button mirrors onKeyDown: it goes back in page history while possible
        // and leaves only after that. It does nothing once webView is null.
        titleWrapper = new ToolBarWrapper(findViewById(R.id.toolbar), null) {
            @Override
            public void backClickListener(View view) {
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        goNext();
                    }
                }
            }

        };
        titleWrapper.setBackVisibility(true);
        //设置标题栏
        if (getIntent().hasExtra("str_title_back")) {
            String back_title = getIntent().getStringExtra("str_title_back");
            titleWrapper.setLeftText(0, back_title);
        }

        if (getIntent().hasExtra("web_url")) {
            urlString = getIntent().getStringExtra("web_url");
        }
        if (getIntent().hasExtra("web_title")) {
            titleValue = getIntent().getStringExtra("web_title");
            // An empty or missing title leaves the toolbar title unset here.
            if (!StringUtils.isEmpty(titleValue)) {
                titleWrapper.setTitle(0, titleValue);
            }
        }
        if (getIntent().hasExtra("target")) {
            target = getIntent().getStringExtra("target");
        }
        if (getIntent().hasExtra("is_from_splash")) {
            isFromSplash = getIntent().getBooleanExtra("is_from_splash", false);
        }

        // Without a URL nothing loads and the network-state panel shows instead, and a retry
        // keeps it shown.
        if (StringUtils.isEmpty(urlString)) {
            urlString = "";
            webView.setVisibility(View.GONE);
            rlNetState.setVisibility(View.VISIBLE);
            return;
        }

        Logger.d(CommonWebviewActivity.class.getSimpleName(), "urlString: " + urlString);
        // initWebview must run before loadUrl so that its settings and clients apply to the first
        // load.
        progressBar.setMax(100);
        initWebview();
        webView.loadUrl(urlString);
    }

    /**
     * Reached once the back history is used up. When the activity was launched from splash,
     * MainActivity is started first; otherwise the activity only finishes.
     */
    private void goNext() {
        if (isFromSplash) {
            Intent  intent  = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Turns on JavaScript, a wide viewport with overview mode so pages fit the screen width, and
     * zoom. Debugging of web contents is switched off on KitKat and later, the levels where that
     * static call exists. Setting a WebViewClient keeps link navigation inside this view.
     */
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BridgeWebView.setWebContentsDebuggingEnabled(false);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * The binding class sets the click listeners for both views and routes their clicks here.
     */
    @OnClick({R.id.rl_net_state, R.id.btn_load_again})
    @Override
    public void onClick(View v) {
        // The panel and its retry button act the same: show the web view again and reload
        // urlString. Without a URL the panel stays shown.
        switch (v.getId()) {
            case R.id.rl_net_state:
            case R.id.btn_load_again:
                if (StringUtils.isEmpty(urlString)) {
                    break;
                }
                webView.setVisibility(View.VISIBLE);
                rlNetState.setVisibility(View.GONE);
                webView.loadUrl(urlString);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onDestroy has run destroyWebView the field is null, hence the checks in these
        // callbacks.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void onDestroy() {
        Log.i("CommonWebviewActivity", "onDestroy");
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, even when webView is null and nothing happens; other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    goNext();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The view is detached from its parent first; then loading stops, JavaScript is turned off,
     * and history and child views are cleared before destroy. The field is set to null last, so
     * other methods skip the view and a second call does nothing.
     */
    public void destroyWebView() {
        if (webView != null) {
            ViewParent p = webView.getParent();
            if (p != null) {
                ((ViewGroup) p).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            webView = null;
        }
    }

}
