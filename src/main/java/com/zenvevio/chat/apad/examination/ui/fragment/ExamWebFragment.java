/*
 * Hosts an exam or exam-detail web page in a bridge WebView and handles the messages that pass
 * between the page and native UI. initData reads the launch extras first. It then builds the
 * BridgeWebViewWrapper, whose indexUrl picks the page path from those extras. The page sends JSON
 * messages to bridgeHandler, which switches on the type field to show dialogs, start the countdown
 * title, open reports or close the activity. Native code talks back through callHandler ("sheet",
 * "move", "submit", "appToH5Action") or by replying to the CallBackFunction the page supplied.
 * Image picking is a round trip: selectPicture stores the chooser callbacks, PhotoPicker runs
 * under request code 233, and onActivityResult hands back the chosen file.
 */
package com.zenvevio.chat.apad.examination.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.examination.model.bean.ExamUpdateEvent;
import com.zenvevio.chat.apad.examination.presenter.ExamListFrgPresenter;
import com.zenvevio.chat.apad.examination.ui.ExamActivity;
import com.zenvevio.chat.apad.homework.homeworklist.model.bean.HomeworkUpdateEvent;
import com.zenvevio.chat.apad.homework.homeworkreport.model.bean.HomeworkReportBean;
import com.zenvevio.chat.apad.homework.homeworkshow.contract.HomeWorkListActivityContract;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.InteractionBean;
import com.zenvevio.chat.apad.homework.homeworkshow.model.bean.QuestionBean;
import com.zenvevio.chat.apad.main.model.bean.TeacherShareRefreshEvent;
import com.zenvevio.chat.apad.utils.ZmDomainUtil;
import com.zenvevio.chat.apad.webview.BridgeWebViewWrapper;
import com.zenvevio.chat.apad.webview.HomeworkWebViewActivity;
import com.zenvevio.chat.apad.widgets.dialog.CommonDialog;
import com.zenvevio.chat.apad.widgets.dialog.HomeworkEditPicDialog;
import com.zenvevio.chat.apad.widgets.popup.CommonPopup;
import com.zenvevio.chat.apad.widgets.popup.PopupBean;
import com.zenvevio.chat.apad.widgets.popup.PopupQuesNumBinder;
import com.zenvevio.chat.apad.widgets.popup.PopupTwoTvRightLelfBinder;
import com.zenvevio.chat.library.base.ui.fragment.BaseSmartFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;
import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamWebFragment extends BaseSmartFragment<ExamListFrgPresenter, QuestionBean> implements HomeWorkListActivityContract.View {
    @BindView(R.id.wv_normal)
    BridgeWebView mWebView;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Read from the "exam_id" extra, defaulting to 0, and spliced into every page path that
     * indexUrl builds.
     */
    private int examId;
    /**
     * Concatenated directly after examId with no separator; a null extra would appear as the text
     * "null" in the path.
     */
    private String examToken;
    /**
     * Current question index. It starts from the "index" extra, is replaced by the sheet's index
     * each time the answer card list is built, and is sent to a report-detail page once it
     * finishes loading.
     */
    private int examIndex;
    private String homeworkName;
    private String homeworkSubject;
    private String examIndexUrl;
    /**
     * True only when the launch type is "start_exam". It selects the exam page paths, the
     * countdown title, the guides and the exit confirmation.
     */
    private boolean isExam;
    /**
     * Answer-sheet data taken first from the serialized extra, then replaced by each "sheet"
     * reply; the answer card list is built from whichever value is current.
     */
    private HomeworkReportBean.SheetInfoBean answerPopBean;
    /**
     * Created on the first card open and reused afterwards; dismissed when a submit succeeds.
     */
    private CommonPopup answeiCardPop;
    private List<PopupBean> answerCardbeans;
    /**
     * Set when time runs out and cleared by "commitResult". After a submit it decides which toast
     * text appears when no report is opened.
     */
    private boolean isForceCommit;
    private BridgeWebViewWrapper webViewWrapper;
    /**
     * Marks that the compound-question guide should follow the first-use guide; onClickCoverView
     * reads it.
     */
    private boolean isCompoundQuesGuide;

    /**
     * Single-URI chooser callback kept between selectPicture and onActivityResult, and cleared
     * once a value is delivered.
     */
    public ValueCallback valueCallback;
    /**
     * Array-form chooser callback; when set, onActivityResult uses it instead of valueCallback.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Only selectPicture assigns this, so onRequestPermissionsResult relies on a picture selection
     * having started first.
     */
    private PhotoPicker.PhotoPickerBuilder pickerBuilder;
    /**
     * The value 101 marks a variant with no answer card, no time or submitted checks on load, and
     * its own exit dialog.
     */
    private int examType;
    private boolean isAiAssessment;
    /**
     * Exam length in minutes, from the "exam_duration" extra; the timer multiplies it by 60 to
     * compare with seconds.
     */
    private int examDuration;
    private String examTitle;
    private boolean isReportDetail;
    /**
     * Becomes true once an "initFinished" message passes all checks; until then back press closes
     * the exam without asking.
     */
    private boolean isInitFinished;
    /**
     * Countdown subscription started by setTitle(InteractionBean) and disposed in onDestroy.
     */
    private Disposable mDisposable;


    @Override
    public int contentLayoutId() {
        return R.layout.layout_one_webview;
    }

    @Override
    protected void injectComponent() {

    }

    @Override
    public int titleLayoutId() {
        return R.layout.title_toolbar_line_layout;
    }

    /**
     * The intent data must be read before setWebView, because indexUrl and the title depend on
     * examId, examToken, isExam and examType.
     */
    @Override
    public void initData() {
        ZmDomainUtil.setDomain();
        initIntentData();
        setBackVisibility(true);
        setWebView();
        setRightText(R.string.answer_card);
    }

    /**
     * For exams this starts a per-second timer that redraws the title as "elapsed / total"; other
     * pages just show the homework name.
     */
    public void setTitle(InteractionBean bean) {
        if (isExam) {
            // intervalRange starts at the page-reported examTime and emits examDuration*60+1
            // values one second apart. With examTime 600 and 30 minutes it emits 600 through 2400.
            mDisposable = Observable.intervalRange(bean.examTime, examDuration * 60 + 1, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long time) {
                            // Minutes are not padded but seconds are: time 65 renders as "1:05 /
                            // 30 : 00".
                            if (time <= examDuration * 60) {
                                long seconds = time % 60;
                                String elapsedText = time / 60 + ":" + (seconds < 10 ? "0" + seconds : seconds);
                                setTitle(0, elapsedText + " / " + examDuration + " : 00");
                            }else {
                                // Values past the limit occur whenever examTime started above 0;
                                // the title then stays clamped at the full duration.
                                setTitle(0, examDuration + " : 00 / " + examDuration + " : 00");

                            }
                            // Only the exact limit triggers the forced submit, so with 30 minutes
                            // the dialog appears when 1800 is emitted.
                            if (time == examDuration * 60) {
                                isForceCommit = true;
                                showDialog(null, true);
                            }
                        }
                    });
        } else {
            // For non-exam pages the name comes from the page message, not from the intent.
            setTitle(0, bean.homeworkName);

        }
    }


    private void setWebView() {
        // The anonymous wrapper supplies the page URL, the picture chooser and the message handler
        // for this page.
        webViewWrapper = new BridgeWebViewWrapper(mWebView, this) {
            @Override
            public String indexUrl() {
                if (isExam) {
                    if (isAiAssessment) {
                        // ai测评
                        examIndexUrl = "aiTest/" + examId + examToken + "&type=studyTest";
                    } else if (examType == 101) {
                        // ai范考
                        examIndexUrl = "aiTest/" + examId + examToken;
                    } else {
                        examIndexUrl = "exam/" + examId + examToken;
                    }
                } else {
                    examIndexUrl = "examDetail/" + examId + examToken;
                }
                return examIndexUrl;
            }

            @Override
            public String preurl() {
                return BaseApi.EXAM_HOMEWORK_URL;
            }

            @Override
            protected void selectPicture(ValueCallback valueCallback, ValueCallback<Uri[]> filePathCallback) {
                super.selectPicture(valueCallback, filePathCallback);
                ExamWebFragment.this.valueCallback = valueCallback;
                ExamWebFragment.this.filePathCallback = filePathCallback;
                pickerBuilder = PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false);
                // Request code 233 is what onActivityResult and onRequestPermissionsResult match
                // on.
                pickerBuilder.start(getActivity(), ExamWebFragment.this, 233);
            }

            @Override
            public void bridgeHandler(String data, CallBackFunction function) {
                InteractionBean bean = new Gson().fromJson(data, InteractionBean.class);
                // Gson returns null for empty input, so such messages are ignored.
                if (bean == null) {
                    return;
                }
                switch (bean.type) {
                    case "reloadData":
                        EventBusHelper.post(new TeacherShareRefreshEvent());
                        break;
                    case "initFinished":
                        // The page has loaded, so the loading view is hidden and listeners are
                        // told the exam state may have changed.
                        hideLoading();
                        //收到该消息立刻刷新作业列表状态
                        post(new ExamUpdateEvent());
                        // Report-detail pages only need the starting question: the reply is
                        // {"index": n}, and the break skips the timer and leaves isInitFinished
                        // false.
                        if (isReportDetail) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("index", examIndex);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            function.onCallBack(obj.toString());
                            break;
                        }
                        // Type 101 skips the submitted, overtime and timer handling but still
                        // marks init as finished.
                        if (examType != 101) {
                            //判断下是否完成考试了，或者超时了
                            if (bean.hasOverTime || bean.hasSubmitted) {
                                // Returning here leaves isInitFinished false, so a later back
                                // press closes the screen directly.
                                showFinishDialog(bean);
                                return;
                            }
                            // The examTime reported by the page is in seconds and examDuration is
                            // in minutes. With 30 minutes, any examTime over 1800 forces the
                            // submit dialog at once; exactly 1800 is left to the first timer tick.
                            if (bean.examTime > examDuration * 60) {
                                isForceCommit = true;
                                showDialog(null, true);
                            }
                            // The page's name and subject replace the intent values before the
                            // first-use guide runs.
                            if (isExam) {
                                ExamWebFragment.this.homeworkName = bean.homeworkName;
                                ExamWebFragment.this.homeworkSubject = bean.homeworkSubject;
                                firstDoHomeworkGuide();
                            }
                            // Starting the timer here means its first value is the page's elapsed
                            // examTime.
                            setTitle(bean);
                        }
                        isInitFinished = true;
                        break;
                    case "seeLargePic":
                        // The picture URL reaches the dialog through a Bundle keyed by the
                        // dialog's simple class name.
                        HomeworkEditPicDialog dialog = new HomeworkEditPicDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString(HomeworkEditPicDialog.class.getSimpleName(), bean.url);
                        dialog.setArguments(bundle);
                        dialog.show(getChildFragmentManager(), HomeworkEditPicDialog.class.getSimpleName());
                        break;
                    case "saveFinished"://草稿保存完成
                        // A saved draft closes the screen after notifying homework listeners.
                        hideLoading();
                        post(new HomeworkUpdateEvent());
                        getActivity().finish();
                        break;
                    case "submitFinished":
                        hideLoading();
                        // success arrives as a string, so only the exact text "true" counts as
                        // success.
                        if ("true".equals(bean.success)) {
                            if (answeiCardPop != null) {
                                answeiCardPop.dismiss();
                            }
                            // allChoice decides whether the report opens or only a toast is shown.
                            startActivity(bean.allChoice);
                        }
                        break;
                    case "commitResult":
                        // count is the number of unanswered questions as a string; "0" means all
                        // are answered. Clearing isForceCommit makes a manual submit use the
                        // normal toast text.
                        isForceCommit = false;
                        showCommitDialog(function, "0".equals(bean.count), bean.count);
                        break;
                    case "showCard":
                        setCardViewVisibility(true);
                        break;
                    case "hideCard":
                        setCardViewVisibility(false);
                        break;
                    case "uploadPhoto":
                        // The reply to the page is sent from the confirmation dialog's buttons.
                        showDialog(function, false);
                        break;
                    case "pushHomeworkDetail":
                        // Opens the AI report page at the URL the page supplied, then closes this
                        // screen.
                        HomeworkWebViewActivity.startCommon(getContext(), "AI测评报告", bean.reportUrl);
                        post(new ExamUpdateEvent());
                        getActivity().finish();
                        break;
                    case "recomGuide":
                        // On first use the general guide runs and the compound guide is queued for
                        // when the cover is clicked. Once the first-use flag is stored, the
                        // compound guide runs if it is not queued; otherwise it is marked as
                        // queued.
                        if (!SPUtils.getSpUtils().getBoolean("is_first_do_homework")) {
                            firstDoHomeworkGuide();
                            isCompoundQuesGuide = true;
                        } else if (SPUtils.getSpUtils().getBoolean("is_first_do_homework") && !isCompoundQuesGuide) {
                            compoundQuesGuide();
                        } else {
                            isCompoundQuesGuide = true;
                        }
                        break;
                }
            }

            // Asks the student to confirm a submit and answers the page with "true" or "false".
            private void showCommitDialog(CallBackFunction function, boolean isCommitDoAll, String count) {
                new CommonDialog(getContext()) {
                    @Override
                    public void setUiBeforShow() {
                        super.setUiBeforShow();
                        if (isCommitDoAll) {
                            setContent("恭喜小主全部完成试卷，确定提交试卷吗？");
                            setBtnText(R.string.check, R.string.sure_commit);
                        } else {
                            setContent("掌小萌温馨提示，小主还有" + count + "道题未作答，" + "现在交卷会影响您的报告成绩哦～", count + "道题");
                            setBtnText(R.string.cotinue_exam, R.string.sure_commit);
                        }
                    }

                    @Override
                    public void onClickPoistive(View view) {
                        // The loading view shown here is hidden again by the "submitFinished"
                        // message.
                        function.onCallBack("true");
                        showLoading();
                    }

                    @Override
                    public void onClickNegative(View view) {
                        function.onCallBack("false");
                    }
                }.show();
            }
        };

    }

    private void firstDoHomeworkGuide() {
    }

    private void compoundQuesGuide() {
    }

    /**
     * 页面关闭弹窗 回调
     */
    private void showFinishDialog(InteractionBean bean) {
        // Shown when the page reports the exam as already submitted or timed out. Either button
        // ends by closing the activity: positive through startActivity, negative directly.
        new CommonDialog(getContext()) {

            @Override
            public void setUiBeforShow() {
                super.setUiBeforShow();
                // An already-submitted exam offers a report button; a timed-out one shows a single
                // acknowledgement button.
                if (bean.hasSubmitted) {
                    setContent("亲，该考试已提交过了哦～");
                    setBtnText(R.string.i_know, R.string.check_report);
                } else {
                    setContent("亲，考试时间到了，小萌已自动帮您提交试卷了哦～");
                    setOneBtnPositive("知道了");

                }
            }

            @Override
            public void onClickPoistive(View view) {
                startActivity(bean.allChoice);
            }

            @Override
            public void onClickNegative(View view) {
                getActivity().finish();
                post(new ExamUpdateEvent());
            }
        }.show();
    }

    /**
     * This dialog serves two cases: a forced submit when time is up (function null, one button)
     * and the photo-replacement confirmation for "uploadPhoto" (answers the page).
     */
    private void showDialog(CallBackFunction function, boolean isForceCommit) {
        new CommonDialog(getContext()) {
            @Override
            public void setUiBeforShow() {
                super.setUiBeforShow();
                if (isForceCommit) {
                    setOneBtnPositive("查看报告");
                    setContent("小主，考试时间到了哦，已自动帮您提交试卷，请查看测评报告了解您的考试成绩 ");
                } else {
                    setContent("原练习内容将清空,由拍照图片代替,是否继续?");
                }
            }

            @Override
            public void onClickPoistive(View view) {
                if (function != null) {
                    function.onCallBack("true");
                }
                // A forced submit is started from native code by sending
                // {"type":"submit","force":"true"} to the page's appToH5Action handler.
                if (isForceCommit) {
                    InteractionBean bean = new InteractionBean();
                    bean.force = "true";
                    bean.type = "submit";
                    mWebView.callHandler("appToH5Action", new Gson().toJson(bean), null);
                }
            }

            @Override
            public void onClickNegative(View view) {
                function.onCallBack("false");
            }
        }.show();
    }

    /**
     * Ends every submit path. It either opens the report for this exam or shows a wait-for-grading
     * toast whose text depends on isForceCommit, then closes the screen and notifies listeners.
     */
    private void startActivity(boolean showReport) {
        if (showReport) {
            ExamActivity.startReportFrg(getActivity(), examType, examId);
        } else {
            ToastUtils.showToastShort(getContext(), isForceCommit ? "请耐心等待老师阅卷后再来查看吧～" : "已成功交卷，请耐心等待老师阅卷。");
        }
        getActivity().finish();
        post(new ExamUpdateEvent());
    }

    /**
     * Clicking the guide cover stores the first-use flag, so later "recomGuide" messages skip the
     * general guide. It also runs the compound guide if one is queued.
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
     * The icon and the toolbar's right view are toggled together so the answer card entry shows or
     * hides as one.
     */
    private void setCardViewVisibility(boolean visibility) {
        iv_right.setVisibility(visibility ? View.VISIBLE : View.GONE);
        setRightVisibility(visibility);
    }

    /**
     * Missing extras fall back to 0, false or null.
     */
    private void initIntentData() {
        Intent intent = getActivity().getIntent();
        String type = intent.getStringExtra("type");
        examId = intent.getIntExtra("exam_id", 0);
        examToken = intent.getStringExtra("accessToken");
        isAiAssessment = intent.getBooleanExtra("ai_assessment", false);
        examIndex = intent.getIntExtra("index", 0);
        homeworkName = intent.getStringExtra("homework_name");
        homeworkSubject = intent.getStringExtra("subject");
        examType = intent.getIntExtra("exam_type", 0);
        examTitle = intent.getStringExtra("examName");
        examDuration = intent.getIntExtra("exam_duration", 0);
        // This is only a starting value; rightClickListener replaces it with the page's current
        // sheet.
        answerPopBean = (HomeworkReportBean.SheetInfoBean) intent.getSerializableExtra(HomeworkReportBean.SheetInfoBean.class.getSimpleName());
        // A type other than the two matched strings leaves both flags false, which the code treats
        // as a non-exam page.
        isExam = "start_exam".equals(type);
        isReportDetail = "report_exam".equals(type);
        if (examType == 101) {
            //ai范考没有答题卡  隐藏
            setCardViewVisibility(false);
        }
        // The title shows the exam name from the intent until the page reports in and
        // setTitle(InteractionBean) replaces it.
        setTitle(0, examTitle);
    }

    /**
     * The answer sheet is fetched from the page on every open, so the card reflects the latest
     * answers; a null parse shows nothing.
     */
    @Override
    public void rightClickListener(View view) {
        webViewWrapper.callHandler("sheet", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answerPopBean = new Gson().fromJson(data, HomeworkReportBean.SheetInfoBean.class);
                if (answerPopBean == null) {
                    return;
                }
                showAnswerPop(view);
            }
        });
    }

    /**
     * The analytics event name depends on whether this is a live exam or a report view.
     */
    private void showAnswerPop(View view) {
        onEvent(isExam ? "3_jieduanceping_card" : "3_jieduanceping_testreport_cktmxq_card");

        if (answeiCardPop == null) {
            // The list is built through the InitData callback from the current answerPopBean.
            answeiCardPop = new CommonPopup(getContext(), 5, view, null, true, new CommonPopup.InitData() {
                @Override
                public List<PopupBean> initList() {
                    return initAnswerCardListOfReport();
                }
            }) {
                @Override
                public void initData() {
                    super.initData();
                    if (!isExam) {
                        btn_bottom.setVisibility(View.GONE);
                    }
                }

                @Override
                public BaseItemBinder[] initItemBinders() {
                    return new BaseItemBinder[]{
                            new PopupQuesNumBinder(this),
                            new PopupTwoTvRightLelfBinder(),

                    };
                }

                @Override
                public Class<? extends ItemViewBinder<PopupBean, ?>> customerRegist(PopupBean bean) {
                    // State 2 marks question-number cells; headers are created with state 1 and
                    // use the two-text binder.
                    if (bean.state == 2) {
                        return PopupQuesNumBinder.class;
                    }
                    return PopupTwoTvRightLelfBinder.class;
                }

                @Override
                public boolean onCLickItem(View view, PopupBean bean, int position) {
                    ExamWebFragment.this.onEvent("3_jieduanceping_card_number");
                    // Cell content is the 1-based number, while the page's "move" takes a 0-based
                    // index: "5" moves to 4.
                    webViewWrapper.callHandler("move", Integer.parseInt(bean.content) - 1, null);
                    dismiss();
                    return false;
                }

                @Override
                public void onClickBtnBottom(View view) {
                    super.onClickBtnBottom(view);
                    // The bottom submit button is hidden unless isExam is true.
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
     * Builds a fresh list on each call: a header row for the choice set, then one cell per
     * question, followed by the same for the other set. Empty or missing sets add nothing.
     */
    private List<PopupBean> initAnswerCardListOfReport() {
        answerCardbeans = new ArrayList<>();
        // Cells whose index equals the sheet's current index are flagged, so the student's
        // position is highlighted.
        examIndex = answerPopBean.index;
        if (answerPopBean.choiceSet != null) {
            List<HomeworkReportBean.SetBeanX> list = answerPopBean.choiceSet.set;
            if (!ListUtils.isEmpty(list)) {
                // For exams the header counts finished questions; otherwise it counts correct
                // ones.
                answerCardbeans.add(answeiCardPop.getBean("选择题 共" + list.size() + "题" + (isExam ? "已完成" : "正确") + answerPopBean.choiceSet.finishedCount + "题", false, 1));
                for (int i = 0; i < list.size(); i++) {
                    HomeworkReportBean.SetBeanX bean = list.get(i);
                    // Shown numbers are 1-based (index 0 shows "1"), and answerState is passed
                    // through as a string.
                    answerCardbeans.add(answeiCardPop.getBean(String.valueOf(bean.index + 1), bean.index == examIndex, 2, String.valueOf(bean.answerState)));
                }
            }
        }
        if (answerPopBean.otherSet != null) {
            List<HomeworkReportBean.SetBeanX> otherList = answerPopBean.otherSet.set;
            if (!ListUtils.isEmpty(otherList)) {
                answerCardbeans.add(answeiCardPop.getBean("其他题型 共" + otherList.size() + "题" + "," + (isReportDetail ? "正确" : "已完成") + answerPopBean.otherSet.finishedCount + "题", answerPopBean.choiceSet != null && !ListUtils.isEmpty(answerPopBean.choiceSet.set), 1));
                for (int i = 0; i < otherList.size(); i++) {
                    HomeworkReportBean.SetBeanX bean = otherList.get(i);
                    answerCardbeans.add(answeiCardPop.getBean(String.valueOf(bean.index + 1), bean.index == examIndex, 2, String.valueOf(bean.answerState)));
                }
            }
        }
        return answerCardbeans;
    }

    /**
     * Matches only request 233. If neither chooser callback is pending, there is nobody to answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233) {
            Uri uri = null;
            if (valueCallback == null && filePathCallback == null) {
                return;
            }
            if (data != null && !ListUtils.isEmpty(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS))) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first selected path is used, matching the single-photo picker.
                uri = Uri.fromFile(new File(photos.get(0)));
            }
            // The array callback wins when both are set. The single callback receives null when
            // nothing was selected.
            if (filePathCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (valueCallback != null) {
                valueCallback.onReceiveValue(uri);
                valueCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 233 || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && !ListUtils.isEmpty(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS))) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                results = new Uri[]{Uri.fromFile(new File(photos.get(0)))};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * For exams, back asks for confirmation once the page has finished initialising; report views
     * close directly.
     */
    @Override
    public void backClickListener(View view) {
        super.backClickListener(view);
        if (isExam) {
            onEvent("3_jieduanceping_back");
            //退出前弹窗试卷信息
            if (!isInitFinished) {
                getActivity().finish();
                return;
            }
            // For type 101, only the negative button closes the screen; the positive one just
            // dismisses the dialog.
            if (examType == 101) {
                new CommonDialog(mWebView.getContext()) {
                    @Override
                    public void setUiBeforShow() {
                        super.setUiBeforShow();
                        setDialogTitle(0, "确定要退出吗?");
                        setContent("退出后AI助教将为您保\uf9cd当前答题进度，下次进入可继续答题");
                        setBtnText(R.string.sure_exit, R.string.goon_exam);
                    }

                    @Override
                    public void onClickPoistive(View view) {
                        super.onClickPoistive(view);
                    }

                    @Override
                    public void onClickNegative(View view) {
                        super.onClickNegative(view);
                        getActivity().finish();
                    }
                }.show();
                return;
            }
            // For other exams, only the positive button closes the screen.
            new CommonDialog(mWebView.getContext()) {
                @Override
                public void setUiBeforShow() {
                    super.setUiBeforShow();
                    setContent("确认退出考试");
                    setBtnText(R.string.cancel, R.string.sure_exit);
                }

                @Override
                public void onClickPoistive(View view) {
                    super.onClickPoistive(view);
                    getActivity().finish();
                }
            }.show();
            return;
        }
        onEvent("3_jieduanceping_testreport_cktmxq_back");
        getActivity().finish();
    }

    /**
     * Request 2 is the permission request for the picker. The picker starts only when every
     * requested permission is granted; otherwise a toast explains the feature is unavailable.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2 && grantResults.length > 0) {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                int grant = grantResults[i];
                String permission = permissions[i];
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.isEmpty()) {//拒绝的权限列表为空
                startActivityForResult(pickerBuilder.getIntent(getContext()), 233);
            } else {
                ToastUtils.showToastLong(getContext(), "权限没打开,此功能暂时没办法使用");
            }
        }
    }

    /**
     * Cookie syncing runs only while the fragment is in the foreground; onPause stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        webViewWrapper.startSyncCookie();
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewWrapper.stopSyncCookie();
    }

    /**
     * The countdown is disposed first so it cannot update the title or show dialogs after the view
     * is gone; the wrapper is then torn down before the base class.
     */
    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        webViewWrapper.onDestory();
        super.onDestroy();

    }

}
