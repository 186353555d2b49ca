/*
 * Runs the student side of an AI lesson: a web view shows courseware slides, a whiteboard sits
 * over them, and previous/next buttons drive a page counter. Once the activity exists, both views
 * are registered with the ZMLessonHelper singleton and the class is started, after which the
 * helper's callbacks drive the flow. A loadSlides signal resizes the web view to 16:9 and posts
 * the courseware id to the server, and the reply is parsed on the handler's thread and loaded into
 * the web engine. The total-page callback, slide-switch signals and button clicks all read and
 * write the shared currentPage and totalPage fields. When the view is destroyed, posted runnables,
 * the pending request and the dialog are dropped.
 */
package com.zenvevio.chat.apad.currentlesson.aiLesson.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.retrofit.observer.SimpleBaseObserver;
import com.zenvevio.chat.apad.course.ZMLessonConfig;
import com.zenvevio.chat.apad.local.bean.ManiFest;
import com.zenvevio.chat.apad.utils.BusinessUtils;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.basecomponents.BasicFragment;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.base.utils.GsonUtil;
import com.zenvevio.lib.lesson.ZMLessonHelper;
import com.zenvevio.lib.lesson.listener.WebViewFlowlistenerImpl;
import com.zenvevio.lib.lesson.web.WebViewEngine;
import com.zenvevio.lib.signal.bean.zml.ZmlDataBean;
import com.zenvevio.lib.signal.socketevents.CoursewareSignalListenerImpl;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.listener.SimpleZmlHandleListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AIWhiteBoardFragment extends BasicFragment implements View.OnClickListener {
    public static final String TAG = "AIWhiteBoardFragment";
    private FrameLayout fl_web;
    private FrameLayout fl_ppt_whiteboard;
    private FrameLayout fl_pre;
    private FrameLayout fl_back;
    /**
     * Body of the newest courseware request. A response is used only when its request body is this
     * exact instance, so a reply to an older request is ignored.
     */
    private RequestBody lastZmlRequestBody;
    /**
     * Call still in flight, kept so cancelRequest can cancel it when the view is torn down.
     */
    private Call getZmlCall;
    private TextView tvPageCount;
    private String zmlId;
    /**
     * Zero-based index of the page shown; the counter displays currentPage + 1.
     */
    private int currentPage;
    private int totalPage;
    private ConfirmationDialog mHintDialog;
    private SimpleBaseObserver<ManiFest> zmgObserVer;
    /**
     * Bound to the looper of the thread that constructs the fragment; the OkHttp callbacks post
     * their UI work through it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and lets the lesson show over the lock screen for as long as the
        // host activity's window lives.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);//窗口支持透明
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_lesson_whiteboard, null);
        fl_web = (FrameLayout) view.findViewById(R.id.fl_web);
        fl_pre = view.findViewById(R.id.fl_pre);
        fl_back = view.findViewById(R.id.fl_back);
        fl_ppt_whiteboard = view.findViewById(R.id.rl_ppt_whiteboard);
        tvPageCount = view.findViewById(R.id.tvPageCount);
        fl_pre.setOnClickListener(this);
        fl_back.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both views are registered before startClass, and pen colour and shape are set afterwards
        // on the whiteboard view the helper returns.
        ZMLessonHelper.getInstance().regisitWebView(fl_web, getWebFLowListener(), getOnLineHandleListener());
        ZMLessonHelper.getInstance().regisitWhiteBoardView(fl_ppt_whiteboard, null, getCoursewareSignalListener());
        ZMLessonHelper.getInstance().startClass(new ZMLessonConfig(getActivity().getApplicationContext(), getActivity()));
        ZMLessonHelper.getInstance().getWhiteBoardView().setPenColor("#0000FF");
        ZMLessonHelper.getInstance().getWhiteBoardView().setShape(1);
    }

    private OnZmlHandleListener getOnLineHandleListener() {
        return new SimpleZmlHandleListener() {
            @Override
            public void getTotalPage(int totalPage) {
                super.getTotalPage(totalPage);
                AIWhiteBoardFragment.this.totalPage = totalPage;
                currentPage = 0;
                tvPageCount.setText("1/" + totalPage);
                fl_pre.setEnabled(false);
                fl_back.setEnabled(totalPage > 1);
            }
        };
    }


    private WebViewEngine.WebViewFlowListener getWebFLowListener() {
        return new WebViewFlowlistenerImpl() {
            @Override
            public String getZmlUrl(int version) {
                // Version 1 picks ZML_URL and 2 picks the two-level URL; any other value, such as
                // 0 or 3, falls through to the three-level URL.
                String result = version == 1 ? ConstantsNetInterface.ZML_URL
                        : version == 2 ? ConstantsNetInterface.ZML_TWO_LEVEL_URL
                        : ConstantsNetInterface.ZML_THREE_LEVEL_URL;
                // The current time in milliseconds is appended so that the URL differs on each
                // load.
                return result + "?device=pad&role=student&usage=class"
                        + "&time=" + System.currentTimeMillis();
            }
        };
    }


    public CoursewareSignalListener getCoursewareSignalListener() {
        return new CoursewareSignalListenerImpl() {
            @Override
            public void loadSlides(CoursewareSignalBean bean) {
                zmlId = bean.getId();
                // If the whiteboard container measures 1600 wide, the web view becomes 1600 by
                // 900. Integer division truncates, so 1000 gives 562, and a container not yet laid
                // out gives 0 by 0.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ZMLessonHelper.getInstance().getWebViewUtil().getLayoutParams();
                int parentWidth = fl_ppt_whiteboard.getMeasuredWidth();
                if (params != null) {
                    params.width = parentWidth;
                    params.height =  parentWidth * 9 / 16;
                    params.gravity = Gravity.CENTER;
                    ZMLessonHelper.getInstance().getWebViewUtil().setLayoutParams(params);
                }
                getLessonZml();
            }

            @Override
            public void swithSlides(CoursewareSignalBean bean) {
                // Takes the page index from the signal and mirrors it into the counter and the
                // button states. For example, index 2 of 5 shows 3/5 with both buttons enabled,
                // and the index is then forwarded to the web page.
                currentPage = bean.getShowPageIndex();
                tvPageCount.setText(currentPage + 1 + "/" + totalPage);
                fl_pre.setEnabled(currentPage > 0);
                fl_back.setEnabled(currentPage < totalPage - 1);
                ZMLessonHelper.getInstance().getWebViewEngine().sendDataToWeb("showPage", currentPage);
            }

            @Override
            public void sendWhiteData(SocketMsgBean bean) {
                ZMLessonHelper.getInstance().getSendDataManager().sendWhiteData(bean);
            }

            @Override
            public void sendSlidesMessage() {
                ZMLessonHelper.getInstance().getSendDataManager().sendSlidesMessage();
            }
        };
    }

    private void getLessonZml() {
        // Captured only to work out the elapsed time in the callback log lines.
        long requestTime = System.currentTimeMillis();
        log("getLessonZml 开始 zmlId: " + zmlId);

        FormBody formBody = ZenveVioRequestParamsUtils.initFormBody()
                .add("id", zmlId)
                .add("type", "0")
                .build();
        // Stored before the call is enqueued so that onResponse can compare it with the body of
        // the request it answers.
        lastZmlRequestBody = formBody;
        String url = ConstantsNetInterface.getNetInterfacePrefixApp() + "zma-stu-lesson/api/lesson/pad/getAiContent";
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        getZmlCall = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        getZmlCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("getLessonZml 请求时间 = " + (System.currentTimeMillis() - requestTime) + "ms 结束 onFailure: " + e.getMessage());
                if (getActivity() != null) {
                    // A call cancelled through cancelRequest fails with a message containing
                    // "Canceled", and no toast is shown for it.
                    if (e.getMessage() != null && e.getMessage().contains("Canceled")) {
                        // cancelled requests are not reported
                    } else {
                        toast("获取课件失败，请退出重试！");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                log("getLessonZml 请求时间 = " + (System.currentTimeMillis() - requestTime) + "ms 结束 code : " + response.code());

                // On any non-200 status, zmlId is cleared and the body is closed before the error
                // toast.
                if (response.code() != 200) {
                    zmlId = null;
                    response.close();
                    toast("获取课件失败，请退出重试！");
                    return;
                }

                // Once the fragment is detached, the body is closed and nothing is posted.
                if (getActivity() == null) {
                    response.close();
                    return;
                }

                // The body is read on OkHttp's background thread; the visibility change and the
                // parsing are posted to mHandler.
                final String result = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ZMLessonHelper.getInstance().getWebViewUtil().setVisibility(View.VISIBLE);
                    }
                });
                if (lastZmlRequestBody != null) {
                    // Identity comparison: if a later loadSlides has started a new request,
                    // lastZmlRequestBody no longer matches and this result is dropped.
                    if (call.request() == null || (lastZmlRequestBody == call.request().body())) {
                        log("getLessonZml result: " + result);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ZmlDataBean bean = GsonUtil.toBean(result, ZmlDataBean.class);
                                    // Success needs code 1 and non-null data. A different code,
                                    // missing data or a parse exception all end in the same error
                                    // toast.
                                    if (bean != null && 1 == bean.getCode() && bean.getData() != null) {
                                        ZMLessonHelper.getInstance().getWebViewEngine().loadUrl(false,
                                                BusinessUtils.getZmlTrackParams(zmlId, bean.getData().getName(), bean.getData().getContent(), bean.getData().docType, "zml"));
                                    } else {
                                        toast("获取课件失败，请退出重试！");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    toast("获取课件失败，请退出重试！");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 取消网络请求
     */
    private void cancelRequest() {
        // Cancelling the call makes OkHttp invoke onFailure, which stays silent for cancellations.
        if (getZmlCall != null) {
            getZmlCall.cancel();
            getZmlCall = null;
        }

        if (zmgObserVer != null) {
            zmgObserVer.dispose();
            zmgObserVer = null;
        }
    }


    /**
     * Posted to mHandler so it can be called from OkHttp's background threads.
     */
    private void toast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastDialog.showToast(getContext(), msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // The index is advanced first and the buttons are recomputed. With totalPage 3 and
                // currentPage 2, the index becomes 3 and is clamped back to 2, and no showPage is
                // sent.
                currentPage++;
                fl_back.setEnabled(currentPage < totalPage - 1);
                fl_pre.setEnabled(currentPage > 0);
                if (currentPage > totalPage - 1) {
                    currentPage = totalPage - 1;
                    tvPageCount.setText(currentPage + 1 + "/" + totalPage);
                    return;
                }
                tvPageCount.setText(currentPage + 1 + "/" + totalPage);
                ZMLessonHelper.getInstance().getWebViewUtil().sendData("showPage", currentPage);
                break;
            case R.id.fl_pre:
                // The reverse of next: from page 0 the index drops to -1, is clamped to 0, and
                // nothing is sent to the web view.
                currentPage--;
                fl_back.setEnabled(currentPage < totalPage - 1);
                fl_pre.setEnabled(currentPage > 0);
                if (currentPage < 0) {
                    currentPage = 0;
                    tvPageCount.setText(currentPage + 1 + "/" + totalPage);
                    return;
                }
                tvPageCount.setText(currentPage + 1 + "/" + totalPage);
                ZMLessonHelper.getInstance().getWebViewUtil().sendData("showPage", currentPage);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pending runnables are removed before the request is cancelled, so queued toasts or
        // courseware loads do not run against a destroyed view. Shared courseware data is cleared
        // last.
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        cancelRequest();
        if (mHintDialog != null) {
            if (mHintDialog.isShowing()) {
                mHintDialog.dismiss();
            }
            mHintDialog = null;
        }
        SaveCoursewareData.getInstance().clear();
        super.onDestroyView();
    }

    private void log(String msg) {
    }
}
