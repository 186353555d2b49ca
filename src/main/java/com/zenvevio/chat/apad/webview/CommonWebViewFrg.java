/*
 * Shows a titled page in a bridge web view inside a fragment. newInstaanst puts the URL and title
 * into the arguments bundle, and initData reads them back, hides the toolbar and wraps mWebView so
 * that bridge messages from the page are parsed as JSON. A "goBack" message posts
 * FinishSettingEvent(false), while both back buttons post FinishSettingEvent(true), so subscribers
 * to that event decide how the screen closes. A chrome client drives progress_bar from the page's
 * load progress.
 */
package com.zenvevio.chat.apad.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.usercenter.setting.model.bean.FinishSettingEvent;
import com.zenvevio.chat.apad.widgets.TitleBarView;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

public class CommonWebViewFrg extends BaseSmartFragment {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.webview)
    BridgeWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar  progress_bar;
    private String url;
    private String title;

    /**
     * The keys "url" and "title" must match the ones read in initData; null values are stored as
     * given.
     */
    public static CommonWebViewFrg newInstaanst(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        CommonWebViewFrg frg = new CommonWebViewFrg();
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected void injectComponent() {

    }

    @Override
    public void initData() {
        Bundle extra = getArguments();
        // Without arguments, url and title stay null, so the title bar gets a null title and
        // indexUrl returns null.
        if (extra != null) {
            url = extra.getString("url");
            title = extra.getString("title");
        }
        titleBarView.setTitle(title);
        getTitleLayout().setToolBarVisibility(false);
        // The wrapper is not kept in a field; its overrides supply the start URL, an empty preurl
        // and the message handler.
        new BridgeWebViewWrapper(mWebView, this) {
            @Override
            public String indexUrl() {
                return url;
            }

            @Override
            public String preurl() {
                return "";
            }

            @Override
            protected void bridgeHandler(String data, CallBackFunction function) {
                super.bridgeHandler(data, function);
                // Gson returns null for null or empty input, which the check below handles;
                // malformed JSON throws instead of reaching it.
                InteractionBean interactionBean = new Gson().fromJson(data, InteractionBean.class);
                if (null == interactionBean) {
                    return;
                }
                // Putting the constant first keeps a null type from throwing; any other type is
                // ignored after the base handler has run.
                if ("goBack".equals(interactionBean.type)) {
                    EventBusHelper.post(new FinishSettingEvent(false));
                } else if ("closeNavigation".equals(interactionBean.type)) {
                    getTitleLayout().setToolBarVisibility(false);
                }
            }
        };

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progress_bar != null) {
                    // At 100 the bar is hidden; any lower value shows it again, so a new load
                    // brings it back. The null check covers callbacks that arrive after the
                    // binding has cleared the field.
                    if (newProgress == 100) {
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        progress_bar.setVisibility(View.VISIBLE);
                        progress_bar.setProgress(newProgress);
                    }
                }
            }
        });
        titleBarView.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onclick() {
                EventBusHelper.post(new FinishSettingEvent(true));
            }
        });
    }

    /**
     * Runs the base class handling first, then posts the same event as the title bar's back
     * button.
     */
    @Override
    public void backClickListener(View view) {
        super.backClickListener(view);
        EventBusHelper.post(new FinishSettingEvent(true));
    }

    @Override
    public int contentLayoutId() {
        return R.layout.fragment_common_web;
    }
}
