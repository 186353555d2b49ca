/*
 * Configures a bridge WebView for the study-partner H5 page through the BaseWebViewWrapper hooks:
 * the base URL, settings, a token cookie and the bridge handlers. The page's messages become
 * app-wide events: closing the page, refreshing the index after a punch card and asking for login.
 * They also cover handing back the token and sending tracking events. onDestory unregisters both
 * handlers before the base teardown runs.
 */
package com.zenvevio.chat.apad.webview;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.bean.RequestLoginEvent;
import com.zenvevio.chat.apad.bean.UpdateIndexEvent;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartnerMainPageEvent;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.chat.library.base.ui.IBaseSmartRefreshFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

/**
 * 学习伙伴
 */

public class StuPartnerWebViewWrapper extends BaseWebViewWrapper<BridgeWebView> {

    public StuPartnerWebViewWrapper(BridgeWebView webView, IBaseSmartRefreshFragment fragment) {
        super(webView, fragment);
    }

    /**
     * The base address used by setCookie_big_21 to scope the token cookie.
     */
    @Override
    public String preurl() {
        return BaseApi.STU_PARTNER_URL;
    }

    @Override
    public void initWebSetting(WebSettings webSettings) {
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //支持http和https混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void setCookie_big_21(UserInfoSp mUserInfoSp) {
        Logger.d("setCookie_big_21");
        // Writes the cookie only for a logged-in user. Unlike the activity's setCookie, it does
        // not call flush or sync here.
        if (UserHelper.isLogin()) {
            Logger.d("setCookie_big_21_yes");
            CookieManager manager = CookieManager.getInstance();
            manager.setCookie(preurl(), "token=" + HeaderHelper.getToken());
        }
    }

    @Override
    public void initWebView() {
        //处理h5调用的原生动作
        mWebView.registerHandler("jsToNativeAction", new BridgeHandler() {

            @Override
            public void handler(final String data, final CallBackFunction function) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        InteractionBean interaction = new Gson().fromJson(data, InteractionBean.class);
                        if (interaction != null) {
                            // Closing is handled by posting a PartnerMainPageEvent rather than
                            // finishing anything here.
                            if ("goBack".equals(interaction.type)) {
                                EventBusHelper.post(new PartnerMainPageEvent(null,0,false));
                            } else if ("getToken".equals(interaction.type)) {
                                // A logged-out user gets an empty string, so this callback always
                                // answers the page.
                                if (UserHelper.isLogin()) {
                                    function.onCallBack(HeaderHelper.getToken());
                                } else {
                                    function.onCallBack("");
                                }
                            } else if ("punchCard".equals(interaction.type)) {
                                EventBusHelper.post(new UpdateIndexEvent());
                            } else if ("pushLogin".equals(interaction.type)) {
                                // Only asks for login while logged out; a repeat request from a
                                // logged-in user does nothing.
                                if (!UserHelper.isLogin()) {
                                    EventBusHelper.post(new RequestLoginEvent());
                                }
                            }
                        }
                    }
                });
            }
        });
        mWebView.registerHandler("jsToNativeMaiDian", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The TypeToken yields the same InteractionBean as passing the class. A
                        // null bean from empty input is skipped.
                        InteractionBean bean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {

                        }.getType());
                        if (null!= bean) {
                            // Sends the type alone when the label is empty or equals
                            // "LoginStatus", and sends type plus label otherwise.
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
    }

    @Override
    public void onDestory() {
        if (mWebView != null) {
            // These are the two names registered in initWebView; super.onDestory runs after them.
            mWebView.unregisterHandler("jsToNativeAction");
            mWebView.unregisterHandler("jsToNativeMaiDian");
        }
        super.onDestory();
    }
}
