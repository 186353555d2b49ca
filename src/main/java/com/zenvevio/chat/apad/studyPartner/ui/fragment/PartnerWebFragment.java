/*
 * Shows a partner web page in a bridge web view, using a page URL and student id read from the
 * fragment arguments. initData stores those arguments, sets the static isInitComplete flag and
 * creates the web view wrapper, but it loads nothing itself. A page loads only when setData runs,
 * which the PartenerUrlBean and login-success subscribers call; setData sets the cookie and then
 * loads the URL from buildUrl. That URL carries the student id and the current token as query
 * parameters. An update event reloads the current page instead, and onDestroy clears the
 * arguments, the static flag and the wrapper.
 */
package com.zenvevio.chat.apad.studyPartner.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.bean.LoginSuccessEvent;
import com.zenvevio.chat.apad.bean.UpdatePaternerEvent;
import com.zenvevio.chat.apad.studyPartner.contract.StudyPartnerContract;
import com.zenvevio.chat.apad.studyPartner.di.component.DaggerStudyPartnerComponent;
import com.zenvevio.chat.apad.studyPartner.di.module.StudyPartnerModule;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartenerUrlBean;
import com.zenvevio.chat.apad.studyPartner.model.bean.StudyPartnerFocusListBean;
import com.zenvevio.chat.apad.studyPartner.presenter.StudyPartnerPresenter;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.apad.webview.StuPartnerWebViewWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartFragment;
import com.zenvevio.chat.library.dependence.okhttp.HeaderHelper;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.lib.zml.BridgeWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe 伙伴web
 */

public class PartnerWebFragment extends BaseSmartFragment<StudyPartnerPresenter, StudyPartnerFocusListBean.PartnerFocusBean> implements StudyPartnerContract.View {


    /**
     * Assigned by PartnerWebFragment_ViewBinding from the view with the same id, and set back to
     * null when that binding is unbound.
     */
    @BindView(R.id.mWebView)
    BridgeWebView mWebView;
    /**
     * Filled from the "partner_url" argument; buildUrl appends it as is, and onDestroy resets it
     * to null.
     */
    public String pageUrl;
    /**
     * Filled from the "stu_id" argument with 0 as its default; 0 means no stuIdFocus parameter is
     * added.
     */
    public int stuId;

    private StuPartnerWebViewWrapper webViewWrapper;

    /**
     * Static, so it is shared by every instance: it becomes true in any instance's initData and
     * false in any instance's onDestroy.
     */
    public static boolean isInitComplete;

    @Override
    public int titleLayoutId() {
        return 0;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.layout_one_webview;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible is false while this fragment is hidden, so the event is logged only on a
        // change that leaves both this fragment and its parent showing.
        if (getParentFragment() != null && getParentFragment().isVisible() && isVisible()) {
            onEvent("ST_wo_xxlc");
        }
    }

    @Override
    protected void injectComponent() {
        // Builds a Dagger component from the application component and a module holding this view,
        // then injects this fragment's fields.
        DaggerStudyPartnerComponent.builder().appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .studyPartnerModule(new StudyPartnerModule(this)).build().inject(this);
    }

    @Override
    public void initData() {
        ZmDomainUtil.setDomain();
        //接收参数
        Bundle bundle=getArguments();
        // Without arguments, pageUrl and stuId keep their current values, which are null and 0 on
        // a fresh instance.
        if (bundle !=null){
            pageUrl=bundle.getString("partner_url");
            stuId=bundle.getInt("stu_id",0);
        }

        isInitComplete=true;
        // Only creates the wrapper; the first page load waits for setData.
        setWebView();

        // If ZmDomainUtil did not report success, the root URL is requested from the presenter,
        // and initData does not wait for the result.
        if (!ZmDomainUtil.isGetDomainSuccess) {
            getPresenter().getStuTravelRootUrl();
        }
    }

    @Override
    public void setData(Object o) {
        // Before initData has run there is no wrapper, so the call does nothing.
        if (webViewWrapper != null) {
            // Sets the cookie first, so it is already in place when the URL below is loaded.
            webViewWrapper.setCookie();
            webViewWrapper.loadUrl(buildUrl());

        }
    }

    private void setWebView() {
        // indexUrl rebuilds the URL on each call, so it picks up the token current at that moment;
        // preurl reads the static BaseApi.STU_PARTNER_URL when it is called.
        webViewWrapper = new StuPartnerWebViewWrapper(mWebView, this) {
            @Override
            public String indexUrl() {
                return PartnerWebFragment.this.buildUrl();
            }

            @Override
            public String preurl() {
                return BaseApi.STU_PARTNER_URL;
            }


        };
    }

    /**
     * Builds the query from scratch after pageUrl. For example, pageUrl "p", stuId 7 and token "t"
     * give "p?stuIdFocus=7&accessToken=t". With stuId 0 the result is "p?accessToken=t", and with
     * no token as well it is just "p".
     */
    private String buildUrl() {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(pageUrl)) {
            sb.append(pageUrl);
        }
        if (stuId != 0) {
            sb.append("?stuIdFocus=" + stuId);
            if (!StringUtils.isEmpty(HeaderHelper.getToken())) {
                sb.append("&accessToken=" + HeaderHelper.getToken());
            }

        } else {
            if (!StringUtils.isEmpty(HeaderHelper.getToken())) {
                sb.append("?accessToken=" + HeaderHelper.getToken());
            }
        }
        return sb.toString();
    }


    /**
     * With no thread mode given, EventBus calls this on the posting thread, while the other
     * subscribers here ask for the main thread; the bean's contents are not read.
     */
    @Subscribe()
    public void loadUrl(PartenerUrlBean urlBean) {
        // The root URL request is only started here, and setData below runs at once without
        // waiting for its result.
        if (TextUtils.isEmpty(BaseApi.STU_PARTNER_URL)) {
            getPresenter().getStuTravelRootUrl();
        }

        // setData ignores its argument.
        setData(1);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePaternerEvent(UpdatePaternerEvent event) {
        if (mWebView != null) {
            // Reloads the page already shown and does not rebuild the URL, so changes to the token
            // or stuId are not picked up here.
            mWebView.reload();
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // After a login, the URL is rebuilt so that it carries the new token.
        setData(1);
    }


    @Override
    public void onDestroy() {
        // Clearing the static flag affects every instance, not only this one.
        isInitComplete=false;
        stuId=0;
        pageUrl=null;
        webViewWrapper.onDestory();
        super.onDestroy();

    }
}
