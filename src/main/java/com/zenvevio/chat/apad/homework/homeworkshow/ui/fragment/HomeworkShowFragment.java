/*
 * Hosts a bridge web view that renders a homework page in one of several modes (doing homework,
 * wrong-question book, detail, report detail, mock test, ILA, ILA detail), picked from the
 * launching Intent's extras. initData reads those extras first, because the web wrapper's URL, the
 * title and the right-hand card button all depend on the mode flags. The page talks to the app
 * through bridgeHandler with typed JSON messages, which become dialogs, guides, navigation and
 * EventBus posts. The app talks back through callHandler: it fetches answer-sheet data for the
 * toolbar card popups and sends "move", "submit", "back" and "save" requests. A photo chooser
 * requested by the page stores its callbacks in fields until onActivityResult or the permission
 * result delivers them.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.ValueCallback;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.bean.UpdateIndexEvent;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkILAEvent;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkUpdateEvent;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.homeworkreport.ui.fragment.HomeWorkReportFrg;
import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.apad.homework.homeworkshow.di.component.DaggerHomeWorkListActivityComponent;
import com.zenvevio.chat.apad.homework.homeworkshow.di.module.HomeWorkListActivityModule;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.QuestionBean;
import com.zenvevio.chat.apad.homework.homeworkshow.presenter.HomeWorkShowPresenter;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.CorrectResultActivity;
import com.zenvevio.chat.apad.homework.homeworkshow.ui.activity.HomeworkShowActivity;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuesBean;
import com.zenvevio.chat.apad.homework.wrongquestion.model.bean.WrongQuestionEventBean;
import com.zenvevio.chat.apad.main.model.bean.TeacherShareRefreshEvent;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.apad.webview.BridgeWebViewWrapper;
import com.zenvevio.chat.apad.widgets.dialog.CommonDialog;
import com.zenvevio.chat.apad.widgets.dialog.HomeworkEditPicDialog;
import com.zenvevio.chat.apad.widgets.popup.CommonPopup;
import com.zenvevio.chat.apad.widgets.popup.PopupBean;
import com.zenvevio.chat.apad.widgets.popup.PopupQuesNumBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupTwoTvRightLelfBinder;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment shown inside HomeworkShowActivity; the presenter and the contract view are wired in
 * injectComponent.
 */
public class HomeworkShowFragment extends BaseSmartFragment<HomeWorkShowPresenter, QuestionBean> implements HomeWorkListActivityContract.View {

    /**
     * Icon beside the toolbar's right text; it is shown or hidden together with that text by
     * setCardViewVisibility.
     */
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.webView)
    BridgeWebView mWebView;
    private String homeworkName;
    private String homeworkSubject;
    /**
     * These two strings are read only in mock-test mode and are appended to the exam URL as query
     * parameters.
     */
    private String hasDownload;
    private String token;
    private String recordId;
    /**
     * Mode flags, each set by comparing the "type" extra with its own literal, so at most one of
     * them is true; isMockTest comes from a separate boolean extra.
     */
    private boolean isHomeworkDetail;
    private boolean isReportDetail;
    private boolean isDoHomework;
    private boolean isMockTest;
    private int mockTestId;
    private int homeworkId;
    private List<PopupBean> wrongQuesCardbeans;
    /**
     * Current question position: it starts from the "index" extra, is sent to the page on
     * initFinished in detail modes, and is overwritten from the sheet data whenever the answer
     * card list is built.
     */
    private int homeworkIndex;
    /**
     * Becomes true only when initFinished arrives in a non-detail mode; before that, back in
     * do-homework mode finishes at once instead of asking the page.
     */
    private boolean isInitFinished;//题目是否加载完成
    private boolean isHomework_wrong_ques;
    private List<PopupBean> answerCardbeans;
    private CommonPopup answeiCardPop;
    private BridgeWebViewWrapper webViewWrapper;
    /**
     * Set when the page reports a removed wrong question; on back in wrong-question mode it
     * triggers the refresh events.
     */
    private boolean hasRemoved;
    private WrongQuesBean wrongQuesBean;
    private CommonPopup wrongCardPop;
    /**
     * Pending web file-chooser callback; it is stored by selectPicture and cleared once a value
     * has been delivered to it.
     */
    public ValueCallback valueCallback;
    /**
     * Marks that the compound-question guide should follow the first-homework guide once the cover
     * view is tapped.
     */
    private boolean isCompoundQuesGuide;
    /**
     * Sheet data for the answer card: it can come from the Intent, it is replaced by the "sheet"
     * reply in do-homework mode, and only its index is updated by the "getIndex" reply.
     */
    private HomeworkReportBean.SheetInfoBean answerPopBean;
    /**
     * Kept so that the permission result can relaunch the same picker configuration.
     */
    private PhotoPicker.PhotoPickerBuilder pickerBuilder;
    /**
     * File-chooser callback for the multi-URI path; when set, it takes priority over valueCallback
     * in onActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    private boolean isILA;
    /**
     * Last "sheet" reply in wrong-question mode; its total and current fields drive the
     * wrong-question card list.
     */
    private InteractionBean wrongCardBean;
    private boolean isILADetail;


    @Override
    public int contentLayoutId() {
        return R.layout.layout_one_webview;
    }

    @Override
    protected void injectComponent() {
        DaggerHomeWorkListActivityComponent.builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .homeWorkListActivityModule(new HomeWorkListActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // Runs before any URL is built, ahead of the web view setup.
        ZmDomainUtil.setDomain();
        // Must come first: setWrongTitle, setWebView's indexUrl and initCardView all read the
        // flags and ids it fills in.
        initIntentData();
        setWrongTitle();
        setBackVisibility(true);
        setWebView();
        initCardView();
        // ILA pages start without the answer-card button; the page can still show it later with
        // "showCard".
        if (isILA) {
            setCardViewVisibility(false);
        } else {
            setCardViewVisibility(true);
        }

    }

    /**
     * Title choice in wrong-question mode: an empty subject gives the generic resource title; a
     * subject without a knowledge point gives "全部" + subject + "错题" (for example, subject 数学 gives
     * 全部数学错题); otherwise the knowledge point itself is the title.
     */
    private void setWrongTitle() {
        if (isHomework_wrong_ques && wrongQuesBean != null) {
            if (TextUtils.isEmpty(wrongQuesBean.subject)) {
                setTitle(R.string.all_wrong_ques);
            } else if (TextUtils.isEmpty(wrongQuesBean.knowledge)) {
                setTitle(0, "全部" + wrongQuesBean.subject + "错题");
            } else {
                setTitle(0, wrongQuesBean.knowledge);
            }
            onEvent("3_zuoye_ctxq");
        }
    }

    private void setWebView() {
        // The anonymous wrapper supplies the page URL, the picture chooser and the handler for all
        // messages the page sends.
        webViewWrapper = new BridgeWebViewWrapper(mWebView, this) {

            @Override
            public String indexUrl() {

                // Checks run in a fixed order, so the wrong-question flag wins over the others and
                // normal homework is the fallback. For example, homeworkId 42 with token "?t=x"
                // gives "homework/42?t=x". The token is joined straight after the id, and the
                // mock-test branch appends its own "&" parameters after it.
                if (isHomework_wrong_ques) {
                    return "api/template/homework/pad/wrongBook/";
                } else if (isReportDetail || isHomeworkDetail) {
                    return "homeworkDetail/" + homeworkId + token;
                } else if (isMockTest) {
                    //考试
                    return "examSimulation/" + mockTestId + token + "&hasDownload=" + hasDownload+"&recordId="+recordId;
                } else if (isILA) {
                    return "ILAHomework/" + homeworkId + token;
                } else if (isILADetail) {
                    return "ILAHomeworkDetail/" + homeworkId + token;
                }
                return "homework/" + homeworkId + token;
            }

            @Override
            public String preurl() {
                // Only the wrong-question book keeps the wrapper's default base URL; every other
                // mode loads from the exam homework base.
                return (isHomework_wrong_ques) ? super.preurl() : BaseApi.EXAM_HOMEWORK_URL;
            }


            @Override
            protected void selectPicture(ValueCallback value, ValueCallback<Uri[]> valueCallbacks) {
                // Both callbacks are stored before the picker starts, so onActivityResult can
                // answer whichever one the page supplied. Request code 233 is the value matched
                // there and in the permission result.
                super.selectPicture(value, valueCallbacks);
                HomeworkShowFragment.this.valueCallback = value;
                HomeworkShowFragment.this.filePathCallback = valueCallbacks;

                HomeworkShowFragment.this.pickerBuilder= PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false);


                HomeworkShowFragment.this.pickerBuilder.start(HomeworkShowFragment.this.getActivity(), HomeworkShowFragment.this, 233);
            }

            @Override
            public void bridgeHandler(String data, final CallBackFunction function) {
                // Every page message is parsed into InteractionBean, and its type selects the
                // case. A null parse result, such as from empty data, is ignored.
                InteractionBean bean = new Gson().fromJson(data, InteractionBean.class);
                if (bean == null) return;

                switch (bean.type) {

                    case "commitResult":// 交卷
                        onEvent("3_zy_zyxq_tj");
                        // A count other than null or "0" means unanswered questions remain: a
                        // notice dialog shows, and the page gets no "true". Otherwise loading is
                        // shown and "true" lets the page submit; submitFinished hides the loading
                        // later.
                        if (bean.count != null && !"0".equals(bean.count)) {
                            showDialog(function, true, false, bean.count);
                        } else {
                            showLoading();
                            function.onCallBack("true");
                        }
                        break;
                    case "recomRemove":
                        // The removal notice appears only once per install. The preference is
                        // written before the dialog opens, so every later request is answered
                        // "true" without a dialog.
                        if (SPUtils.getSpUtils().getBoolean("removeCom", false)) {
                            function.onCallBack("true");
                        } else {
                            SPUtils.getSpUtils().put("removeCom", true);
                            showDialog(function, false, true, bean.count);
                        }
                        break;
                    case "recomGuide":
                        // If the first-homework guide has not been seen, it is shown and the
                        // compound guide is queued for onClickCoverView. If it has been seen and
                        // nothing is queued, the compound guide shows now. Otherwise the flag is
                        // just set.
                        if (!SPUtils.getSpUtils().getBoolean("is_first_do_homework")) {
                            firstDoHomeworkGuide();
                            isCompoundQuesGuide = true;
                        } else if (SPUtils.getSpUtils().getBoolean("is_first_do_homework") && !isCompoundQuesGuide) {//作业的第一次引导播放完之后再播放复合题引导
                            compoundQuesGuide();
                        }else {
                            isCompoundQuesGuide = true;
                        }
                        break;
                    case "initFinished":// 页面加载完成
                        hideLoading();
                        // Detail modes reply with the position and report flag, for example
                        // {"index":3,"report":true}. The break inside this branch skips the
                        // do-homework block and leaves isInitFinished false, but the refresh check
                        // after the switch still runs.
                        if (isHomeworkDetail || isReportDetail) {
                            //详情页需要传当前为第几题和是否是报告分析进去
                            JSONObject json = new JSONObject();
                            try {
                                json.put("index", homeworkIndex);
                                json.put("report", isReportDetail);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            function.onCallBack(json.toString());
                            break;
                        } else {
                            isInitFinished = true;
                        }
                        // In do-homework mode, the name and subject reported by the page replace
                        // the Intent values, and the first-homework guide may show.
                        if (isDoHomework) {
                            homeworkName = bean.homeworkName;
                            homeworkSubject = bean.homeworkSubject;
                            setTitle(0, homeworkName);
                            firstDoHomeworkGuide();
                        }
                        break;
                    case "reloadData":

                        break;
                    case "params":

                        // Hands the page the wrong-question filter it came with, serialized by
                        // Gson.
                        function.onCallBack(new Gson().toJson(wrongQuesBean));
                        break;
                    // Arrives after the "save" action sent from the back dialog; it hides that
                    // dialog's loading, notifies the list and closes the screen.
                    case "saveFinished":// 保存成功
                        hideLoading();
                        post(new HomeworkUpdateEvent());
                        getActivity().finish();
                        break;
                    case "submitFinished":// 交卷结果返回
                        hideLoading();
                        // Only a "true" success closes the answer card and moves on to the
                        // correction screen; any other value just hides the loading.
                        if ("true".equals(bean.success)) {
                            if (answeiCardPop != null) {
                                answeiCardPop.dismiss();
                            }
                            AgentHelper.onEvent(getContext(), "3_zy_qwc", "" + homeworkId);
                            post(new HomeworkUpdateEvent());
                            startActivity(true, false);
                        }
                        break;
                    case "showCard":
                        setCardViewVisibility(true);
                        break;
                    case "hideCard":
                        setCardViewVisibility(false);
                        break;
                    case "uploadPhoto":


                        // Uses the third dialog variant, whose positive button answers "true" and
                        // whose negative button answers "false".
                        showDialog(function, false, false, bean.count);
                        break;
                    case "viewResolution"://查看完解析 返回数据
                        onEvent("3_zuoye_ctxq_ckjx");
                        break;
                    case "seeLargePic":

                        // Opens the tapped image in a dialog; the URL is passed under the dialog's
                        // simple class name as the argument key.
                        HomeworkEditPicDialog dialog = new HomeworkEditPicDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString(HomeworkEditPicDialog.class.getSimpleName(), bean.url);
                        dialog.setArguments(bundle);
                        dialog.show(getChildFragmentManager(), HomeworkEditPicDialog.class.getSimpleName());
                        break;
                    case "correctState"://订正按钮点击
                        // The flags choose the target: correction opens CorrectResultActivity, and
                        // the report swaps in the report fragment.
                        startActivity(true, false);
                        break;
                    case "reportState":
                        startActivity(false, true);
                        break;
                    case "removeWrong":
                        onEvent("3_ctb_zy_xq_ycctb");
                        hasRemoved = true;
                        break;
                    case "goBack":
                        // Closes the screen first; in ILA mode the list is told to refresh
                        // afterwards.
                        getActivity().finish();
                        if (isILA) {
                            post(new HomeworkILAEvent());
                        }
                        break;
                }

                //刷新详情页面
                if ("initFinished".equals(bean.type) || "reloadData".equals(bean.type)) {
                    EventBusHelper.post(new TeacherShareRefreshEvent());
                }
            }

            // Precedence is removal notice, then unanswered-questions notice, then
            // photo-replacement confirmation.
            private void showDialog(final CallBackFunction function, final boolean isCommit, final boolean isRemove, final String count) {
                new CommonDialog(getContext()) {
                    @Override
                    public void setUiBeforShow() {
                        super.setUiBeforShow();
                        if (isRemove) {
                            setOneBtnPositive("我知道了");
                            setContent("此题为【复合题】,会将全部子题移出错题本");
                        } else if (isCommit) {
                            setOneBtnPositive("我知道了");
                            setDialogTitle(0, "掌小萌温馨提示");
                            setContent("小主还有 " + count + "题未作答，请完成全部题目作答再提交哦≈", count + "题");
                        } else {
                            setContent("原练习内容将清空,由拍照图片代替,是否继续?");
                        }
                    }

                    @Override
                    public void onClickPoistive(View view) {
                        // The unanswered-questions dialog sends nothing on the positive button, so
                        // the page does not submit; only the negative button answers "false".
                        if (isCommit) return;
                        function.onCallBack("true");
                    }

                    @Override
                    public void onClickNegative(View view) {
                        function.onCallBack("false");
                    }
                }.show();
            }
        };
    }

    /**
     * Exit confirmation for ILA pages that have finished loading. The positive button only
     * dismisses the dialog, while the negative button posts the ILA refresh event and closes the
     * screen.
     */
    private void showGoBack() {
        new CommonDialog(mWebView.getContext()) {
            @Override
            public void setUiBeforShow() {
                super.setUiBeforShow();
                setContent("退出后将为你保留当前答题进度 下次进入可继续答题");
                setBtnText(R.string.sure_exit, R.string.goon_exam);
                setDialogTitle(0, "确认要退出吗？");
            }

            @Override
            public void onClickPoistive(View view) {
                super.onClickPoistive(view);
            }

            @Override
            public void onClickNegative(View view) {
                super.onClickNegative(view);
                post(new HomeworkILAEvent());
                getActivity().finish();
            }
        }.show();
    }

    /**
     * The correction path finishes this activity after starting the next one. The report path
     * casts the host, so it requires HomeworkShowActivity. Both paths post HomeworkUpdateEvent at
     * the end.
     */
    private void startActivity(boolean isCorrect, boolean isReport) {
        if (isCorrect) {
            CorrectResultActivity.startCorrectActivity(getActivity(), homeworkName, homeworkId, false);
            getActivity().finish();
        } else if (isReport) {
            ((HomeworkShowActivity) getActivity()).commitFragment(HomeWorkReportFrg.getInstanst(homeworkId, false));
        }

        post(new HomeworkUpdateEvent());
    }

    /**
     * 第一次做作业引导
     */
    private void firstDoHomeworkGuide() {
        // Does not mark the guide as seen; that happens only when the cover is tapped, so an
        // untapped guide shows again on the next visit.
        if (isDoHomework && !SPUtils.getSpUtils().getBoolean("is_first_do_homework")) {
            addParentCoverView(R.drawable.pic_guide_switch_ques, false);
        }
    }

    private void compoundQuesGuide() {
        // Marks the compound guide as seen before showing it, so it appears at most once per
        // install.
        if (isDoHomework && !SPUtils.getSpUtils().getBoolean("is_first_do_compound_ques")) {
            SPUtils.getSpUtils().put("is_first_do_compound_ques", true);
            addParentCoverView(R.drawable.guide_compound_ques, true);
        }
    }

    /**
     * Tapping the cover records that the first guide was seen, then shows the queued compound
     * guide if recomGuide asked for it. compoundQuesGuide's own preference check keeps it from
     * showing twice.
     */
    @Override
    public void onClickCoverView(View view) {
        super.onClickCoverView(view);
        SPUtils.getSpUtils().put("is_first_do_homework", true);
        if (isCompoundQuesGuide) {
            compoundQuesGuide();
        }
    }

    /**
     * The wrong-question book gets its own label and icon; every other mode gets the answer-card
     * label and keeps the icon from the layout.
     */
    private void initCardView() {
        if (isHomework_wrong_ques) {
            setRightText(R.string.wrong_ques_card);
            iv_right.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mistask_card));
        } else {
            setRightText(R.string.answer_card);
        }
    }

    private void setCardViewVisibility(boolean visibility) {
        int status = visibility ? View.VISIBLE : View.GONE;
        iv_right.setVisibility(status);
        setRightVisibility(visibility);
    }

    /**
     * In mock-test mode only the test id, download flag and record id are read, and the toolbar is
     * hidden. Otherwise the homework extras and the type string are read, and the toolbar is
     * shown. Missing int extras default to 0.
     */
    private void initIntentData() {
        Intent intent = getActivity().getIntent();
        isMockTest = intent.getBooleanExtra("mock_test_type", false);
        token = intent.getStringExtra("accessToken");
        if (!isMockTest) {
            String type = intent.getStringExtra("type");
            homeworkId = intent.getIntExtra("homework_id", 0);
            homeworkIndex = intent.getIntExtra("index", 0);
            homeworkName = intent.getStringExtra("homework_name");
            homeworkSubject = intent.getStringExtra("subject");
            wrongQuesBean = (WrongQuesBean) intent.getSerializableExtra(WrongQuesBean.class.getSimpleName());
            answerPopBean = (HomeworkReportBean.SheetInfoBean) intent.getSerializableExtra(HomeworkReportBean.SheetInfoBean.class.getSimpleName());

            // Unknown or missing types leave every flag false, which makes indexUrl fall back to
            // the plain homework page.
            isDoHomework = "homework_do".equals(type);
            isHomework_wrong_ques = "homework_wrong_ques".equals(type);
            isHomeworkDetail = "homework_detail".equals(type);
            isReportDetail = "homework_report_detail".equals(type);
            isILA = "homework_ila".equals(type);
            isILADetail = "homework_ila_detail".equals(type);

            if (isReportDetail) {
                onEvent("3_zuoye_zybg_xq");
            }
            setTitle(0, homeworkName);
            setToolBarVisibility(true);
        } else {
            mockTestId = intent.getIntExtra("mock_test_id", 0);
            hasDownload = intent.getStringExtra("has_download");
            recordId=intent.getStringExtra("mock_test_record_id");
            setToolBarVisibility(false);
        }

    }



    @Override
    public int titleLayoutId() {
        return R.layout.title_toolbar_line_layout;
    }

    /**
     * Do-homework and wrong-question modes ask the page for full sheet data. Other modes ask only
     * for the current index and reuse the sheet data passed in the Intent.
     */
    @Override
    public void rightClickListener(final View view) {
        //做作业（包括错题本）应该是sheet接口
        if (isDoHomework || isHomework_wrong_ques) {
            webViewWrapper.callHandler("sheet", new CallBackFunction() {// 加载题目卡片信息
                @Override
                public void onCallBack(String data) {
                    // In wrong-question mode, only a non-null parsed reply opens the popup; the
                    // parsed bean is kept for initWrongCardPopList.
                    if (isHomework_wrong_ques) {
                        onEvent("3_ctb_zy_xq_dtk");
                        wrongCardBean = new Gson().fromJson(data, InteractionBean.class);
                        if (wrongCardBean != null) {
                            showWrongCardPop(view);
                        }
                    } else {// 做作业
                        // Replaces the Intent's sheet data with the page's live answer sheet.
                        answerPopBean = new Gson().fromJson(data, new TypeToken<HomeworkReportBean.SheetInfoBean>() {
                        }.getType());
                        if (answerPopBean != null) {
                            showAnswerPop(view);
                        }
                    }
                }
            });
        } else {
            //报告详情，应该调用getIndex接口
            webViewWrapper.callHandler("getIndex", new CallBackFunction() {// 加载题目卡片信息
                @Override
                public void onCallBack(String data) {
                    // Needs both sheet data from the Intent and a non-empty reply; the reply is
                    // parsed as the zero-based question index.
                    if (answerPopBean != null && !StringUtils.isEmpty(data)) {
                        answerPopBean.index = Integer.parseInt(data);
                        showAnswerPop(view);
                    }
                }
            });
        }
    }

    private void showWrongCardPop(View view) {
        // The popup is built once and reused; its rows come from initWrongCardPopList through the
        // InitData callback.
        if (wrongCardPop == null) {
            wrongCardPop = new CommonPopup(getContext(), 5, view, null, true, new CommonPopup.InitData() {
                @Override
                public List<PopupBean> initList() {

                    return initWrongCardPopList();
                }
            }) {

                @Override
                public void initData() {
                    super.initData();
                    btn_bottom.setVisibility(View.GONE);
                }

                @Override
                public BaseItemBinder[] initItemBinders() {
                    return new BaseItemBinder[]{new PopupQuesNumBinder(this)};
                }

                @Override
                public Class<? extends ItemViewBinder<PopupBean, ?>> customerRegist(PopupBean t) {
                    return PopupQuesNumBinder.class;
                }

                @Override
                public boolean onCLickItem(View view, PopupBean t, int position) {
                    // The clicked position equals the zero-based loop index used to build the
                    // rows, so it is passed straight to "move".
                    webViewWrapper.callHandler("move", position, null);
                    onEvent("3_ctb_zy_xq_djth");
                    dismiss();
                    return false;
                }

                @Override
                public int initLayoutId() {
                    return R.layout.popup_common_rcy_btn;
                }
            };
        }
        // Every show call passes -4 to the popup.
        wrongCardPop.show(-4);
    }

    private void showAnswerPop(final View view) {
        onEvent("3_zy_zyxq_tmq");
        // Built once; the bottom button (submit) stays visible only in do-homework mode.
        if (answeiCardPop == null) {
            answeiCardPop = new com.zenvevio.chat.apad.widgets.popup.CommonPopup(getContext(), 5, view, null, true, new com.zenvevio.chat.apad.widgets.popup.CommonPopup.InitData() {
                @Override
                public List<PopupBean> initList() {
                    return initAnswerCardListOfReport();
                }
            }) {
                @Override
                public void initData() {
                    super.initData();
                    if (!isDoHomework) {
                        btn_bottom.setVisibility(View.GONE);
                    }
                }

                @Override
                public BaseItemBinder[] initItemBinders() {
                    return new BaseItemBinder[]{new PopupQuesNumBinder(this), new PopupTwoTvRightLelfBinder()};
                }

                @Override
                public Class<? extends ItemViewBinder<PopupBean, ?>> customerRegist(PopupBean t) {
                    // The list builder gives question-number rows state 2 and section headers
                    // state 1, so numbers and headers use different binders.
                    if (t.state == 2) {
                        return PopupQuesNumBinder.class;
                    } else {
                        return PopupTwoTvRightLelfBinder.class;
                    }
                }

                @Override
                public boolean onCLickItem(View view, PopupBean t, int position) {
                    onEvent("3_zy_zyxq_tmq_xz");
                    // Row content is the one-based question number, so subtracting 1 gives the
                    // zero-based position the page expects; for example, "5" moves to 4.
                    webViewWrapper.callHandler("move", Integer.parseInt(t.content) - 1, null);
                    dismiss();
                    return false;
                }

                @Override
                public void onClickBtnBottom(View view) {
                    super.onClickBtnBottom(view);
                    // Asks the page to submit; the page then answers through commitResult and
                    // submitFinished.
                    webViewWrapper.callHandler("submit", null);
                }

                @Override
                public int initLayoutId() {
                    return R.layout.popup_common_rcy_btn;
                }
            };

        }
        answeiCardPop.show(-4);
    }

    /**
     * Builds one header plus numbered rows per non-empty set. For example, three choice questions
     * with two finished in do-homework mode give "选择题 共3题已完成2题", then "1", "2", "3". The row whose
     * index equals the current index is highlighted. The header wording for choice questions
     * follows isDoHomework, while the wording for other questions follows isReportDetail.
     */
    private List<PopupBean> initAnswerCardListOfReport() {
        answerCardbeans = new ArrayList<>();
        //题号
        homeworkIndex = answerPopBean.index;
        //选择题
        if (answerPopBean.choiceSet != null) {
            List<HomeworkReportBean.SetBeanX> choiceList = answerPopBean.choiceSet.set;

            if (!ListUtils.isEmpty(choiceList)) {
                answerCardbeans.add(answeiCardPop.getBean("选择题 共" + choiceList.size() + "题"+(isDoHomework?"已完成":"正确") + answerPopBean.choiceSet.finishedCount + "题", false, 1));
                for (int i = 0; i < choiceList.size(); i++) {
                    HomeworkReportBean.SetBeanX choice = choiceList.get(i);
                    // 当前题目
                    answerCardbeans.add(answeiCardPop.getBean(String.valueOf(choice.index + 1), choice.index == homeworkIndex, 2,String.valueOf(choice.answerState)));
                }
            }
        }
        //其他
        if (answerPopBean.otherSet != null) {
            List<HomeworkReportBean.SetBeanX> otherList = answerPopBean.otherSet.set;

            if (!ListUtils.isEmpty(otherList)) {
                // The header's boolean is true only when a non-empty choice section precedes this
                // one.
                answerCardbeans.add(answeiCardPop.getBean("其他题型 共" + otherList.size() + "题," + (isReportDetail?"正确":"已完成") + answerPopBean.otherSet.finishedCount + "题", answerPopBean.choiceSet != null && !ListUtils.isEmpty(answerPopBean.choiceSet.set), 1));
                for (int i = 0; i < otherList.size(); i++) {
                    HomeworkReportBean.SetBeanX other = otherList.get(i);
                    // 当前题目
                    answerCardbeans.add(answeiCardPop.getBean(String.valueOf(other.index + 1), other.index == homeworkIndex, 2,String.valueOf(other.answerState)));
                }
            }
        }

        return answerCardbeans;
    }


    // 错题卡片
    private List<PopupBean> initWrongCardPopList() {
        // Builds one numbered row per question, from 1 to total. For example, total 5 and current
        // 2 give "1" through "5" with the third highlighted. Every row carries answer state "1",
        // and total 0 gives an empty list.
        wrongQuesCardbeans = new ArrayList<>();
        for (int i = 0; i < wrongCardBean.total; i++) {
            // 当前题目
            wrongQuesCardbeans.add(wrongCardPop.getBean(String.valueOf(i + 1), wrongCardBean.current == i, 2,"1"));
        }
        return wrongQuesCardbeans;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request code is handled, and only while a callback is waiting. The
        // first selected path becomes the URI, or null when nothing came back.
        if (requestCode == 233) {
            if (this.valueCallback != null || filePathCallback != null) {

                Uri uri = null;
                if (data != null && !ListUtils.isEmpty(data.getStringArrayListExtra("SELECTED_PHOTOS"))) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    uri = Uri.fromFile(new File(photos.get(0)));
                }

                // The multi-URI callback takes priority. The single callback gets the URI without
                // a result-code check and is then cleared so it is answered once.
                if (filePathCallback != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (valueCallback != null) {
                    valueCallback.onReceiveValue(uri);
                    valueCallback = null;
                }
            }
        }

    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Cancelled or empty results send null to the page. The callback is always cleared
        // afterwards, so a later chooser request starts fresh.
        if (requestCode != 233 || filePathCallback == null) {
            return;
        }
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && intent != null && !ListUtils.isEmpty(intent.getStringArrayListExtra("SELECTED_PHOTOS"))) {
            ArrayList<String> photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            uris = new Uri[]{Uri.fromFile(new File(photos.get(0)))};
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    @Override
    public void backClickListener(View view) {
        super.backClickListener(view);
        // Before the page reports initFinished the screen just closes. After that, the page
        // decides whether unsaved progress needs a confirmation.
        if (isDoHomework) {
            if (!isInitFinished) {
                getActivity().finish();
            } else {
                webViewWrapper.callHandler("back", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                        // "true" means the exercise is unfinished. The positive button sends a
                        // "save" action with loading shown, and the saveFinished message then
                        // closes the screen.
                        boolean showSaveDialog = "true".equals(data);// 是否显示 保存并退出 弹窗
                        if (showSaveDialog) {
                            new CommonDialog(mWebView.getContext()) {

                                @Override
                                public void setUiBeforShow() {
                                    super.setUiBeforShow();
                                    setContent("该练习未完成,是否要退出练习");
                                    setBtnText(R.string.cancel, R.string.saveAndQuit);
                                }

                                @Override
                                public void onClickPoistive(View view) {
                                    super.onClickPoistive(view);
                                    showLoading();
                                    mWebView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("save")), null);
                                }
                            }.show();

                            return;
                        }
                        getActivity().finish();

                    }
                });
            }
        } else if(isILA&&isInitFinished){
            showGoBack();
        }else {
            // Only a wrong-question session that removed something posts the list and index
            // refresh events.
            if (isHomework_wrong_ques && hasRemoved) {
                post(new WrongQuestionEventBean());
                post(new UpdateIndexEvent());
            }
            getActivity().finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 is checked here. Any denied permission shows a toast; if all are granted,
        // the picker starts through pickerBuilder, which must already have been built by
        // selectPicture.
        if (requestCode == 2) {
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    String permission = permissions[i];
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    startActivityForResult(pickerBuilder.getIntent(getContext()), 233);
                } else {
                    ToastUtils.showToastLong(getContext(), "权限没打开,此功能暂时没办法使用");
                }

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cookie syncing runs only while the fragment is resumed and is stopped again in onPause.
        webViewWrapper.startSyncCookie();
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewWrapper.stopSyncCookie();
    }

    @Override
    public void onDestroy() {
        // The wrapper is torn down before the base class destroys the fragment.
        webViewWrapper.onDestory();
        super.onDestroy();
    }
}
