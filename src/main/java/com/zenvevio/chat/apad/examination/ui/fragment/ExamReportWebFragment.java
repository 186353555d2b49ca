/*
 * Shows an exam report as a web page in a BridgeWebView and links the page back to native screens.
 * initData reads the token, exam id and exam type from the arguments and builds the wrapper, whose
 * start address is REPORT_URL followed by the token and two query parameters. The page talks back
 * in two ways: typed JSON messages through bridgeHandler, and direct calls on JsInteration. Cookie
 * sync runs only while the fragment is resumed.
 */
package com.zenvevio.chat.apad.examination.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.examination.presenter.ExamListFrgPresenter;
import com.zenvevio.chat.apad.examination.ui.ExamActivity;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkUpdateEvent;
import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.QuestionBean;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.apad.webview.BridgeWebViewWrapper;
import com.zenvevio.chat.apad.widgets.dialog.HomeworkEditPicDialog;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

/**
 * 测评报告目录列表
 */

public class ExamReportWebFragment extends BaseSmartFragment<ExamListFrgPresenter, QuestionBean>
        implements HomeWorkListActivityContract.View {
    @BindView(R.id.web_view)
    BridgeWebView mWebView;

    private BridgeWebViewWrapper webViewWrapper;
    private String token;
    private int examId;
    private int examType;

    @Override
    public void initData() {
        // The domain is set before the wrapper is built, so the report address uses it.
        ZmDomainUtil.setDomain();
        AgentHelper.onEvent(getActivity(), "3_testreport","测评列表");
        setBackVisibility(true);
        setTitle(R.string.test_report);
        // Missing exam_id or exam_type arguments read as 0.
        token = getArguments().getString("accessToken", "");
        examId = getArguments().getInt("exam_id");
        examType = getArguments().getInt("exam_type");

        setWebView();
    }

    private void setWebView() {
        webViewWrapper = new BridgeWebViewWrapper(mWebView, this) {
            @Override
            public String indexUrl() {
                // Example: examId 12 and examType 3 give token + "&examInfoId=12&examInfoType=3";
                // preurl supplies the part before it.
                return token + "&examInfoId=" + examId + "&examInfoType=" + examType;
            }

            @Override
            public String preurl() {
                return BaseApi.REPORT_URL;
            }

            @Override
            public void bridgeHandler(String data, CallBackFunction function) {
                // Gson returns null for empty input, and such a message is dropped.
                InteractionBean bean = new Gson().fromJson(data, InteractionBean.class);
                if (bean == null) {
                    return;
                }
                // recomGuide and any unknown type are ignored.
                switch (bean.type) {
                    case "seeLargePic"://查看大图
                        HomeworkEditPicDialog dialog = new HomeworkEditPicDialog();
                        Bundle bundle = new Bundle();
                        // The dialog reads the picture URL from its arguments under its own simple
                        // class name.
                        bundle.putString(HomeworkEditPicDialog.class.getSimpleName(), bean.url);
                        dialog.setArguments(bundle);
                        dialog.show(getChildFragmentManager(), HomeworkEditPicDialog.class.getSimpleName());
                        break;
                    case "commitResult"://提交结果
                        // A count other than "0" only logs an event and sends no reply. No count
                        // or "0" shows loading and answers "true"; loading is hidden again when
                        // submitFinished, initFinished or saveFinished arrives.
                        if (bean.count != null && !"0".equals(bean.count)) {

                            onEvent("3_zy_zyxq_tj");

                        } else {
                            showLoading();
                            function.onCallBack("true");
                        }
                        break;
                    case "submitFinished"://提交完成
                        hideLoading();
                        break;
                    case "initFinished"://加载完成
                        hideLoading();
                        break;
                    case "saveFinished"://保存完成
                        hideLoading();
                        // The update event is posted before the activity closes, so subscribers
                        // can refresh.
                        ExamReportWebFragment.this.post(new HomeworkUpdateEvent());
                        ExamReportWebFragment.this.getActivity().finish();
                        break;
                    case "recomGuide"://推课
                        break;
                }
            }
        };

        webViewWrapper.addJavascriptInterface(new JsInteration());
    }

    @Override
    public void backClickListener(View view) {
        super.backClickListener(view);
        // Closes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    protected void injectComponent() {

    }

    @Override
    public int contentLayoutId() {
        return R.layout.layout_one_webview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopSyncCookie in onPause, so cookies sync only while the fragment is
        // resumed.
        webViewWrapper.startSyncCookie();
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewWrapper.stopSyncCookie();
    }

    @Override
    public void onDestroy() {
        // The wrapper is released before super.onDestroy runs.
        webViewWrapper.onDestory();
        super.onDestroy();
    }

    /**
     * Registered on the web view in setWebView; its annotated methods can be called from page
     * script.
     */
    public class JsInteration {
        @JavascriptInterface
        public void ViewTheDetails(int b) {
            //查看试题详情
            onEvent("3_jieduanceping_testreport_cktmxq");
            // The argument b is unused; details always open at index 0.
            ExamActivity.startReportDetail(getActivity(), 0, examId);
        }

        /**
         * point is passed on as the start index of the detail screen.
         */
        @JavascriptInterface
        public void ClickOnTheTitle(int point) {
            //点击试题
            ExamActivity.startReportDetail(getActivity(), point, examId);
        }
    }
}
