/*
 * Hosts a NetEase NELivePlayer video view on a lesson detail screen and ties together the SDK
 * player, its media controller and overlay views: toolbar, cover, fake control bar, seek preview
 * and loading animation. onViewCreatedFinish fixes the decode and media type, builds the
 * controller, loads the Lottie loading animation, then initialises the SDK and registers
 * listeners. The host activity then calls initData to fill in the title and cover, and play to
 * start a stream. Completion, errors and the user's play tap all call back into
 * PublicLessonDetailActivity, which also supplies the current lesson index. Lifecycle callbacks
 * stop playback in the background, report the last position and release the controller and view.
 */
package com.zenvevio.chat.apad.publiclesson.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.sdk.model.NEDynamicLoadingConfig;
import com.netease.neliveplayer.sdk.model.NESDKConfig;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.KeyboardUtil;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.NetworkUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.videoplayer.custom.VideoUtil;
import com.zenvevio.lib.wangyiyun.newVideo.media.NEMediaController;
import com.zenvevio.lib.wangyiyun.newVideo.media.NEVideoView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Must be attached to a PublicLessonDetailActivity, because mActivity is set only in onAttach for
 * that type, and onViewCreatedFinish and most callbacks dereference it.
 */
public class NEPlayerFragment extends BaseFragment {
    /**
     * Scaling modes for NEVideoView.setVideoScalingMode; initSetting uses FIT.
     */
    public static int VIDEO_SCALING_MODE_NONE = 0;
    public static int VIDEO_SCALING_MODE_FIT = 1;
    public static int VIDEO_SCALING_MODE_FILL = 2;
    public static int VIDEO_SCALING_MODE_FULL = 3;
    private static long mInterval = 1000 * 5;

    @BindView(R.id.video_view)
    NEVideoView mVideoView;
    @BindView(R.id.buffering_prompt)
    LinearLayout bufferingPrompt;
    @BindView(R.id.full_screen)
    ImageView fullScreen;
    @BindView(R.id.mediacontroller_play_pause)
    ImageView mediacontrollerPlayPause;
    @BindView(R.id.mediacontroller_time_current)
    TextView mediacontrollerTimeCurrent;
    @BindView(R.id.mediacontroller_seekbar)
    SeekBar mediacontrollerSeekbar;
    @BindView(R.id.mediacontroller_time_total)
    TextView mediacontrollerTimeTotal;
    @BindView(R.id.ll_play_control)
    LinearLayout llPlayControl;
    @BindView(R.id.player_loading)
    LottieAnimationView playerLoading;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(R.id.img_speed)
    ImageView imgSpeed;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_change_position)
    LinearLayout llChangePosition;
    @BindView(R.id.fl_controll_main)
    FrameLayout flControllMain;
    @BindView(R.id.img_thumb)
    ImageView imgThumb;
    @BindView(R.id.tv_change_time)
    TextView tvChangeTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    private NEMediaController mMediaController;
    /**
     * Derived from mDecodeType in onViewCreatedFinish; play takes its own hardware flag instead.
     */
    private boolean mHardware;
    private String mDecodeType;
    /**
     * Starts as "videoondemand" and is replaced by each play call. "livestream" selects buffer
     * strategy 1 and anything else selects 3; only "videoondemand" seeks to the start position.
     */
    private String mMediaType;
    private OnPlayTimeLine onPlayTimeLine;
    private NESDKConfig config;
    private boolean isScreenOff;
    private boolean mBackPressed = false;
    /**
     * Set in onStop when playback was stopped for the background, so onResume restores only a
     * stream that this fragment stopped itself.
     */
    private boolean isBackground;
    /**
     * The selected lesson. initData seeds it from its position argument, and playClick re-reads it
     * from the activity's current position on each tap.
     */
    private LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean dataBean;
    private LessonDetailBean.CommodityInfoForAppDtoBean infoBean;
    private PublicLessonDetailActivity mActivity;
    /**
     * Starts empty so playClick's emptiness check works before initData, which replaces it with
     * the list from the detail bean.
     */
    private List<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> lessons = new ArrayList<>();
    private boolean isVip;
    private OnRememberPositionListener onRememberPositionListener;
    private OnLiveFinishListener onLiveFinishListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mActivity null.
        if (context instanceof PublicLessonDetailActivity) {
            mActivity = (PublicLessonDetailActivity) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neplayer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores only when onStop set isBackground; if the back-press or screen-off flags are
        // set, the player stays stopped.
        if (!mBackPressed && !isScreenOff && isBackground) {
            mVideoView.restorePlayWithForeground();
            isBackground = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoView != null) {
            int duration = mVideoView.getDuration();
            int currentPosition = mVideoView.getCurrentPosition();
            // Reports the position only when playback has started and is not exactly at the end.
            // For example, 0 of 60000 and 60000 of 60000 are skipped, while 42000 of 60000 is
            // reported.
            if (onRememberPositionListener != null && currentPosition != duration && currentPosition > 0) {
                onRememberPositionListener.onRememberPosition(currentPosition);
            }
        }
        // Stops playback through stopPlayWithBackground and marks isBackground so onResume can
        // undo it.
        if (!mBackPressed && !isScreenOff) {
            mVideoView.stopPlayWithBackground();
            isBackground = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the controller and the video view as the view hierarchy is torn down.
        if (mMediaController != null) {
            mMediaController.destroy();
        }
        if (mVideoView != null) {
            mVideoView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        if (mMediaController != null) {
            mMediaController.destroy();
        }
        if (mVideoView != null) {
            mVideoView.destroy();
        }
        // The loading animation loops forever (see initView), so it is cancelled here.
        if (playerLoading != null) {
            playerLoading.cancelAnimation();
        }
        super.onDestroy();
    }


    /**
     * Creates the fragment with an empty arguments bundle; all data arrives later through initData
     * and play.
     */
    public static NEPlayerFragment newInstance() {
        NEPlayerFragment fragment = new NEPlayerFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        // Keeps the whole activity window's screen on while this fragment is shown.
        mActivity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Decode and media type are fixed here to software decoding and on-demand video, so
        // mHardware ends false and initSetting picks buffer strategy 3.
        mDecodeType = "software";
        mMediaType = "videoondemand";
        if (mDecodeType.equals("hardware")) {
            mHardware = true;
        } else if (mDecodeType.equals("software")) {
            mHardware = false;
        }
        // The controller must exist before initSetting, which hands it to the video view and
        // registers its listeners.
        mMediaController = new NEMediaController(getActivity());
        initView();
        initSetting();

    }


    private void initView() {

        // Reads the whole Lottie JSON asset in one read sized by available(), parses it as JSON,
        // then builds the composition synchronously on the calling thread.
        InputStream inputStream = null;
        try {
            inputStream = getContext().getAssets().open("gifjson/open_lesson_loading.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            String mJson = new String(buffer, "utf8");
            if (!StringUtils.isEmpty(mJson)) {
                JSONObject jsonObject = new JSONObject(mJson);
                LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonStringSync(jsonObject.toString(), null);
                // Returns quietly if parsing failed or the view is not bound; the animation then
                // stays blank.
                if (result == null || playerLoading == null || result.getValue() == null) return;
                // Drawn at 30% scale and looped until onDestroy cancels it.
                playerLoading.setScale(0.3f);
                playerLoading.setRepeatCount(LottieDrawable.INFINITE);
                playerLoading.setComposition(result.getValue());
                playerLoading.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }

    }

    private void initSetting() {
        // The SDK is initialised on each view creation with armeabi dynamic loading, using the
        // application context rather than the activity.
        config = new NESDKConfig();
        config.dynamicLoadingConfig = new NEDynamicLoadingConfig();
        config.dynamicLoadingConfig.isArmeabi = true;

        NELivePlayer.init(mActivity.getApplicationContext(), config);

        // The same buffer-strategy choice as play; at this point mMediaType still holds the
        // on-demand default.
        if (mMediaType.equals("livestream")) {
            mVideoView.setBufferStrategy(1);
        } else {
            mVideoView.setBufferStrategy(3);
        }


        mVideoView.setVideoScalingMode(VIDEO_SCALING_MODE_FIT);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setBufferingIndicator(bufferingPrompt);
        // Background play is off; onStop and onResume handle stopping and restoring instead.
        mVideoView.setEnableBackgroundPlay(false);
        // The listener fields used below are set by field initializers, so they are already
        // non-null when registered here.
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnLiveFinishListener(mOnLiveFinishListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        mVideoView.setOnCurrentTimeLine(mOnCurrentTimeLineListener);
        mMediaController.setOnShownListener(mOnShowListener);
        mMediaController.setOnHiddenListener(mOnHiddenListener);
        mMediaController.setOnChangePositionListener(mShowChangePositionListener);
        mMediaController.setControllerListener(controllerListener);
        mMediaController.setUpdateChatListListener(updateChatListListener);
    }


    /**
     * Called by the host once detail data is loaded; a null bean shows a toast and closes the
     * activity. position indexes lessons directly, so it must be in range. The views must already
     * be bound, because tvName and rlToolbar are not null-checked.
     */
    public void initData(LessonDetailBean data, int position) {
        if (data == null) {
            ToastUtils.showToastLong(mActivity, "数据异常");
            mActivity.finish();
            return;
        }
        this.infoBean = data.commodityInfoForAppDto;
        this.isVip = this.infoBean.isVip;
        this.lessons = this.infoBean.lessons;
        this.dataBean = lessons.get(position);
        if (imgThumb != null) {
            ImageLoader.getInstance().loadImage(infoBean.pics, imgThumb);
        }
        tvName.setText(this.dataBean.lessonSubject);
        rlToolbar.setVisibility(View.VISIBLE);
        // Shows the buffering prompt up front; the video view, which receives it as its buffering
        // indicator, and unPlay hide it later.
        bufferingPrompt.setVisibility(View.VISIBLE);

    }

    /**
     * When the controller shows, the toolbar reappears; a layout pass and invalidation are
     * requested so it redraws.
     */
    NEMediaController.OnShownListener mOnShowListener = new NEMediaController.OnShownListener() {
        public void onShown() {
            rlToolbar.setVisibility(View.VISIBLE);
            rlToolbar.requestLayout();
            mVideoView.invalidate();
            rlToolbar.postInvalidate();
        }
    };

    /**
     * Hides the toolbar, so its visibility follows the controller's.
     */
    NEMediaController.OnHiddenListener mOnHiddenListener = new NEMediaController.OnHiddenListener() {
        public void onHidden() {
            rlToolbar.setVisibility(View.GONE);
        }
    };

    /**
     * Drag-to-seek preview showing the target and total time formatted by VideoUtil; shake drives
     * imgSpeed's selected state. The null checks cover callbacks that arrive after the view is
     * unbound.
     */
    NEMediaController.OnChangePositionListener mShowChangePositionListener = new NEMediaController.OnChangePositionListener() {
        @Override
        public void onShowPosition(long duration, long newPosition, boolean shake) {
            if (llChangePosition != null) {
                llChangePosition.setVisibility(View.VISIBLE);
                tvChangeTime.setText(VideoUtil.formatTime(newPosition));
                tvTotalTime.setText(VideoUtil.formatTime(duration));
                imgSpeed.setSelected(shake);
            }
        }

        @Override
        public void onHidePosition() {
            if (llChangePosition != null) {
                llChangePosition.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Hides the soft keyboard on every play or pause toggle, whatever the new state.
     */
    NEMediaController.ControllerListener controllerListener = new NEMediaController.ControllerListener() {

        @Override
        public void clickPlay(boolean play) {//切换播放状态
            KeyboardUtil.hideSoftInput(mActivity);

        }


    };

    /**
     * After a drag on the timeline, logs an analytics event and lets the activity refresh its chat
     * list. The event is sent even when mActivity is null.
     */
    NEMediaController.UpdateChatListListener updateChatListListener = new NEMediaController.UpdateChatListListener() {

        @Override
        public void updateChatList() {
            AgentHelper.onEvent(getActivity(), "5_xq_tuozhuai");
            if (mActivity == null) return;
            mActivity.updataChat();

        }


    };

    /**
     * Resets to the idle fake controls, shows a retry toast and shows the cover; returning true
     * marks the error as handled. The button is disabled after unPlay because
     * showFakeControll(true) inside unPlay enables it.
     */
    private NELivePlayer.OnErrorListener mOnErrorListener = new NELivePlayer.OnErrorListener() {
        @Override
        public boolean onError(NELivePlayer player, int what, int extra) {
            unPlay();
            ToastUtils.showToastLong(getActivity(), "视频正在赶来，请稍后重试... ");
            mediacontrollerPlayPause.setEnabled(false);
            imgThumb.setVisibility(View.VISIBLE);
            return true;
        }
    };
    /**
     * Forwards each time-line value from the video view to the optional listener.
     */
    private NEVideoView.OnCurrentTimeLine mOnCurrentTimeLineListener = new NEVideoView.OnCurrentTimeLine() {
        @Override
        public void getTimeLine(long time) {
            if (onPlayTimeLine != null) {
                onPlayTimeLine.playTimeLine(time);
            }
        }
    };
    /**
     * Resets the controls and rewinds to 0, then asks the activity to play the lesson at its
     * current index + 1 with the same media type.
     */
    private NELivePlayer.OnCompletionListener mOnCompletionListener = new NELivePlayer.OnCompletionListener() {
        @Override
        public void onCompletion(NELivePlayer neLivePlayer) {
            unPlay();
            mVideoView.seekTo(0L);
            mActivity.playNext(mMediaType, mActivity.getPosition() + 1, true);
        }
    };

    /**
     * Relays live-finished and play-finished events to the optional listener.
     */
    private NEVideoView.OnLiveFinishListener mOnLiveFinishListener = new NEVideoView.OnLiveFinishListener() {
        @Override
        public void onLiveFinish() {
            if (onLiveFinishListener == null) return;
            onLiveFinishListener.onLiveFinish();
        }

        @Override
        public void onPlayFinish() {
            if (onLiveFinishListener == null) return;
            onLiveFinishListener.onPlayFinish();
        }
    };


    /**
     * Returns false before the controller exists.
     */
    public boolean getIsPlay() {
        if (mMediaController == null) return false;
        return mMediaController.getIsPlay();
    }


    /**
     * Hides the fake control bar and cover, applies the buffer strategy and decoder for this call,
     * then sets the path and starts. The seek happens before start and only for on-demand video:
     * play("videoondemand", false, url, 42000) starts at 42000, while a livestream ignores
     * position.
     */
    public void play(String mediaType, boolean hardware, String url, long position) {//播放
        flControllMain.setVisibility(View.GONE);

        if (imgThumb != null && imgThumb.getVisibility() != View.GONE) {
            imgThumb.setVisibility(View.GONE);
        }
        mMediaType = mediaType;
        if (mMediaType.equals("livestream")) {
            mVideoView.setBufferStrategy(1);
        } else {
            mVideoView.setBufferStrategy(3);
        }

        mVideoView.setMediaType(mMediaType);
        mVideoView.setHardwareDecoder(hardware);
        mVideoView.setVideoPath(url);
        mVideoView.requestFocus();
        if (mMediaType.equals("videoondemand")) {
            mVideoView.seekTo(position);
        }
        mVideoView.start();
    }

    /**
     * Updates the controller's full-screen button and flags a full-screen change on the video
     * view.
     */
    public void updateFullScreenBtn(boolean isFullScreen) {
        mMediaController.updateFullScreenBtn(isFullScreen);
        mVideoView.setIsFullChange(true);

    }


    /**
     * Resets the fake control bar to idle: play/pause goes through playClick's checks, the seekbar
     * sits at 0 and is disabled, and full screen is hidden.
     */
    public void initShowControll() {
        mediacontrollerPlayPause.setOnClickListener(v -> playClick());
        mediacontrollerSeekbar.setProgress(0);
        mediacontrollerSeekbar.setEnabled(false);
        fullScreen.setVisibility(View.GONE);
    }

    public void showControll(final int timeout) {//显示控制台
        if (!mMediaController.isShowing()) {
            mMediaController.show(timeout);
        }
    }

    public void hideControll() {
        mMediaController.hide();
    }

    /**
     * Showing the fake bar also re-enables play/pause, which onError may have disabled.
     */
    public void showFakeControll(boolean isShow) {//显示控制面板
        if (isShow) {
            mediacontrollerPlayPause.setEnabled(true);
            flControllMain.setVisibility(View.VISIBLE);
        } else {
            flControllMain.setVisibility(View.GONE);
        }
    }


    public void doPauseResume() {
        if (mMediaController == null) return;
        mMediaController.doPauseResume();
    }

    public void stopPlay() {
        if (mMediaController == null) return;
        mMediaController.stopPlay();
    }

    /**
     * Returns to the pre-play state: hides buffering and the controller, shows the toolbar, stops
     * through the controller, then resets and shows the fake controls so the next tap goes through
     * playClick.
     */
    public void unPlay() {//停止播放
        bufferingPrompt.setVisibility(View.GONE);
        mMediaController.hide();
        rlToolbar.setVisibility(View.VISIBLE);
        stopPlay();
        initShowControll();
        showFakeControll(true);
    }

    public int getDuration() {
        int duration = 0;
        if (mVideoView != null) {
            duration = mVideoView.getCurrentPosition();
        }
        return duration;
    }

    /**
     * Exit closes the host activity; play runs the same checks as the fake play/pause button.
     */
    @OnClick({R.id.img_exit, R.id.img_play})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_exit:
                mActivity.finish();
                break;
            case R.id.img_play:
                playClick();


        }
    }

    /**
     * Checks before playback, using the lesson at the activity's current position. Trial and free
     * lessons need only status 2 or 3. Other lessons must also have isPurchase == 1, or the
     * activity's sign-in flow runs. Any other status shows a dialog with the scheduled start time.
     * For example, a paid, purchased lesson with status 1 gets the wait dialog, and with status 3
     * it proceeds.
     */
    private void playClick() {

        if (ListUtils.isEmpty(lessons)) {
            ToastDialog.showToast(mActivity, "播放错误，请关闭页面重试");
            return;
        }
        dataBean = lessons.get(mActivity.getPosition());
        if ("试听课".equals(dataBean.lessonType) || "免费课".equals(dataBean.lessonType)) {//试听课和免费课
            if (dataBean.status == 2 || dataBean.status == 3) {

            } else {
                String startDateTime = TimeUtils.longToStr(dataBean.scheduleStartTime);
                mActivity.oneButtonDialog("该课程将于 " + startDateTime + " 开始，请耐心等待。");
                return;

            }
        } else {
            if (dataBean.isPurchase != 1) {
                mActivity.onSignIn();
                return;
            }
            if (dataBean.status == 2 || dataBean.status == 3) {

            } else {
                String startDateTime = TimeUtils.longToStr(dataBean.scheduleStartTime);
                mActivity.oneButtonDialog("该课程将于 " + startDateTime + " 开始，请耐心等待。");
                return;
            }
        }


        // Starts playing when the activity allows playback on the current network or Wi-Fi is
        // connected; otherwise the activity shows its no-Wi-Fi dialog.
        if (mActivity.isNetPlay() || (NetworkUtils.isWifiConnected(mActivity))) {
            mActivity.initPlay();
        } else {


            mActivity.showNoWifiDialog();
        }


    }


    /**
     * Optional; when unset, time-line values are dropped.
     */
    public void setOnPlayTimeLine(OnPlayTimeLine onPlayTimeLine) {
        this.onPlayTimeLine = onPlayTimeLine;
    }

    /**
     * Optional; when unset, onStop reports nothing.
     */
    public void setOnRememberPositionListener(OnRememberPositionListener onRememberPositionListener) {
        this.onRememberPositionListener = onRememberPositionListener;
    }

    /**
     * Receives each time value reported by the video view's time-line callback.
     */
    public interface OnPlayTimeLine {
        void playTimeLine(long time);
    }

    /**
     * Receives the position from onStop, in the units getCurrentPosition returns.
     */
    public interface OnRememberPositionListener {
        void onRememberPosition(long position);
    }

    /**
     * Optional; when unset, finish events are dropped.
     */
    public void setOnLiveFinishListener(OnLiveFinishListener onLiveFinishListener) {
        this.onLiveFinishListener = onLiveFinishListener;
    }

    /**
     * Relays NEVideoView's live-finished and play-finished events.
     */
    public interface OnLiveFinishListener {
        void onLiveFinish();

        void onPlayFinish();
    }
}
