/*
 * Drives the detail page of a public lesson course: a video player fragment, a horizontal lesson
 * directory, two chat fragments (one beside the video, one overlaid on it in full screen) and a
 * sign-up button. After storage permission is granted, init builds the views, fragments and chat
 * socket, then asks the presenter for the course detail. getDetailSuccess picks the lesson index
 * and resume offset, fills the header, connects the chat room and starts playback when the lesson
 * is accessible and the network allows. Signing up runs a two-step exchange tracked by opeType,
 * and play progress accumulates in progressBeanList before being sent through recordLessonPlay.
 * Most methods share position, dataBean, lessons, isFirstAction, isLiveFinish and isNetPlay, so
 * they assume init has already run.
 */
package com.zenvevio.chat.apad.publiclesson.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.publiclesson.contract.PublicLessonDetailContract;
import com.zenvevio.chat.apad.publiclesson.di.component.DaggerPublicLessonDetailComponent;
import com.zenvevio.chat.apad.publiclesson.di.module.PublicLessonDetailModule;
import com.zenvevio.chat.apad.publiclesson.model.bean.ChatBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.ExchangeLessonBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.RecordLessonPlayBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.UpdateLessonBean;
import com.zenvevio.chat.apad.publiclesson.presenter.PublicLessonDetailPresenter;
import com.zenvevio.chat.apad.publiclesson.ui.adapter.PublicLessonDetailDirectoryAdapter;
import com.zenvevio.chat.apad.publiclesson.ui.fragment.NEPlayerFragment;
import com.zenvevio.chat.apad.publiclesson.ui.fragment.PublicLessonChatFragment;
import com.zenvevio.chat.apad.publiclesson.ui.widget.ChatSocketUtil;
import com.zenvevio.chat.apad.publiclesson.ui.widget.KeyboardPopWindow;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.base.ui.activity.BaseMVPActivity;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.StatusBarUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.wangyiyun.newVideo.bean.FullScreenBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：公开课程详情
 */
public class PublicLessonDetailActivity extends BaseMVPActivity<PublicLessonDetailPresenter> implements PublicLessonDetailContract.View {

    @BindView(R.id.tv_public_lesson_name)
    TextView tvPublciLessonName;
    @BindView(R.id.tv_public_lesson_teacher_name)
    TextView tvPublicLessonTeacherName;
    @BindView(R.id.tv_public_lesson_time)
    TextView tvPublicLessonTime;
    @BindView(R.id.tv_public_lesson_total)
    TextView tvPublicLessonTotal;//总节数
    @BindView(R.id.tv_public_lesson_play_count)
    TextView tvPublicLessonPlayCount;//播放次数
    @BindView(R.id.tv_public_lesson_sign_up)
    TextView tvPublicLessonSignUp;
    @BindView(R.id.rv_public_lesson_detail)
    BaseRecyclerView rvPublicLessonDetail;
    @BindView(R.id.rl_detail_root)
    RelativeLayout rlDetailRoot;
    @BindView(R.id.rl_public_lesson_detail_chat)
    RelativeLayout rlPublicLessonDetailChat;
    @BindView(R.id.ll_edit_msg)
    LinearLayout llEditMsg;
    @BindView(R.id.message_edit)
    EditText messageEdit;
    @BindView(R.id.rl_public_lesson_detail_info)
    RelativeLayout rlPublicLessonDetailInfo;
    @BindView(R.id.zoom_out_screen)
    ImageView zoomOutScreen;
    @BindView(R.id.fl_video_layout)
    FrameLayout flVideoLayout;//公开课影片容器布局
    @BindView(R.id.fl_video)
    FrameLayout flVideo;//公开课影片布局
    /**
     * Holds the mini chat fragment drawn over the video; its visibility follows isShowChat.
     */
    @BindView(R.id.fl_video_chat)
    FrameLayout flVideoChat;
    @BindView(R.id.ll_public_lesson_dir)
    LinearLayout llPublicLessonDir;
    /**
     * Besides toggling the mini chat, this view takes focus whenever the message field gives it
     * up, so focus leaves the EditText.
     */
    @BindView(R.id.chat_img)
    ImageView chatImg;


    /**
     * Course id from the intent extra "cid" (0 when absent); sent as a string in detail requests
     * and as the cid of every play record.
     */
    private int cid;
    /**
     * Taken from the first sku in initSignUpBtn and used by exchangeLesson and addFreeLessonFlag;
     * stays null until a detail response with purchase info arrives.
     */
    private String skuId;

    private PublicLessonDetailDirectoryAdapter publicLessonDetailDirectoryAdapter;
    //全屏标识
    private boolean isFullScreen = false;
    //布局初始宽高
    private int initlayoutWidth, initlayoutHeight;

    /**
     * Created in initFragment; many methods below call it without a null check, so they must only
     * run after init.
     */
    private NEPlayerFragment nePlayerFragment;
    /**
     * Index into lessons of the current lesson. It starts from the intent extra read in initData,
     * and checkPlayVideo compares against it to tell a resume from a lesson switch.
     */
    private int position = 0;
    /**
     * When true, getDetailSuccess moves position to the last-watched lesson and resumes it.
     */
    private boolean isAuto;//是否自动播放下一节
    private boolean playFinish = false;
    private boolean isNetPlay = false;//是否确认非wifi环境播放
    private boolean isVip = false, isLiveFinish = false;//vip和直播状态
    /**
     * Resume offset handed to the player. It comes from the last-watched record's duration and is
     * reset to 0 whenever a different lesson is started.
     */
    private long playPosition = 0;
    /**
     * Set when the second exchange step was sent without a confirmation dialog (cost 0);
     * exchangeFailed then shows a toast instead of a dialog.
     */
    private boolean isAutoExchange = false;
    private LessonDetailBean.CommodityInfoForAppDtoBean infoBean;
    /**
     * The lesson currently shown and played; callers set it before changeLesson or
     * setVideoFragment, which read it.
     */
    private LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean dataBean;
    private LessonDetailBean lessonDetailBean;
    /**
     * Read from the first sku; they decide the sign-up button text and what a tap on it does.
     */
    private boolean isBuy = false, isFree = false;
    /**
     * Replaced by the list from each detail response; directoryList holds a separate copy for the
     * adapter.
     */
    private List<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> lessons = new ArrayList<>();
    /**
     * Created lazily by initKeyPop; its listener reports keyboard height changes used to move the
     * message bar.
     */
    private KeyboardPopWindow keyboardPopWindow;
    private PublicLessonChatFragment publicLessonChatFragment;
    private PublicLessonChatFragment publicLessonChatMiniFragment;//迷你聊天室
    private RxPermissions rxPermissions;

    /**
     * Wires the module bound to this view into the application-level component and injects this
     * activity.
     */
    @Override
    protected void injectComponent() {
        DaggerPublicLessonDetailComponent
                .builder()
                .appComponent(ZenveVioAPadApplication.getInstance().getAppComponent())
                .publicLessonDetailModule(new PublicLessonDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * Only cid is read before permission is requested. init runs only when WRITE_EXTERNAL_STORAGE
     * is granted; on denial the dialog's button closes the activity, so the fragments and socket
     * are never created.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        cid = getIntent().getIntExtra("cid", 0);
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        init();
                    } else {
                        new ConfirmationDialog.Builder(PublicLessonDetailActivity.this)
                                .setDesc(getString(R.string.no_permission_to_work))
                                .setSureButton(getString(R.string.i_know), dialog -> {
                                    dialog.dismiss();
                                    PublicLessonDetailActivity.this.finish();
                                })
                                .build()
                                .show();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_lesson_detail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Posts UpdateLessonBean so subscribers can refresh, then disconnects the chat socket and
     * detaches and dismisses the keyboard pop window so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.post(new UpdateLessonBean());
        if (chatSocketUtil != null) {
            chatSocketUtil.disConnect();
            chatSocketUtil = null;
        }
        if (keyboardPopWindow != null) {
            keyboardPopWindow.removeListener();
            keyboardPopWindow.dismiss();
            keyboardPopWindow = null;
        }
    }

    /**
     * The order matters: the player fragment and chat socket must exist before the detail request
     * returns, because getDetailSuccess uses both. Clearing progressBeanList first means a re-run
     * starts a fresh progress record.
     */
    public void init() {
        progressBeanList.clear();
        initData();
        initView();
        initFragment();
        chatSocketUtil = new ChatSocketUtil(this, chatSocketListener);
        getPresenter().getPublicLessonDetail("" + cid, UserHelper.getUserId());
    }

    private void initData() {
        // The extra key is spelled "postion" and must match the caller's key exactly; 0 is used
        // when it is absent.
        position = getIntent().getIntExtra("postion", 0);
        isAuto = getIntent().getBooleanExtra("isAuto", true);
    }

    /**
     * Saves the video container's initial width and height so changeFullScreen can restore them
     * when leaving full screen; the findViewById calls cover the case where the bound views are
     * null.
     */
    private void initView() {
        initKeyPop();
        if (flVideoLayout == null) {
            flVideoLayout = findViewById(R.id.fl_video_layout);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flVideoLayout.getLayoutParams();
        initlayoutWidth = layoutParams.width;
        initlayoutHeight = layoutParams.height;
        if (messageEdit == null) {
            messageEdit = findViewById(R.id.message_edit);
        }

        messageEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Treats IME send, IME done, or an Enter key-down as a submit.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                // Throttle: after a send, canSend stays false for 5 seconds. A second submit
                // inside that window only shows a toast, and the typed text is kept.
                if (canSend) {
                    canSend = false;
                    String content = messageEdit.getText().toString();
                    if (chatSocketUtil != null) {
                        AgentHelper.onEvent(PublicLessonDetailActivity.this, "5_xq_quanpin_fasong");
                        // The player's current duration is sent with the message so the chat entry
                        // is tied to a point on the video timeline.
                        chatSocketUtil.sendMessage(content, nePlayerFragment.getDuration());
                    }
                    messageEdit.setText("");
                    Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        canSend = true;
                    });
                } else {
                    ToastUtils.showToastLong(PublicLessonDetailActivity.this, "发布过于频繁，歇歇吧");
                }
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
                messageEdit.clearFocus();
                chatImg.requestFocus();
                return true;
            }
            return false;
        });
        //初始化dir
        initDir();
        // The field is not focusable until touched, so the keyboard cannot appear by itself. The
        // touch makes it focusable, hides the player controls and shows the keyboard pop window;
        // returning false lets the EditText still handle the touch.
        messageEdit.setFocusable(false);
        messageEdit.setOnTouchListener((v, event) -> {
            messageEdit.setFocusable(true);
            messageEdit.setFocusableInTouchMode(true);
            hideControll();
            initKeyPop();
            keyboardPopWindow.showAtLocation(rlDetailRoot, Gravity.NO_GRAVITY, 0, 0);
            return false;
        });
    }

    /**
     * Creates the pop window once but re-registers the listener on every call. In full screen
     * (message bar visible) the bar's bottom margin becomes keyboard height minus the free space
     * under the bar. Example: screen 1600, bar bottom 1500, keyboard 700 gives offset 600, so the
     * bar is lifted 600. Its bottom is now 900, so the next report of 700 hits the early return. A
     * later report of 0 gives offset -700: the margin resets to 0, focus leaves the field and the
     * controls are shown again.
     */
    private void initKeyPop() {
        if (keyboardPopWindow == null) {
            keyboardPopWindow = new KeyboardPopWindow(this);
        }
        keyboardPopWindow.setKeyPopWindowListener((height, state) -> {
            Rect rect = new Rect();
            if (PublicLessonDetailActivity.this.llEditMsg.getVisibility() == View.VISIBLE) {
                PublicLessonDetailActivity.this.llEditMsg.getGlobalVisibleRect(rect);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) PublicLessonDetailActivity.this.llEditMsg.getLayoutParams();
                if (height == getWindowManager().getDefaultDisplay().getHeight() - rect.bottom) {
                    return;
                }
                int offset = height - (getWindowManager().getDefaultDisplay().getHeight() - rect.bottom);
                if (height == 0) {
                    layoutParams.bottomMargin = 0;
                } else {
                    layoutParams.bottomMargin = offset;
                }

                Logger.d("==offset==" + offset);
                PublicLessonDetailActivity.this.llEditMsg.setLayoutParams(layoutParams);
                if (offset <= 0) {
                    messageEdit.clearFocus();
                    chatImg.requestFocus();
                    nePlayerFragment.showControll(0);
                }
            } else {
                // Outside full screen the keyboard height is forwarded to the side chat fragment
                // instead.
                publicLessonChatFragment.updataView(keyboardPopWindow, height);
            }

        });
    }

    /**
     * Does the same as the message field's touch handler: hides the controls and shows the
     * keyboard pop window.
     */
    public void showPop(View view) {
        hideControll();
        initKeyPop();
        keyboardPopWindow.showAtLocation(rlDetailRoot, Gravity.NO_GRAVITY, 0, 0);
    }

    public void hideControll() {
        nePlayerFragment.hideControll();
    }

    private void initDir() {
        // The lambda's position shadows the field, hence this.position. A tap goes through
        // checkCanPlay with isAutoPlay false, so an unpurchased paid lesson starts the sign-up
        // flow. Tapping the lesson already playing does nothing.
        publicLessonDetailDirectoryAdapter = new PublicLessonDetailDirectoryAdapter(this, directoryList, (position, data) -> {
            AgentHelper.onEvent(PublicLessonDetailActivity.this, "5_xq_muluke");
            if (checkCanPlay(data, false)) {
                if (PublicLessonDetailActivity.this.position != position) {
                    publicLessonDetailDirectoryAdapter.setPlayingPosition(position);
                    dataBean = data;
                    changeLesson(position);
                }
            }
        });
        if (rvPublicLessonDetail == null) {
            rvPublicLessonDetail = findViewById(R.id.rv_public_lesson_detail);
        }
        rvPublicLessonDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPublicLessonDetail.setAdapter(publicLessonDetailDirectoryAdapter);
    }

    /**
     * The caller has already set dataBean to the new lesson, but this.position still points at the
     * old one. The progress entry added here therefore records where the old lesson stopped; it is
     * only queued, not sent. Integer.parseInt throws if that lessonId is not numeric.
     */
    private void changeLesson(int position) {
        if (lessonDetailBean != null) {
            nePlayerFragment.initData(lessonDetailBean, position);
        }
        RecordLessonPlayBean.ProgressBean progressBean = new RecordLessonPlayBean.ProgressBean();
        progressBean.view = 1;
        progressBean.lessonId = Integer.parseInt(lessons.get(this.position).lessonId);
        progressBean.duration = nePlayerFragment.getDuration();
        progressBeanList.add(progressBean);
        tvPublciLessonName.setText(dataBean.lessonSubject == null ? "" : dataBean.lessonSubject);
        tvPublicLessonTeacherName.setText(dataBean.teacherName == null ? "" : dataBean.teacherName);
        tvPublicLessonTime.setText(TimeUtils.getTime(dataBean.scheduleStartTime, TimeUtils.NEW_DATE_FORMAT_DATE) + "-" + TimeUtils.getTime(dataBean.scheduleEndTime, TimeUtils.NEW_DATE_FORMAT_DATE));
        tvPublicLessonTotal.setText(String.format(getResources().getString(R.string.lessons_count), lessons.size()));
        // Because position differs from this.position here, checkPlayVideo takes its switch
        // branch: it reconnects chat and starts from offset 0.
        checkPlayVideo(position);
    }

    /**
     * commitAllowingStateLoss lets these transactions commit even after the activity state has
     * been saved. The listeners registered here connect player events to this activity.
     */
    private void initFragment() {
        //播放
        nePlayerFragment = NEPlayerFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_video, nePlayerFragment);
        fragmentTransaction.commitAllowingStateLoss();
        nePlayerFragment.setOnLiveFinishListener(new NEPlayerFragment.OnLiveFinishListener() {
            // A finished live stream sets isLiveFinish and reloads the detail. getDetailSuccess
            // then restarts at lesson 0 when isAuto is set, and checkPlayVideo treats the lesson
            // as a fresh start.
            @Override
            public void onLiveFinish() {
                isLiveFinish = true;
                getPresenter().getPublicLessonDetail("" + cid, UserHelper.getUserId());
            }

            @Override
            public void onPlayFinish() {
                playFinish = true;
            }
        });
        //记录
        nePlayerFragment.setOnRememberPositionListener(position -> {
            RecordLessonPlayBean.ProgressBean progressBean = new RecordLessonPlayBean.ProgressBean();
            progressBean.view = 1;
            if (!StringUtils.isBlank(dataBean.lessonId))
                progressBean.lessonId = Integer.parseInt(dataBean.lessonId);
            progressBean.duration = (int) position;
            progressBeanList.add(progressBean);
            RecordLessonPlayBean.LastBean lastBean = new RecordLessonPlayBean.LastBean();
            if (!StringUtils.isBlank(dataBean.lessonId))
                lastBean.lessonId = Integer.parseInt(dataBean.lessonId);
            lastBean.duration = progressBean.duration;
            lastBean.view = 1;
            RecordLessonPlayBean recordLessonPlayBean = new RecordLessonPlayBean();
            recordLessonPlayBean.cid = cid;
            recordLessonPlayBean.last = lastBean;
            recordLessonPlayBean.progress = progressBeanList;
            getPresenter().recordLessonPlay(recordLessonPlayBean, false);
            //自动报名
            addFreeLesson();
        });

        //播放记录
        nePlayerFragment.setOnPlayTimeLine(position ->
                Observable.just("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s ->
                        {
                            publicLessonChatFragment.update(position);
                            publicLessonChatMiniFragment.update(position);
                        }));

        // The side chat fragment gets isFullScreen false and its own send listener. The mini
        // fragment below gets true and no send listener, because full-screen messages are sent
        // from messageEdit.
        publicLessonChatFragment = new PublicLessonChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFullScreen", false);
        publicLessonChatFragment.setArguments(bundle);
        publicLessonChatFragment.setSendMessageListener(message -> {
            if (chatSocketUtil != null) {
                chatSocketUtil.sendMessage(message, nePlayerFragment.getDuration());
            }
        });

        FragmentTransaction chatTransaction = getSupportFragmentManager().beginTransaction();
        chatTransaction.add(R.id.rl_public_lesson_detail_chat, publicLessonChatFragment);
        chatTransaction.commitAllowingStateLoss();

        publicLessonChatMiniFragment = new PublicLessonChatFragment();
        Bundle bundleMini = new Bundle();
        bundleMini.putBoolean("isFullScreen", true);
        publicLessonChatMiniFragment.setArguments(bundleMini);
        FragmentTransaction miniChatTransaction = getSupportFragmentManager().beginTransaction();
        miniChatTransaction.add(R.id.fl_video_chat, publicLessonChatMiniFragment);
        miniChatTransaction.commitAllowingStateLoss();
    }

    /**
     * Any posted FullScreenBean toggles full screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullScreenBean fullScreenBean) {
        changeFullScreen();
    }

    /**
     * First closes the keyboard, resets the message bar margin and dismisses the pop window
     * (initKeyPop must already have run). The branch checks the state before the toggle: leaving
     * full screen restores the saved container size and clears the video margin; entering full
     * screen fills the screen and leaves a bottom margin for the message bar. The mini chat is
     * then forced visible.
     */
    public void changeFullScreen() {
        //关闭键盘弹出
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        messageEdit.clearFocus();
        chatImg.requestFocus();
        RelativeLayout.LayoutParams editMsgParams = (RelativeLayout.LayoutParams) llEditMsg.getLayoutParams();
        editMsgParams.bottomMargin = 0;
        llEditMsg.setLayoutParams(editMsgParams);

        keyboardPopWindow.dismiss();

        AgentHelper.onEvent(PublicLessonDetailActivity.this, "5_xq_quanpin");
        if (isFullScreen) {
            StatusBarUtils.setBarColor(this, getResources().getColor(R.color.color_f9f9f9));
            StatusBarUtils.setStatusBarFontDark(this, true);

            //还原布局大小
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(initlayoutWidth, initlayoutHeight);
            flVideoLayout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flVideo.setLayoutParams(videoParams);
            llEditMsg.setVisibility(View.GONE);
        } else {
            StatusBarUtils.setBarColor(this, getResources().getColor(R.color.color_2F3037));
            StatusBarUtils.setStatusBarFontDark(this, false);
            int margin = (int) getResources().getDimension(R.dimen.x70);
            //布局全屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flVideoLayout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) flVideo.getLayoutParams();
            videoParams.setMargins(0, 0, 0, margin);
            flVideo.setLayoutParams(videoParams);
            llEditMsg.setVisibility(View.VISIBLE);
        }
        isFullScreen = !isFullScreen;
        isShowChat = true;
        if (flVideoChat != null) {
            flVideoChat.setVisibility(isShowChat ? View.VISIBLE : View.GONE);
        }
        // Receives the state before the flip, i.e. the negation of the new isFullScreen.
        nePlayerFragment.updateFullScreenBtn(!isFullScreen);
    }

    /**
     * A null response shows a toast and closes the page. Otherwise this stores the course, settles
     * position and playPosition, fills the header and directory, and starts the play flow for
     * accessible lessons.
     */
    @Override
    public void getDetailSuccess(LessonDetailBean lessonDetailBean) {
        if (lessonDetailBean == null) {
            ToastDialog.showToast(this, "数据异常，请重试！");
            finish();
            return;
        }
        this.lessonDetailBean = lessonDetailBean;
        infoBean = lessonDetailBean.commodityInfoForAppDto;
        isVip = infoBean.isVip;
        lessons = infoBean.lessons;
        LessonDetailBean.CommodityInfoForAppDtoBean.LiveVideoProgressVOBean liveVideoProgressVOBean = infoBean.liveVideoProgressVO;
        if (liveVideoProgressVOBean != null && liveVideoProgressVOBean.last != null) {
            LessonDetailBean.CommodityInfoForAppDtoBean.LiveVideoProgressVOBean.LastBean lastBean = liveVideoProgressVOBean.last;
            String lastLessionId = lastBean.lessonId;
            // Finds the last-watched lesson; the loop does not break, so with duplicate ids the
            // last match wins. Example: ids [a,b,c], last is b at 120. With isAuto, position
            // becomes 1 and playPosition 120. Without isAuto and position 2, playPosition becomes
            // 0.
            for (int i = 0; i < lessons.size(); i++) {
                if (lessons.get(i).lessonId.equals(lastLessionId)) {
                    if (isAuto) {
                        this.position = i;
                        playPosition = lastBean.duration;
                    } else {
                        if (i == position) {
                            playPosition = lastBean.duration;
                        } else {
                            playPosition = 0;
                        }
                    }
                }
            }
        }

        // After a live stream ends with auto-play on, playback restarts from the first lesson at
        // offset 0.
        if (isLiveFinish && isAuto) {
            position = 0;
            playPosition = 0;
        }
        if (nePlayerFragment != null) {
            nePlayerFragment.initData(lessonDetailBean, position);
        }
        // lessons.get throws if position is outside the list, including when the list is empty.
        dataBean = lessons.get(position);
        tvPublciLessonName.setText(dataBean.lessonSubject == null ? "" : dataBean.lessonSubject);
        tvPublicLessonTeacherName.setText(dataBean.teacherName == null ? "" : dataBean.teacherName);
        tvPublicLessonTime.setText(TimeUtils.getTime(dataBean.scheduleStartTime, TimeUtils.NEW_DATE_FORMAT_DATE) + "-" + TimeUtils.getTime(dataBean.scheduleEndTime, TimeUtils.NEW_DATE_FORMAT_DATE));
        tvPublicLessonTotal.setText(String.format(getResources().getString(R.string.lessons_count), lessons.size()));
        tvPublicLessonPlayCount.setText("播放" + infoBean.count + "次");
        // The adapter was built with directoryList, so it is refilled in place rather than
        // replaced before notifying.
        directoryList.clear();
        directoryList.addAll(lessons);
        publicLessonDetailDirectoryAdapter.notifyDataSetChanged();
        publicLessonDetailDirectoryAdapter.setPlayingPosition(position);
        initSignUpBtn(lessonDetailBean);
        // A lesson is accessible when it is a trial lesson (试听课), a free lesson (免费课) or
        // purchased. Status 0 or 1 means it has not started yet, so only its start time is shown
        // and playback is blocked. Otherwise it plays directly on Wi-Fi or after the mobile-data
        // prompt.
        if ("试听课".equals(dataBean.lessonType) || "免费课".equals(dataBean.lessonType) || dataBean.isPurchase == 1) {
            if (dataBean.enterChatRoomInfoDto != null) {
                chatSocketUtil.connect(dataBean.enterChatRoomInfoDto, infoBean.id + "", dataBean.lessonId);
            }
            if (dataBean.status == 0 || dataBean.status == 1) {
                oneButtonDialog("该课程将于 " + TimeUtils.longToStr(dataBean.scheduleStartTime) + " 开始，请耐心等待。");
                nePlayerFragment.unPlay();
                return;
            }
            if (NetworkUtils.isWifiConnected(this)) {
                initPlay();
            } else {
                showNoWifiDialog();
            }
        } else {
            // Inaccessible lessons leave the player unplayed; the sign-up button is the way in.
            nePlayerFragment.unPlay();
        }
    }

    private ChatSocketUtil chatSocketUtil;
    private boolean isShowChat = false;
    private List<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> directoryList = new ArrayList<>();
    private List<ChatBean.ChatLogBean.ContentBean> chatList = new ArrayList<>();
    private boolean isFirstAction = true;
    private String mId;

    /**
     * Only the first sku is read; an empty skus list throws. The button is hidden when there is no
     * purchase info, when the sku is free, or when a non-VIP user bought it. VIP is checked before
     * bought, so VIPs always see the privilege label. Otherwise, a price of 0 shows the free label
     * and any other price shows the sku's tip, or the price plus a fixed suffix: price 3 with no
     * tip shows "3精品课时报名".
     */
    private void initSignUpBtn(LessonDetailBean lessonDetailBean) {
        LessonDetailBean.PurchaseSkuChooseInfoBean purchaseSkuChooseInfo = lessonDetailBean.purchaseSkuChooseInfo;
        if (purchaseSkuChooseInfo == null) {
            tvPublicLessonSignUp.setVisibility(View.GONE);
        } else {
            LessonDetailBean.PurchaseSkuChooseInfoBean.SkusBean skusBean = purchaseSkuChooseInfo.skus.get(0);
            skuId = skusBean.skuId;
            isFree = skusBean.freeClass;
            isBuy = skusBean.hadBought == 1;
            String tipText = skusBean.tpQuaClsDesc;
            int pice = skusBean.tpQuaClass;
            tvPublicLessonSignUp.setVisibility(View.VISIBLE);
            if (isFree) {//免费
                tvPublicLessonSignUp.setVisibility(View.GONE);
            } else {
                if (isVip) {
                    tvPublicLessonSignUp.setText("特权观看");
                } else if (isBuy) {
                    tvPublicLessonSignUp.setVisibility(View.GONE);
                } else {
                    tvPublicLessonSignUp.setText(pice == 0 ? "免费上课" : (StringUtils.isEmpty(tipText) ? pice + "精品课时报名" : tipText));
                }
            }
        }
    }

    /**
     * Two-step exchange keyed on opeType. Step 1 (set by onSignIn) returns the cost and moves
     * opeType to 2. A zero cost sends step 2 at once; any other cost asks for confirmation first.
     * When step 2 succeeds, the current lesson is recorded as played with flag true and a success
     * toast is shown.
     */
    @Override
    public void exchangeSuccess(ExchangeLessonBean exchangeLessonBean) {
        if (exchangeLessonBean == null) return;
        int expType = exchangeLessonBean.expType;
        int expVal = exchangeLessonBean.expVal;
        int leftVal = exchangeLessonBean.leftVal;
        if (opeType == 1) {
            opeType = 2;
            if (expVal == 0) {
                isAutoExchange = true;
                getPresenter().exchangeLesson(skuId, opeType);
            } else {
                //需要消耗时弹框确认
                ensureExchange(expType, expVal);
            }
        } else if (opeType == 2) {
            //调用学过的接口
            RecordLessonPlayBean.ProgressBean progressBean = new RecordLessonPlayBean.ProgressBean();
            progressBean.view = 1;
            if (!StringUtils.isBlank(dataBean.lessonId))
                progressBean.lessonId = Integer.parseInt(dataBean.lessonId);
            progressBean.duration = nePlayerFragment.getDuration();
            progressBeanList.add(progressBean);
            RecordLessonPlayBean.LastBean lastBean = new RecordLessonPlayBean.LastBean();
            if (!StringUtils.isBlank(dataBean.lessonId))
                lastBean.lessonId = Integer.parseInt(dataBean.lessonId);
            lastBean.duration = nePlayerFragment.getDuration();
            lastBean.view = 1;
            RecordLessonPlayBean recordLessonPlayBean = new RecordLessonPlayBean();
            recordLessonPlayBean.cid = cid;
            recordLessonPlayBean.last = lastBean;
            recordLessonPlayBean.progress = progressBeanList;
            getPresenter().recordLessonPlay(recordLessonPlayBean, true);
            ToastDialog.showToast(this, "报名成功");
        }
    }

    /**
     * A failed step 2 puts opeType back to 1 so the next tap starts again from step 1. After an
     * unconfirmed step 2, a non-empty description is toasted; every other failure shows a dialog,
     * even when desc is empty.
     */
    @Override
    public void exchangeFailed(String desc) {
        if (opeType == 2) {//不管是否购买成功，将状态恢复
            opeType = 1;
            if (isAutoExchange) {//非第一次点击兑换
                if (!StringUtils.isEmpty(desc)) ToastDialog.showToast(this, desc);
            } else {
                oneButtonDialog(desc);
            }
        } else {
            oneButtonDialog(desc);
        }
    }

    /**
     * Resetting isFirstAction makes the next initPlay do a full start instead of a pause toggle;
     * the detail reload reflects the new purchase state.
     */
    @Override
    public void afterExchangeInit() {
        isFirstAction = true;
        nePlayerFragment.unPlay();
        getPresenter().getPublicLessonDetail("" + cid, UserHelper.getUserId());
    }

    /**
     * Cleared for 5 seconds after each full-screen send; see the editor action listener.
     */
    private boolean canSend = true;
    /**
     * Both chat fragments are given the same chatList. History on connect replaces the list,
     * sorted ascending by timeline, and stores this user's id as mId. A live message is appended
     * to it, and an error empties it before passing it on.
     */
    ChatSocketUtil.ChatSocketListener chatSocketListener = new ChatSocketUtil.ChatSocketListener() {
        @Override
        public void connectSuccess(ChatBean chatBean) {
            chatList.clear();
            chatList.addAll(chatBean.getChatLog().getContent());
            mId = chatBean.getMe().getId();
            Collections.sort(chatList, new Comparator<ChatBean.ChatLogBean.ContentBean>() {
                @Override
                public int compare(ChatBean.ChatLogBean.ContentBean o1, ChatBean.ChatLogBean.ContentBean o2) {
                    return o1.getTimeLine().compareTo(o2.getTimeLine());
                }
            });
            publicLessonChatFragment.initData(mId, chatList);
            publicLessonChatMiniFragment.initData(mId, chatList);
        }

        @Override
        public void onChat(ChatBean.ChatLogBean.ContentBean chatBean) {
            chatList.add(chatBean);
            publicLessonChatFragment.update(chatBean);
            publicLessonChatMiniFragment.update(chatBean);
        }

        @Override
        public void onError() {
            if (!ListUtils.isEmpty(chatList)) {
                chatList.clear();
            }
            publicLessonChatFragment.error(chatList);
            publicLessonChatMiniFragment.error(chatList);
        }
    };

    /**
     * Cancel leaves the player unplayed. Continue sets isNetPlay, which lasts for the life of this
     * activity, so later network checks skip this prompt, and then starts playback.
     */
    public void showNoWifiDialog() {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("当前为非WIFI环境\n是否继续使用3G/4G播放？",
                "取消", "继续播放", true, 0, 0, 0,
                3, "流量提醒", true, 0);
        new WithoutFoxDialog(this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                nePlayerFragment.unPlay();
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                isNetPlay = true;
                initPlay();
            }
        }).show();
    }

    public void oneButtonDialog(String content) {
        new ConfirmationDialog.Builder(this)
                .setDesc(content)
                .setSureButton(getString(R.string.i_know), dialog -> {
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * 1 while the exchange cost is being queried, 2 while the exchange itself is requested; it is
     * 0 before the first sign-up.
     */
    private int opeType;

    /**
     * The prompt depends on the cost unit: type 3 is study-card uses, 6 premium lesson hours, 7
     * points. Any other type leaves the text empty. Cancel returns to step 1; confirm sends step
     * 2, since opeType is already 2.
     */
    private void ensureExchange(int expType, int expVal) {
        String content = "";
        if (expType == 3) {
            content = "确认消耗" + expVal + "次学习卡兑换该课程？";
        } else if (expType == 6) {
            content = "确认消耗" + expVal + "精品课时兑换该课程？";
        } else if (expType == 7) {
            content = "确认消耗" + expVal + "积分兑换该课程？";
        }
        new ConfirmationDialog.Builder(this)
                .setDesc(content)
                .setLeftButton(getString(R.string.cancel), new ConfirmationDialog.OnLeftClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog dialog) {
                        opeType = 1;
                        dialog.dismiss();
                    }
                })
                .setRightButton(getString(R.string.ensure), dialog -> {
                    getPresenter().exchangeLesson(skuId, opeType);
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * A first start, or a restart after a finished live stream, goes through the full
     * checkPlayVideo path. Otherwise the player is only toggled between pause and play.
     */
    public void initPlay() {
        if (isFirstAction) {
            checkPlayVideo(position);
        } else {
            if (isLiveFinish) {
                checkPlayVideo(position);
            } else {
                nePlayerFragment.doPauseResume();
                nePlayerFragment.showFakeControll(false);
                playFinish = false;
            }
        }
    }

    /**
     * Blocks on mobile data until the user has agreed once. For the same lesson: a VOD is toggled
     * and the method stops unless this is the first action; a live stream already playing is left
     * alone. A different lesson, or a finished live, reconnects chat to dataBean's room and resets
     * the offset to 0. In every case that gets through, position is committed and isLiveFinish
     * cleared before playback starts. Example: first VOD start after detail load runs the toggle,
     * then continues to setVideoFragment with the resume offset.
     */
    private void checkPlayVideo(int newPosition) {
        if (isNetPlay || NetworkUtils.isWifiConnected(this)) {
        } else {
            showNoWifiDialog();
            return;
        }
        if (position == newPosition && !isLiveFinish) {
            if (dataBean.status == 3) {
                nePlayerFragment.doPauseResume();
                if (!isFirstAction) return;
            } else if (nePlayerFragment.getIsPlay()) {
                return;
            }
        } else {
            if (chatSocketUtil != null) {
                chatSocketUtil.disConnect();
            }
            nePlayerFragment.stopPlay();
            playPosition = 0;
            if (dataBean.enterChatRoomInfoDto != null) {
                chatSocketUtil.connect(dataBean.enterChatRoomInfoDto, infoBean.id + "", dataBean.lessonId);
            }
        }
        position = newPosition;
        isLiveFinish = false;
        setVideoFragment(dataBean);
    }

    /**
     * The parameter is a lesson despite its name. Status 3 plays its first VOD address from
     * playPosition; status 2 plays the live pull URL. Each start logs an analytics event with paid
     * status, lesson id and free or paid type. A missing address shows a toast and returns before
     * isFirstAction is cleared; other statuses play nothing but still clear it.
     */
    private void setVideoFragment(LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean presenter) {
        if (presenter == null) {
            return;
        }
        if (presenter.status == 3) {
            //普通
            if (ListUtils.isEmpty(presenter.vods)) {
                ToastDialog.showToast(this, "播放地址错误，请关闭页面重试");
                return;
            }
            nePlayerFragment.play("videoondemand", false, presenter.vods.get(0), playPosition);
            HashMap<String, String> params = new HashMap<>();
            params.put("paidstatus", UserHelper.getUserHasPaidByAgent());//付费状态： 付费/未付费
            params.put("lessonid", presenter.lessonId);
            params.put("lessontype", "试听课".equals(presenter.lessonType) || "免费课".equals(presenter.lessonType) ? "免费课" : "付费课");
            AgentHelper.onEvent(this, "5_bofangkecheng", params);
        } else if (presenter.status == 2) {
            //直播
            if (presenter.enterChatRoomInfoDto == null) {
                ToastDialog.showToast(this, "播放地址错误，请关闭页面重试");
                return;
            }
            if (StringUtils.isEmpty(presenter.enterChatRoomInfoDto.httpPullUrl)) {
                ToastDialog.showToast(this, "播放地址错误，请关闭页面重试");
                return;
            }
            nePlayerFragment.play("livestream", false, presenter.enterChatRoomInfoDto.httpPullUrl, playPosition);
            HashMap<String, String> params = new HashMap<>();
            params.put("paidstatus", UserHelper.getUserHasPaidByAgent());//付费状态： 付费/未付费
            params.put("lessontype", "试听课".equals(presenter.lessonType) || "免费课".equals(presenter.lessonType) ? "免费课" : "付费课");
            params.put("lessonid", presenter.lessonId);
            AgentHelper.onEvent(this, "5_bofangkecheng", params);
        }
        if (isFirstAction) {
            isFirstAction = false;
        }
    }

    /**
     * Does nothing while the player is playing. It reloads dataBean from position; a live or VOD
     * lesson goes through the network check into initPlay, and any other status only shows the
     * start time.
     */
    private void playLesson() {
        if (nePlayerFragment != null && nePlayerFragment.getIsPlay()) return;
        dataBean = lessons.get(position);
        if (dataBean.status == 2 || dataBean.status == 3) {
            if (!isNetPlay() && !NetworkUtils.isWifiConnected(this)) {
                showNoWifiDialog();
            } else {
                initPlay();
            }
            return;
        }
        oneButtonDialog("该课程将于 " + TimeUtils.longToStr(dataBean.scheduleStartTime) + " 开始，请耐心等待。");
    }


    /**
     * Starts step 1 of the exchange; the result arrives in exchangeSuccess or exchangeFailed.
     */
    public void onSignIn() {
        opeType = 1;
        getPresenter().exchangeLesson(skuId, opeType);
    }

    private void addFreeLesson() {
        getPresenter().addFreeLessonFlag(skuId);
    }

    public int getPosition() {
        return position;
    }

    public boolean isNetPlay() {
        return isNetPlay;
    }

    /**
     * Called with the finishing stream type. A live stream ends with a dialog that reloads the
     * detail. For VOD, the next index is checked with isAutoPlay, so auto-advance never starts a
     * sign-up. dataBean is set before changeLesson because changeLesson reads it. Running past the
     * last lesson shows a dialog that closes the page.
     */
    public void playNext(String type, int nextLessonIndex, boolean isAutoPlay) {
        if (type.equals("livestream")) {
            String content = "直播课程结束啦，可进行重播回放学习";
            playEndDialog(content, true);
        } else {
            if (nextLessonIndex < lessons.size()) {
                LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean data = lessons.get(nextLessonIndex);
                nePlayerFragment.showControll(0);
                if (checkCanPlay(data, isAutoPlay)) {
                    dataBean = lessons.get(nextLessonIndex);
                    if (publicLessonDetailDirectoryAdapter != null) {
                        publicLessonDetailDirectoryAdapter.setPlayingPosition(nextLessonIndex);
                    }
                    changeLesson(nextLessonIndex);
                } else {
                    nePlayerFragment.unPlay();
                }
            } else {
                String content = "课程结束啦，可进行重播回放学习";
                playEndDialog(content, false);
            }
        }
    }

    /**
     * For live, the button marks the live stream as finished and reloads the detail; otherwise it
     * closes the activity.
     */
    public void playEndDialog(String content, boolean isLive) {
        new ConfirmationDialog.Builder(this)
                .setDesc(content)
                .setSureButton(getString(R.string.i_know), dialog -> {
                    dialog.dismiss();
                    if (isLive) {
                        isLiveFinish = true;
                        getPresenter().getPublicLessonDetail("" + cid, UserHelper.getUserId());
                    } else {
                        finish();
                    }
                })
                .build()
                .show();
    }

    /**
     * Progress entries build up for the activity's lifetime and are sent as a whole list on each
     * record call; only init clears it.
     */
    private List<RecordLessonPlayBean.ProgressBean> progressBeanList = new ArrayList<>();

    /**
     * Trial, free and purchased lessons are playable only in status 2 or 3; earlier statuses show
     * the start time and return false. An unpurchased paid lesson returns false and starts the
     * sign-up flow only when the request did not come from auto-play.
     */
    private boolean checkCanPlay(LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean data, boolean isAutoPlay) {
        if (data == null) {
            return false;
        }
        if ("试听课".equals(data.lessonType) || "免费课".equals(data.lessonType)) {//试听课 免费课
            if (data.status == 2 || data.status == 3) {
                return true;
            } else {
                oneButtonDialog("该课程将于 " + TimeUtils.longToStr(data.scheduleStartTime) + " 开始，请耐心等待。");
            }
            return false;
        } else {//其他
            if (data.isPurchase == 1) {//购买过的
                if (data.status == 2 || data.status == 3) {
                    return true;
                } else {
                    oneButtonDialog("该课程将于 " + TimeUtils.longToStr(data.scheduleStartTime) + " 开始，请耐心等待。");
                    return false;
                }
            } else {//未购买过
                if (!isAutoPlay) {
                    onSignIn();
                }
                return false;
            }
        }
    }

    /**
     * The chat icon toggles the mini chat overlay. Sign-up plays at once for free or bought
     * courses and runs the exchange for VIP and unbought ones, after a guard against an empty
     * lesson list. Zoom-out toggles full screen and then hides the mini chat that changeFullScreen
     * just showed.
     */
    @OnClick({R.id.chat_img, R.id.tv_public_lesson_sign_up, R.id.zoom_out_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_img:
                AgentHelper.onEvent(this, "5_xq_quanpin_taolun");
                isShowChat = !isShowChat;
                if (flVideoChat != null) {
                    flVideoChat.setVisibility(isShowChat ? View.VISIBLE : View.GONE);
                }
                break;
            case R.id.tv_public_lesson_sign_up:
                if (ListUtils.isEmpty(lessons)) {
                    ToastDialog.showToast(getApplicationContext(), "播放错误，请关闭页面重试");
                    return;
                }
                if (isFree) {
                    AgentHelper.onEvent(this, "5_xq_annniu_lijishangke");
                    playLesson();
                } else if (isVip) {
                    AgentHelper.onEvent(this, "5_xq_annniu_tequanguank");
                    onSignIn();
                } else {
                    if (isBuy) {
                        playLesson();
                    } else {
                        AgentHelper.onEvent(this, "5_xq_annniu_lijibaoming");
                        onSignIn();
                    }
                }
                break;
            case R.id.zoom_out_screen:
                changeFullScreen();
                flVideoChat.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Re-sorts the shared chatList by timeline and pushes the whole list to both chat fragments
     * again.
     */
    public void updataChat() {
        Collections.sort(chatList, new Comparator<ChatBean.ChatLogBean.ContentBean>() {
            @Override
            public int compare(ChatBean.ChatLogBean.ContentBean o1, ChatBean.ChatLogBean.ContentBean o2) {
                return o1.getTimeLine().compareTo(o2.getTimeLine());
            }
        });
        publicLessonChatFragment.initData(mId, chatList);
        publicLessonChatMiniFragment.initData(mId, chatList);
    }

    public void showControll() {
        nePlayerFragment.showControll(0);
    }
}
