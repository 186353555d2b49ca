/*
 * Shows courseware pages in a BridgeWebView with optional previous and next buttons. onViewCreated
 * looks up the views. onActivityCreated reads the params passed earlier through setParams and
 * decides from linkUrl whether to show navigation. It then builds a ZmlUtils around the view, with
 * a web client that forwards errors and a chrome client driven by load progress, and loads the
 * URL. The page's events arrive through ZmlHandleListener, which records the page count and resets
 * to page zero; button clicks then send showPage messages back. Page numbers are reported to
 * callBack when one is set.
 */
package com.zenvevio.lib.zml;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.listener.SimpleZmlHandleListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ZmlBrowseFragment extends Fragment implements View.OnClickListener {

    private BridgeWebView webZml;
    private ZmlUtils zmlUtils;
    private ZmlParams params;
    private JSONObject object;
    private ProgressBar loadingView;
    private int totalPage;
    private int currentPage = 0;
    private ZmlBrowseCallBack callBack;
    private boolean isShowNav;
    private View mPre;
    private View mNext;
    private String linkUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zml_browse, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast requires the layout's web_zml view to be a BridgeWebView.
        webZml = (BridgeWebView) view.findViewById(R.id.web_zml);
        mPre = view.findViewById(R.id.pre);
        mNext = view.findViewById(R.id.next);
        loadingView = (ProgressBar) view.findViewById(R.id.loadingView);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        object = new JSONObject();
        try {
            object.put("device", Utils.getDevice());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without params or a link URL nothing is loaded and zmlUtils stays null.
        if (params == null){
            return;
        }

        linkUrl = params.getLinkUrl();

        if(TextUtils.isEmpty(linkUrl)){
            return;
        }

        // When linkUrl contains hidePreviewNav=true, both buttons get click listeners and stay
        // visible; any other URL hides both.
        if (linkUrl.contains("hidePreviewNav=true")){
            isShowNav = true;
            mPre.setOnClickListener(this);
            mNext.setOnClickListener(this);
        }else {
            isShowNav = false;
            mPre.setVisibility(View.GONE);
            mNext.setVisibility(View.GONE);
        }

        zmlUtils = new ZmlUtils(webZml, new DefaultWebClient(webZml) {
            @Override
            public void onLoadError() {
                if (callBack != null){
                    callBack.loadZmlError();
                }
            }
        }, getWebChromeClient());
        // Params and the listener are set before loadUrl, so they are in place when the page
        // starts sending events.
        zmlUtils.setParams(params);
        zmlUtils.receiveData(new ZmlHandleListener());
        zmlUtils.loadUrl(linkUrl);

    }

    public void setParams(ZmlParams params) {
        // Both dataUrl and linkUrl must be non-empty, and this must be called before
        // onActivityCreated for anything to load.
        if (params == null || TextUtils.isEmpty(params.getDataUrl()) || TextUtils.isEmpty(params.getLinkUrl())){
            throw new IllegalArgumentException("请传入正确的ZmlParams并且参数必须有dataUrl值和linkUrl值");
        }
        ZmlBrowseFragment.this.params = params;
    }

    @Override
    public void onClick(View v) {
        // currentPage is not clamped; its bounds come only from hiding the buttons. With totalPage
        // 5 and currentPage 3, next gives 4, which equals totalPage - 1, so next is hidden and
        // previous stays visible.
        int id = v.getId();
        if (id == R.id.pre) {
            currentPage--;
            zmlUtils.sendData("showPage",currentPage);
            if (callBack != null){
                callBack.getCurrentPage(currentPage);
            }
        } else if (id == R.id.next) {
            currentPage++;
            zmlUtils.sendData("showPage",currentPage);
            if (callBack != null){
                callBack.getCurrentPage(currentPage);
            }
        }
        if (isShowNav) {
            mPre.setVisibility(currentPage == 0 ? View.GONE : View.VISIBLE);
            mNext.setVisibility(currentPage != totalPage - 1 ? View.VISIBLE : View.GONE);
        }

    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress 100 hides the bar; any lower value shows it and sets its progress.
                if (i == 100) {
                    hideLoading();
                } else {
                    showLoading();
                    if (loadingView != null) {
                        loadingView.setProgress(i);
                    }
                }

                super.onProgressChanged(webView, i);
            }
        };
    }

    public void hideLoading() {
        // Only a VISIBLE bar is hidden, so an INVISIBLE one is left as it is.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webZml != null) {
            // JavaScript is turned off and the view is detached from its parent before destroy();
            // the field is then cleared so later checks see null.
            webZml.stopLoading();
            webZml.getSettings().setJavaScriptEnabled(false);
            webZml.clearHistory();
            ((ViewGroup) webZml.getParent()).removeView(webZml);
            webZml.removeAllViews();
            webZml.destroy();
            webZml = null;
        }
    }

    /**
     * Only getTotalPage and dataReady act; the other events are ignored.
     */
    class ZmlHandleListener extends SimpleZmlHandleListener {
        @Override
        public void getTotalPage(int totalPage) {
            // Stored for onClick, which hides next on the last page.
            ZmlBrowseFragment.this.totalPage = totalPage;
            if (callBack != null){
                callBack.getTotalPage(totalPage);
            }
        }

        @Override
        public void dataReady() {
            // Each data-ready event restarts at page zero: previous is hidden, next is shown, and
            // showPage 0 is sent to the page.
            currentPage = 0;
            if (isShowNav) {
                mPre.setVisibility(View.GONE);
                mNext.setVisibility(View.VISIBLE);
            }
            zmlUtils.sendData("showPage", currentPage);
            if (callBack != null) {
                callBack.getCurrentPage(currentPage);
            }
        }

        @Override
        public void allReady() {
        }

        @Override
        public void customHandle(String data) {
        }

        @Override
        public void getHeightRatio(double heightRatio) {
        }

        @Override
        public void getHistory(String historyAnswer) {
        }

        @Override
        public void questionOperation(JSONObject answerInfo) {
        }

        @Override
        public void scrollDistance(double difference) {
        }
    }
}
