/*
 * Drives the bottom tool bar of the immersive live lesson. Clicks on the main drawing tools and on
 * their sub-options (shape variant, stroke size, text size, colour, eraser size) update one shared
 * WhiteBoardToolBean, which is posted on the event bus after each change; canDraw, isForbid and
 * isForbidUploadPic gate those clicks. Bus events from the lesson change the rest: teacher audio
 * and video commands drive the media icon and, when the isAgora flag is false, a local audio
 * player; ban, chat, hand-up and hide events repaint icons, the unread badge and the tool panels.
 * Subscription starts in onActivityCreated and ends in onDestroy.
 */
package com.zenvevio.chat.apad.currentlesson.lesson;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.HandsUpEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VoiceControlBean;
import com.zenvevio.chat.apad.currentlesson.lesson.fragment.LessonBottomBaseFragment;
import com.zenvevio.chat.apad.currentlesson.lesson.listener.MicStateListener;
import com.zenvevio.chat.apad.currentlesson.uploadpic.UploadPicActivity;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.play.MediaPlayState.LocalPlayback;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.ISVoiceReady;
import com.zenvevio.lib.signal.bean.LessonStatusAddEvent;
import com.zenvevio.lib.signal.bean.whiteboard.HideSubToolEvent;
import com.zenvevio.lib.signal.bean.whiteboard.ZmlHideSubToolEvent;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.ForbiddenDrawBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.ForbiddenUploadPicBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;
import com.zenvevio.lib.whiteboard.bean.UserLeaveRoomBean;
import com.zenvevio.lib.whiteboard.bean.VideoCloseBean;
import com.zenvevio.lib.whiteboard.bean.WhiteBoardToolBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import standin.http.StandInHost;

/**
 * The bottom tool bar of the immersive live lesson: the drawing tools of LessonBottomFragment
 * (without text and hand-up, which the immersive top bar and video stage carry) in a tool bar
 * that hides while the student draws and comes back when the finger lifts; the toolbox button
 * shows and hides it too. A raised hand plays the hand animation.
 */
public class LessonBottomImmersiveFragment extends LessonBottomBaseFragment {
    //画笔
    @BindView(R.id.iv_pen)
    ImageView ivPen;

    //画线
    @BindView(R.id.iv_line)
    ImageView ivLine;

    //画直线
    @BindView(R.id.iv_line_line)
    ImageView ivLineLine;

    //画箭头
    @BindView(R.id.iv_line_arrow)
    ImageView ivLineArrow;

    //画圆
    @BindView(R.id.iv_circle)
    ImageView ivCircle;

    //画空心圆
    @BindView(R.id.iv_circle_empty)
    ImageView ivCircleEmpty;

    //画实心圆
    @BindView(R.id.iv_circle_sincere)
    ImageView ivCircleSincere;

    //画框
    @BindView(R.id.iv_rectangle)
    ImageView ivRectangle;

    //画空心框
    @BindView(R.id.iv_rect_empty)
    ImageView ivRectEmpty;

    //画实心框
    @BindView(R.id.iv_rect_sincere)
    ImageView ivRectSincere;

    //画直角三角形
    @BindView(R.id.iv_right_triangle)
    ImageView ivRightTriangle;

    //画等腰三角形
    @BindView(R.id.iv_isosceles_triangle)
    ImageView ivIsoscelesTriangle;

    //尺寸小
    @BindView(R.id.iv_size_small)
    ImageView ivSizeSmall;

    //尺寸中
    @BindView(R.id.iv_size_middle)
    ImageView ivSizeMiddle;

    //尺寸大
    @BindView(R.id.iv_size_big)
    ImageView ivSizeBig;

    //红色
    @BindView(R.id.iv_color_red)
    ImageView ivRed;

    //橙色
    @BindView(R.id.iv_color_orange)
    ImageView ivOrange;

    //蓝色
    @BindView(R.id.iv_color_blue)
    ImageView ivBlue;

    //绿色
    @BindView(R.id.iv_color_green)
    ImageView ivGreen;

    //黑色
    @BindView(R.id.iv_color_black)
    ImageView ivBlack;

    //白色
    @BindView(R.id.iv_color_white)
    ImageView ivWhite;

    //文字小
    @BindView(R.id.iv_text_small)
    ImageView ivTextSmall;

    //文字中
    @BindView(R.id.iv_text_middle)
    ImageView ivTextMiddle;

    //文字大
    @BindView(R.id.iv_text_big)
    ImageView ivTextBig;

    //三角形
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;

    //橡皮擦
    @BindView(R.id.iv_eraser)
    ImageView ivEraser;

    //大
    @BindView(R.id.iv_eraser_big)
    ImageView ivEraserBig;

    //中
    @BindView(R.id.iv_eraser_middle)
    ImageView ivEraserMiddle;

    //小
    @BindView(R.id.iv_eraser_small)
    ImageView ivEraserSmall;

    //框橡皮擦
    @BindView(R.id.iv_rect_eraser)
    ImageView ivRectEraser;

    /**
     * Chat button icon: it switches between the normal and selected image each time rl_message is
     * clicked, and showIntro makes it invisible while the intro is shown.
     */
    @BindView(R.id.iv_message)
    ImageView ivMessage;

    /**
     * Container of the chat button; besides user taps, showSubToolView and showEraserPopup call
     * onClick with it to close an open chat panel before a tool panel appears.
     */
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    /**
     * Unread chat badge whose text is the count itself, "1" to "99" or "99+"; onChatMessageBean
     * parses this text back to increment it, so nothing else may be written into it.
     */
    @BindView(R.id.tv_message_red)
    TextView tvMessageRed;

    /**
     * Hand-up and message area, made visible only for class type 1 in onActivityCreated.
     */
    @BindView(R.id.ll_message_hand)
    LinearLayout ll_message_hand;

    /**
     * Panel of sub-options for the shape and pen tools; it and llEraserSubTool are never left
     * visible together by the code here, since showing one hides the other.
     */
    @BindView(R.id.ll_sub_tool)
    LinearLayout llSubTool;

    /**
     * Eraser size panel, shown by showEraserPopup and hidden whenever the tool bar is hidden,
     * another tool opens its panel, or the chat panel opens.
     */
    @BindView(R.id.ll_eraser_sub_tool)
    LinearLayout llEraserSubTool;

    /**
     * Rows inside llSubTool, one per shape family; showSubToolView makes only the row for the
     * selected tool type visible and hides the others.
     */
    @BindView(R.id.ll_line)
    LinearLayout lineLayout;

    @BindView(R.id.ll_circle)
    LinearLayout circleLayout;

    @BindView(R.id.ll_rect)
    LinearLayout rectLayout;

    @BindView(R.id.ll_triangle)
    LinearLayout triangleLayout;

    /**
     * Stroke size row, visible for every tool type except TEXT.
     */
    @BindView(R.id.ll_size)
    LinearLayout sizeLayout;

    /**
     * Text size row, visible only when the selected type is TEXT.
     */
    @BindView(R.id.ll_text_size)
    LinearLayout textSizeLayout;

    /**
     * Media status icon for the teacher's audio and video: a download gif after an upload, a
     * selected gif while playing, a static icon when paused, and GONE after clearVideo.
     */
    @BindView(R.id.iv_video)
    ImageView ivVideo;

    //上传图片
    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    /**
     * Lottie view for the raised-hand animation, visible only between a hands-up and a hands-down
     * event.
     */
    @BindView(R.id.animation_hand_gif)
    LottieAnimationView animation_hand_gif;

    /**
     * The tool bar that showOrHideTools slides in and out; its visibility is the state that the
     * toolbox button toggles.
     */
    @BindView(R.id.ll_lesson_tools)
    LinearLayout llLessonTools;

    @BindView(R.id.ll_tools_package)
    LinearLayout llToolsPackage;

    /**
     * The one tool state shared with the whiteboard: type, sub-type, stroke size, text size,
     * colour and eraser size. It is created in onActivityCreated and posted by clickSubToolView
     * after each change.
     */
    private WhiteBoardToolBean whiteBoardToolBean;
    /**
     * Lesson id from the arguments, used as the key into unViewMesNum and passed to the upload
     * screen; stays "" when no arguments are given.
     */
    private String mLessonId = "";
    private String mTeacherMobile = "";
    /**
     * Set once initToolView has attached the sub-option listeners, so showSubToolView wires them
     * only on its first call.
     */
    private boolean isToolInit = false;
    /**
     * Same guard as isToolInit, for the eraser size listeners set up by initEarserView.
     */
    private boolean isEraserToolInit = false;
    /**
     * Lesson uid used as a path segment of the audio URL; while it is empty no URL is built from a
     * file name, and it is also passed to the upload screen.
     */
    private String mLessonUid = "";
    /**
     * Set only when the host context implements MicStateListener; otherwise it stays null.
     */
    private MicStateListener micStateListener;
    /**
     * True while the chat panel is open; incoming messages do not raise the badge then, and
     * opening a tool panel closes the chat first.
     */
    private boolean isShowMessage = false;
    /**
     * Static, so the unread count outlives this fragment instance: keyed by lesson id, the value
     * is the badge text, and "" means no unread messages.
     */
    private static Map<String, String> unViewMesNum = new HashMap<>();
    /**
     * Lets setCanDraw auto-select the pen only the first time drawing becomes allowed.
     */
    private boolean isFirst = true;
    /**
     * Class type from the arguments; 0 picks one set of AgentHelper event names and any other
     * value the other, 1 shows the hand and message area, and in type 1 a drawing ban also blocks
     * picture upload.
     */
    private int mClassType;
    /**
     * Upload ban from ForbiddenUploadPicBean; it blocks iv_upload on its own, whatever isForbid
     * says.
     */
    private boolean isForbidUploadPic = false;//是否禁止上传图片

    /**
     * Picks up the mic listener from the host when it offers one; a host without MicStateListener
     * is accepted and the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MicStateListener) {
            micStateListener = (MicStateListener) context;
        }

    }

    /**
     * Registers on the bus, reads the arguments, wires the toolbox button, sets up the hand area
     * for the class type and restores the unread badge saved for this lesson.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusHelper.register(this);
        // A fresh bean per instance, so a recreated fragment starts with no tool selected until
        // setCanDraw or a tool click fills it.
        whiteBoardToolBean = new WhiteBoardToolBean();
        // Without arguments the defaults stay: lesson id and uid "", class type 0 and no drawing
        // ban.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLessonId = bundle.getString("lessonId");
            mLessonUid = bundle.getString("lessonUid");
            mClassType = bundle.getInt("classType");
            mTeacherMobile = bundle.getString("teacherMobile");
            isForbid = bundle.getBoolean("isForbid", false);
        }
        // Shows the bar when it is not VISIBLE (GONE or INVISIBLE both count) and hides it
        // otherwise, animated both ways.
        llToolsPackage.setOnClickListener(v -> showOrHideTools(llLessonTools.getVisibility() != View.VISIBLE, true));
        if (mClassType == 1) {
            ll_message_hand.setVisibility(View.VISIBLE);
        } else {
            ll_message_hand.setVisibility(View.GONE);
            // Posts a show event; this fragment's own onChatMessageBean ignores show events, so
            // the badge is not touched by it.
            EventBusHelper.post(new ChatMessageBean(true));

        }
        // Restores the badge kept in the static map, e.g. a stored "5" shows "5" again; an empty
        // stored value leaves the badge as the layout set it.
        if (unViewMesNum != null) {
            if (unViewMesNum.containsKey(mLessonId) && !TextUtils.isEmpty(unViewMesNum.get(mLessonId))) {
                tvMessageRed.setVisibility(View.VISIBLE);
                tvMessageRed.setText(unViewMesNum.get(mLessonId));
            }
        }
    }

    /**
     * Drawing ban from the arguments and from ForbiddenDrawBean; while true the tool buttons
     * ignore clicks and setView shows the greyed icons.
     */
    private boolean isForbid;

    /**
     * Repaints the main tool icons for the ban state: all greyed while banned, otherwise the
     * normal icons with the current tool type highlighted in the selected colour and image.
     */
    private void setView() {
        if (isForbid) {
            ivPen.setImageResource(R.drawable.tool_icon_pen_forbid);
            ivLine.setImageResource(R.drawable.tool_icon_line_forbid);
            ivCircle.setImageResource(R.drawable.tool_icon_circle_forbid);
            ivRectangle.setImageResource(R.drawable.tool_icon_rectangle_forbid);
            ivTriangle.setImageResource(R.drawable.tool_icon_righttriangle_forbid);
            ivEraser.setImageResource(R.drawable.tool_icon_rubber_forbid);
            ivRectEraser.setImageResource(R.drawable.tool_icon_delete_forbid);
            // In class type 1 the drawing ban greys the upload icon too, matching the check in the
            // iv_upload click; otherwise the upload icon follows isForbidUploadPic only.
            if (mClassType == 1 || isForbidUploadPic) {
                ivUpload.setImageResource(R.drawable.icon_uploading_forbid);
            }
        } else {
            ivPen.setImageResource(R.drawable.tool_icon_pen_normal);
            ivLine.setImageResource(R.drawable.tool_icon_line_normal);
            ivCircle.setImageResource(R.drawable.tool_icon_circle_normal);
            ivRectangle.setImageResource(R.drawable.tool_icon_rectangle_normal);
            ivTriangle.setImageResource(R.drawable.tool_icon_righttriangle_normal);
            ivEraser.setImageResource(R.drawable.tool_icon_rubber_normal);
            ivRectEraser.setImageResource(R.drawable.tool_icon_delete_normal);
            // Outside a drawing ban the upload icon depends only on the upload ban.
            ivUpload.setImageResource(isForbidUploadPic ? R.drawable.icon_uploading_forbid : R.drawable.icon_uploading_normal);
            // Re-highlights the bean's current type; a null type leaves every tool unselected, and
            // a type with no button in this bar falls through to default.
            if (whiteBoardToolBean.getTpye() != null) {
                switch (whiteBoardToolBean.getTpye()) {
                    case PEN:
                        ivPen.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivPen.setImageResource(R.drawable.tool_icon_pen_selected);
                        break;
                    case LINE:
                        ivLine.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivLine.setImageResource(R.drawable.tool_icon_line_selected);
                        break;
                    case CIRCLE:
                        ivCircle.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivCircle.setImageResource(R.drawable.tool_icon_circle_selected);
                        break;
                    case RECT:
                        ivRectangle.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivRectangle.setImageResource(R.drawable.tool_icon_rectangle_selected);
                        break;
                    case TRIANGLE:
                        ivTriangle.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivTriangle.setImageResource(R.drawable.tool_icon_righttriangle_selected);
                        break;
                    case ERASER:
                        ivEraser.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivEraser.setImageResource(R.drawable.tool_icon_rubber_selected);
                        break;
                    case RECT_ERASER:
                        ivRectEraser.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivRectEraser.setImageResource(R.drawable.tool_icon_delete_selected);
                        break;
                    default:
                        break;

                }
            }
        }
    }

    /**
     * Handles the teacher's audio commands. The icon updates run for every engine, but the local
     * player, URL handling and VoiceControlBean posts run only when the isAgora flag is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceFileBeanEvent(VoiceFileBean voiceFileBean) {
        boolean isAgora = ZMMediaEngine.getInstance().isChannelOf("agora");
        switch (voiceFileBean.getType()) {
            case "upload":
                AgentHelper.onEvent(getContext(), "mp3_loading");
                Logger.d("Voice", "upload");
                if (!isAgora) {
                    Logger.d("Voice", "upload_not_agora");
                    // A URL is built only when the lesson uid is known; a file name takes
                    // precedence over a full URL.
                    if (!StringUtils.isEmpty(mLessonUid)) {
                        if (!StringUtils.isEmpty(voiceFileBean.getFileName())) {
                            // The base URL plus uid and file name, with the current time in ms as
                            // t; e.g. uid abc and file a.mp3 give base + "abc/a.mp3?t=" + time, so
                            // two uploads with the same name produce different URLs.
                            voiceUrl = StandInHost.url("https://lessons.example/") + mLessonUid + "/" + voiceFileBean.getFileName() + "?t=" + System.currentTimeMillis();
                        } else if (!StringUtils.isEmpty(voiceFileBean.getFullUrl())) {
                            voiceUrl = voiceFileBean.getFullUrl();
                        }
                    }
                    // Any earlier player is stopped and dropped; a new one is created with its
                    // callback but plays nothing until a play command arrives.
                    if (localPlayback != null) {
                        localPlayback.stop(false);//音频上传
                        //把之前的播放器销毁
                        localPlayback = null;
                    }
                    localPlayback = new LocalPlayback(getActivity());
                    localPlayback.setCallback(new MediaPlayerEvent());
                }
                ImageLoader.getInstance().loadGifImage(R.drawable.icon_download, ivVideo);
                ivVideo.setVisibility(View.VISIBLE);
                // The status line and a toast announce the upload for every engine.
                EventBusHelper.post(new LessonStatusAddEvent("老师上传了一个音频"));
                ToastUtils.showToastShort(getContext(), "老师上传了一个音频");
                break;
            // Play resumes a paused player or starts the saved URL, building one first when none
            // is saved.
            case "play":
                AgentHelper.onEvent(getContext(), "2_sk_bfyp");
                AgentHelper.onEvent(getContext(), "mp3_play");
                Logger.d("Voice", "play");
                if (!isAgora) {
                    Logger.d("Voice", "play_not_agora");
                    // The URL from the upload command is reused; only when it is empty is one
                    // rebuilt here, from getUrl rather than getFileName, or from the full URL.
                    if (StringUtils.isEmpty(voiceUrl) && !StringUtils.isEmpty(mLessonUid)) {
                        if (!StringUtils.isEmpty(voiceFileBean.getUrl())) {
                            voiceUrl = StandInHost.url("https://lessons.example/") + mLessonUid + "/" + voiceFileBean.getUrl() + "?t=" + System.currentTimeMillis();
                        } else if (!StringUtils.isEmpty(voiceFileBean.getFullUrl())) {
                            voiceUrl = voiceFileBean.getFullUrl();
                        }
                    }
                    // Creates a player when no upload command made one for this fragment.
                    if (localPlayback == null) {
                        localPlayback = new LocalPlayback(getActivity());
                        localPlayback.setCallback(new MediaPlayerEvent());
                    }
                    // 状态 2 表示已暂停，继续播放
                    if (localPlayback.getState() != 2) {
                        // With no URL nothing starts, yet VoiceControlBean(true) below is still
                        // posted.
                        if (!StringUtils.isEmpty(voiceUrl)) {
                            try {
                                localPlayback.play(voiceUrl);
                            } catch (Exception e) {
                                // A failing play shows a dialog toast instead of ending the
                                // handler, so the icon still switches to playing.
                                ToastDialog.showToast(getActivity(), "抱歉，暂时无法播放音频");
                            }
                        }
                    } else {
                        Logger.d("voiceTest", "start");
                        localPlayback.start();
                    }
                    // Posted on every non-isAgora play command, whether the player started,
                    // resumed or did nothing.
                    EventBusHelper.post(new VoiceControlBean(true));
                }
                ImageLoader.getInstance().loadGifImage(R.drawable.icon_sound_selected, ivVideo);
                ivVideo.setVisibility(View.VISIBLE);
                break;
            case "pause":
                Logger.d("Voice", "pause");
                if (!isAgora) {
                    Logger.d("Voice", "pause_not_agora");
                    // A pause before any player exists only updates the icon and posts
                    // VoiceControlBean(false).
                    if (localPlayback != null) {
                        localPlayback.pause();
                    }
                    EventBusHelper.post(new VoiceControlBean(false));
                }
                ivVideo.setImageResource(R.drawable.icon_sound_normal);
                ivVideo.setVisibility(View.VISIBLE);
                break;
            // The drag time is in seconds; any fraction is dropped before converting to ms, e.g.
            // "12.7" keeps "12" and seeks to 12000, while "30" has no dot and seeks to 30000.
            case "dragtime":
                Logger.d("Voice", "dragtime");
                if (!isAgora) {
                    Logger.d("Voice", "dragtime_not_agora");
                    String dragtime = voiceFileBean.getDragtime();
                    // Skipped when there is no player or the time is null or empty.
                    if (localPlayback != null && dragtime != null && dragtime.length() > 0) {
                        if (dragtime.lastIndexOf(".") == -1) {
                            localPlayback.seekTo(Integer.parseInt(dragtime.substring(0, dragtime.length())) * 1000, false);
                        } else {
                            localPlayback.seekTo(Integer.parseInt(dragtime.substring(0, dragtime.lastIndexOf("."))) * 1000, false);
                        }
                    }
                }
                break;
            // Close stops and drops the player and forgets the URL, so the next play builds its
            // URL from that event again.
            case "close":
                Logger.d("Voice", "close");
                if (!isAgora) {
                    Logger.d("Voice", "close_not_agora");
                    if (localPlayback != null) {
                        localPlayback.stop(false);  //音频关闭
                        localPlayback = null;
                    }
                    voiceUrl = null;
                    EventBusHelper.post(new VoiceControlBean(false));
                }
                // The icon is cleared for every engine, including the isAgora case.
                clearVideo();
                break;
        }
    }

    /**
     * Any ready signal from the voice layer is reported as playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onISVoiceReadyEvent(ISVoiceReady event) {
        EventBusHelper.post(new VoiceControlBean(true));
    }

    /**
     * Audio URL kept between commands: set by upload or by a play that finds it empty, cleared
     * only by close.
     */
    private String voiceUrl;
    /**
     * Local audio player used only when the isAgora flag is false; stopped and set to null on
     * close, user leave, a new upload and onDestroy.
     */
    private LocalPlayback localPlayback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeaveRoomBeanEvent(UserLeaveRoomBean userLeaveRoomBean) {
        // The icon is cleared for every engine; the player is stopped and VoiceControlBean(false)
        // posted only when a local player exists.
        clearVideo();
        if (!ZMMediaEngine.getInstance().isChannelOf("agora")) {
            if (localPlayback != null) {
                localPlayback.stop(false);  //用户离开房间
                localPlayback = null;
                EventBusHelper.post(new VoiceControlBean(false));
            }
        }
    }

    /**
     * Teacher video commands change only the icon and the VoiceControlBean posts; no local player
     * is involved, and upload posts nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFileBeanEvent(VideoFileBean videoFileBean) {
        switch (videoFileBean.getType()) {
            case "upload":
                Logger.d("Video", "upload");
                ImageLoader.getInstance().loadGifImage(R.drawable.icon_download, ivVideo);
                ivVideo.setVisibility(View.VISIBLE);
                ToastUtils.showToastShort(getContext(), "老师上传了一个视频");
                break;
            case "play":
                Logger.d("Video", "play");
                ImageLoader.getInstance().loadGifImage(R.drawable.icon_video_selected, ivVideo);
                ivVideo.setVisibility(View.VISIBLE);
                EventBusHelper.post(new VoiceControlBean(true));
                break;
            case "pause":
                Log.d("Video", "pause");
                ivVideo.setImageResource(R.drawable.icon_video_select);
                ivVideo.setVisibility(View.VISIBLE);
                EventBusHelper.post(new VoiceControlBean(false));
                break;
            // Close clears the icon and reports not playing.
            case "close":
                Logger.d("Video", "close");
                clearVideo();
                EventBusHelper.post(new VoiceControlBean(false));
                break;
        }
    }

    /**
     * Clears the icon only; unlike a video close command it posts no VoiceControlBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCloseBeanEvent(VideoCloseBean videoCloseBean) {
        clearVideo();
    }

    /**
     * Takes the drawing ban from the event and repaints all main tool icons at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandEvent(ForbiddenDrawBean forbiddenDrawBean) {
        isForbid = forbiddenDrawBean.isIsdrawforbidden();
        setView();
    }

    /**
     * 图片上传禁言
     *
     * @param forbidUploadPicBean isForbidUploadPic 为 true 禁止，false 取消禁止
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForbiddenUploadPicEvent(ForbiddenUploadPicBean forbidUploadPicBean) {
        // Only the upload icon changes here; the drawing tool icons keep their state.
        isForbidUploadPic = forbidUploadPicBean.isForbidUploadPic();
        ivUpload.setImageResource(isForbidUploadPic ? R.drawable.icon_uploading_forbid : R.drawable.icon_uploading_normal);
    }

    /**
     * Counts incoming chat messages on the badge. Show events (isShowEvent true), which the panel
     * toggles post, are ignored, and while the panel is open the count stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageBean(ChatMessageBean messageBean) {
        if (!messageBean.isShowEvent()) {
            if (isShowMessage) {
                return;
            }
            tvMessageRed.setVisibility(View.VISIBLE);
            String messNumber = tvMessageRed.getText().toString();
            if (!TextUtils.isEmpty(messNumber)) {
                // The "+" is stripped before parsing: "" gives "1", "98" gives "99", "99" gives
                // "99+", and "99+" parses as 99 and stays "99+".
                if (messNumber.contains("+")) {
                    messNumber = messNumber.replace("+", "");
                }
                int messNum = Integer.valueOf(messNumber);
                if (messNum >= 99) {
                    tvMessageRed.setText(String.valueOf("99+"));
                } else {
                    tvMessageRed.setText(String.valueOf(messNum + 1));
                }
            } else {
                tvMessageRed.setText("1");
            }
            // Saved per lesson so a recreated fragment can restore the badge in onActivityCreated.
            unViewMesNum.put(mLessonId, tvMessageRed.getText().toString());
        }
    }

    /**
     * Hides the tool bar at once, without the slide, which also closes both sub panels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteEvent(HideSubToolEvent hideSubToolEvent) {
        showOrHideTools(false, false);
    }

    /**
     * Hiding closes both sub panels and blocks tool clicks; showing only allows clicks again,
     * without reopening a panel and without the first-time pen selection that setCanDraw does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteEvent(ZmlHideSubToolEvent hideSubToolEvent) {
        if (hideSubToolEvent.isHide()) {
            llSubTool.setVisibility(View.GONE);
            llEraserSubTool.setVisibility(View.GONE);
            canDraw = false;
        } else {
            canDraw = true;
        }
    }

    /**
     * INVISIBLE keeps the chat button's space in the layout while the intro is shown.
     */
    @Override
    public void showIntro(boolean isShow) {
        if (isShow) {
            ivMessage.setVisibility(View.INVISIBLE);
        } else {
            ivMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False until setCanDraw or a ZmlHideSubToolEvent sets it; while false, the tool buttons
     * ignore clicks, but chat and upload do not check it.
     */
    private boolean canDraw;

    /**
     * Stores whether drawing is allowed. The first time it turns true the pen is selected with
     * middle size and red and the bean is posted, without opening the sub panel; the ban check
     * afterwards repaints the icons when banned.
     */
    @Override
    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
        if (this.canDraw) {//首次可画时自动选择画笔
            if (isFirst) {
                isFirst = false;
                setToolDefault();
                ivPen.setBackgroundColor(getResources().getColor(R.color.color_323338));
                ivPen.setImageResource(R.drawable.tool_icon_pen_selected);
                // The bean is cleared only when its type changes, so a pen already set keeps its
                // other fields before size and colour are overwritten.
                if (whiteBoardToolBean.getTpye() != WhiteBoardToolBean.Tpye.PEN) {
                    whiteBoardToolBean.clear();
                    whiteBoardToolBean.setTpye(WhiteBoardToolBean.Tpye.PEN);
                }
                whiteBoardToolBean.setSize(WhiteBoardToolBean.Size.MIDDLE);
                whiteBoardToolBean.setColor(WhiteBoardToolBean.Color.RED);
                clickSubToolView();

            }

        }
        // Only a ban triggers a repaint here; lifting a ban is repainted by onHandEvent.
        if (isForbid) {
            setView();//根据禁言状态改变布局
        }

    }

    /**
     * Resets the icon image and hides it, so the next upload or play starts from a hidden icon.
     */
    private void clearVideo() {
        ivVideo.setImageResource(R.drawable.icon_sound);
        ivVideo.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_lesson_bottom_immersive;
    }

    /**
     * Shows or hides the tool bar, sliding it when doAnim is set; hiding it also closes the sub
     * tools.
     */
    @Override
    public void showOrHideTools(boolean showTools, boolean doAnim) {
        // Does nothing while the views are not bound.
        if (llLessonTools == null) return;
        // Hiding closes both sub panels even when the bar is already hidden.
        if (!showTools) {
            llSubTool.setVisibility(View.GONE);
            llEraserSubTool.setVisibility(View.GONE);
        }
        // Returns when the bar is already in the requested state, where VISIBLE counts as shown
        // and GONE or INVISIBLE as hidden.
        if ((llLessonTools.getVisibility() == View.VISIBLE) == showTools) return;
        // Showing makes the bar visible before it slides; hiding with the slide keeps it visible
        // until the end action sets GONE.
        if (showTools || !doAnim) {
            llLessonTools.setVisibility(showTools ? View.VISIBLE : View.GONE);
        }
        if (doAnim) {
            // Slides by the bar's own height, e.g. 120 px: showing starts at translationY 120 and
            // moves to 0 in 200 ms, hiding moves from 0 to 120 and then goes GONE.
            float offset = llLessonTools.getHeight();
            llLessonTools.setTranslationY(showTools ? offset : 0);
            llLessonTools.animate().translationY(showTools ? 0 : offset).setDuration(200)
                    .withEndAction(showTools ? null : () -> llLessonTools.setVisibility(View.GONE)).start();
        }
    }

    /**
     * Starts the hand animation from its asset on hands up; on hands down it stops the animation
     * and hides the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandsUpEvent(HandsUpEvent event) {
        if (event.isHandsUp()) {
            animation_hand_gif.setVisibility(View.VISIBLE);
            ViewUtils.startLottieAnima("gifjson/hand/hand.json", animation_hand_gif);
        } else {
            ViewUtils.stopLottieAnima(animation_hand_gif);
            animation_hand_gif.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the subscriptions, then stops and drops any local player so no audio keeps playing
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (localPlayback != null) {
            localPlayback.stop(false);   //onDestroy时关闭
            localPlayback = null;
        }
    }

    /**
     * Callback of the local player; status changes and errors are only logged.
     */
    class MediaPlayerEvent implements Playback.Callback {

        /**
         * At the end of the audio the player is paused rather than stopped, so the player and
         * voiceUrl remain for the next play command, and the icon is cleared.
         */
        @Override
        public void onCompletion(int arg0) {// 播放结束
            Logger.d("voiceTest", "播放结束");
            if (localPlayback != null) {
                localPlayback.pause();
                clearVideo();
            }

        }

        //播放状态改变
        @Override
        public void onPlaybackStatusChanged(int arg0, int arg1) {
            Logger.d("voiceTest", "change:=" + arg0);
        }

        //播放错误监听
        @Override
        public void onError(String what) {
            Logger.d("voiceTest", "error");
        }
    }

    /**
     * Main tool buttons act only when drawing is allowed and not banned: they report their
     * AgentHelper events for the class type, reset all seven tools, highlight the clicked one, set
     * its type on the bean (clearing it only when the type changes) and open its panel. Chat and
     * upload instead need the lesson to have started.
     */
    @OnClick({R.id.iv_line, R.id.iv_circle, R.id.iv_rectangle, R.id.iv_triangle, R.id.iv_eraser, R.id.iv_rect_eraser, R.id.iv_pen, R.id.iv_upload, R.id.iv_video, R.id.rl_message})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_pen:
                if (canDraw) {
                    if (!isForbid) {
                        if (mClassType == 0) {
                            AgentHelper.onEvent(getContext(), "2_sk_gjl");
                            AgentHelper.onEvent(getContext(), "2_sk_gjl_bi");
                        } else {
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl");
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl_bi");

                        }
                        setToolDefault();
                        ivPen.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivPen.setImageResource(R.drawable.tool_icon_pen_selected);
                        if (whiteBoardToolBean.getTpye() != WhiteBoardToolBean.Tpye.PEN) {
                            whiteBoardToolBean.clear();
                            whiteBoardToolBean.setTpye(WhiteBoardToolBean.Tpye.PEN);
                        }
                        // The pen posts the bean indirectly: showSubToolView replays clicks on the
                        // saved sub-options, and each of those listeners posts it.
                        showSubToolView();
                    }
                }
                break;

            case R.id.iv_line:
                if (canDraw) {
                    if (!isForbid) {
                        if (mClassType == 0) {
                            AgentHelper.onEvent(getContext(), "2_sk_gjl");
                        } else {
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl");

                        }
                        setToolDefault();
                        ivLine.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivLine.setImageResource(R.drawable.tool_icon_line_selected);
                        if (whiteBoardToolBean.getTpye() != WhiteBoardToolBean.Tpye.LINE) {
                            whiteBoardToolBean.clear();
                            whiteBoardToolBean.setTpye(WhiteBoardToolBean.Tpye.LINE);
                        }
                        showSubToolView();
                    }
                }

                break;

            case R.id.iv_circle:
                if (canDraw) {
                    if (!isForbid) {
                        if (mClassType == 0) {
                            AgentHelper.onEvent(getContext(), "2_sk_gjl");
                            AgentHelper.onEvent(getContext(), "2_sk_gjl_yuan");
                        } else {
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl");
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl_yuan");

                        }
                        setToolDefault();
                        ivCircle.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivCircle.setImageResource(R.drawable.tool_icon_circle_selected);
                        if (whiteBoardToolBean.getTpye() != WhiteBoardToolBean.Tpye.CIRCLE) {
                            whiteBoardToolBean.clear();
                            whiteBoardToolBean.setTpye(WhiteBoardToolBean.Tpye.CIRCLE);
                        }
                        showSubToolView();
                    }
                }
                break;


            case R.id.iv_rectangle:
                if (canDraw) {
                    if (!isForbid) {
                        if (mClassType == 0) {
                            AgentHelper.onEvent(getContext(), "2_sk_gjl");
                            AgentHelper.onEvent(getContext(), "2_sk_gjl_fang");
                        } else {
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl");
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl_fang");

                        }
                        setToolDefault();
                        ivRectangle.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivRectangle.setImageResource(R.drawable.tool_icon_rectangle_selected);
                        if (whiteBoardToolBean.getTpye() != WhiteBoardToolBean.Tpye.RECT) {
                            whiteBoardToolBean.clear();
                            whiteBoardToolBean.setTpye(WhiteBoardToolBean.Tpye.RECT);
                        }
                        showSubToolView();
                    }
                }
                break;

            case R.id.iv_triangle:
                if (canDraw) {
                    if (!isForbid) {
                        if (mClassType == 0) {
                            AgentHelper.onEvent(getContext(), "2_sk_gjl");
                            AgentHelper.onEvent(getContext(), "2_sk_gjl_shanjiao");
                        } else {
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl");
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl_shanjiao");

                        }
                        setToolDefault();
                        ivTriangle.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivTriangle.setImageResource(R.drawable.tool_icon_righttriangle_selected);
                        if (whiteBoardToolBean.getTpye() != WhiteBoardToolBean.Tpye.TRIANGLE) {
                            whiteBoardToolBean.clear();
                            whiteBoardToolBean.setTpye(WhiteBoardToolBean.Tpye.TRIANGLE);
                        }
                        showSubToolView();
                    }
                }
                break;

            case R.id.iv_eraser:
                if (canDraw) {
                    if (!isForbid) {//不是禁言状态下才可以点击
                        if (mClassType == 0) {
                            AgentHelper.onEvent(getContext(), "2_sk_gjl");
                            AgentHelper.onEvent(getContext(), "2_sk_gjl_xiangpi");
                        } else {
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl");
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl_xiangpi");

                        }
                        setToolDefault();
                        ivEraser.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivEraser.setImageResource(R.drawable.tool_icon_rubber_selected);
                        if (whiteBoardToolBean.getTpye() != WhiteBoardToolBean.Tpye.ERASER) {
                            whiteBoardToolBean.clear();
                            whiteBoardToolBean.setTpye(WhiteBoardToolBean.Tpye.ERASER);
                        }
                        // The eraser opens the eraser size panel instead of llSubTool; the size
                        // click replayed there posts the bean.
                        showEraserPopup();
                    }
                }
                break;

            // The box eraser has no sub-options, so it posts the bean itself, and only when the
            // type changes; both sub panels are closed.
            case R.id.iv_rect_eraser:
                if (canDraw) {
                    if (!isForbid) {
                        if (mClassType == 0) {
                            AgentHelper.onEvent(getContext(), "2_sk_gjl");
                            AgentHelper.onEvent(getContext(), "2_sk_gjl_kuangshan");
                        } else {
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl");
                            AgentHelper.onEvent(getContext(), "2_xbk_gjl_kuangshan");

                        }
                        setToolDefault();
                        ivRectEraser.setBackgroundColor(getResources().getColor(R.color.color_323338));
                        ivRectEraser.setImageResource(R.drawable.tool_icon_delete_selected);
                        if (whiteBoardToolBean.getTpye() != WhiteBoardToolBean.Tpye.RECT_ERASER) {
                            whiteBoardToolBean.clear();
                            whiteBoardToolBean.setTpye(WhiteBoardToolBean.Tpye.RECT_ERASER);
                            clickSubToolView();
                        }
                        llSubTool.setVisibility(View.GONE);
                        llEraserSubTool.setVisibility(View.GONE);
                    }
                }
                break;

            // Toggles the chat panel: it flips the icon and isShowMessage, closes both sub panels
            // when opening, posts a show event either way, and clears the badge together with the
            // count stored for the lesson.
            case R.id.rl_message:
                // Before the lesson starts the tap does nothing; this also covers the calls from
                // showSubToolView and showEraserPopup, after which isShowMessage stays true.
                if (!CurrentLessonActivity.isStartLesson) {
                    return;
                }
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl");
                    AgentHelper.onEvent(getContext(), "2_sk_lt");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl");
                    AgentHelper.onEvent(getContext(), "2_xbk_lt");

                }
                if (isShowMessage) {
                    ivMessage.setImageResource(R.drawable.tool_icon_message_normal);
                    isShowMessage = false;
                } else {
                    ivMessage.setImageResource(R.drawable.tool_icon_message_selected);
                    isShowMessage = true;//显示聊天室,隐藏二级子工具
                    llSubTool.setVisibility(View.GONE);
                    llEraserSubTool.setVisibility(View.GONE);
                }
                EventBusHelper.post(new ChatMessageBean(true));
                tvMessageRed.setVisibility(View.INVISIBLE);
                tvMessageRed.setText("");
                unViewMesNum.put(mLessonId, "");
                break;

            // Opens the picture upload screen unless uploads are banned, or drawing is banned in
            // class type 1; canDraw is not checked here. The sub panels are closed after the
            // screen is launched.
            case R.id.iv_upload:
                if (!CurrentLessonActivity.isStartLesson) {
                    return;
                }
                if ((isForbid && mClassType == 1) || isForbidUploadPic) {//禁言状态下不可点击
                    return;
                } else {
                    if (mClassType == 0) {
                        AgentHelper.onEvent(getContext(), "2_sk_gjl");
                        AgentHelper.onEvent(getActivity(), "2_sk_sctp");

                    } else {
                        AgentHelper.onEvent(getContext(), "2_xbk_gjl");
                        AgentHelper.onEvent(getContext(), "2_xbk_sctp");

                    }
                    UploadPicActivity.openUploadPicActivity(getActivity(), mLessonId, mLessonUid);
                    llSubTool.setVisibility(View.GONE);
                    llEraserSubTool.setVisibility(View.GONE);//隐藏二级子工具
                }
                break;


        }
    }

    /**
     * Puts the seven main tool buttons back to a transparent background and their normal icons, so
     * that exactly one can be highlighted afterwards.
     */
    private void setToolDefault() {
        ivPen.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivLine.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivCircle.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivRectangle.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivTriangle.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivEraser.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivRectEraser.setBackgroundColor(getResources().getColor(R.color.transparent));

        ivPen.setImageResource(R.drawable.tool_icon_pen_normal);
        ivLine.setImageResource(R.drawable.tool_icon_line_normal);
        ivCircle.setImageResource(R.drawable.tool_icon_circle_normal);
        ivRectangle.setImageResource(R.drawable.tool_icon_rectangle_normal);
        ivTriangle.setImageResource(R.drawable.tool_icon_righttriangle_normal);
        ivEraser.setImageResource(R.drawable.tool_icon_rubber_normal);
        ivRectEraser.setImageResource(R.drawable.tool_icon_delete_normal);

    }

    /**
     * Opens the sub-option panel for the current type. After wiring the listeners once, it shows
     * the matching row and replays a click on each saved sub-type, size, text size and colour, or
     * on a default when none is saved, so highlights match the bean.
     */
    private void showSubToolView() {
        if (!isToolInit) {
            initToolView();
        }
        if (whiteBoardToolBean.getTpye() != null) {
            switch (whiteBoardToolBean.getTpye()) {
                case PEN:
                    lineLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.GONE);
                    rectLayout.setVisibility(View.GONE);
                    triangleLayout.setVisibility(View.GONE);
                    textSizeLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.VISIBLE);
                    break;
                case LINE:
                    lineLayout.setVisibility(View.VISIBLE);
                    circleLayout.setVisibility(View.GONE);
                    rectLayout.setVisibility(View.GONE);
                    triangleLayout.setVisibility(View.GONE);
                    textSizeLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.VISIBLE);
                    // No saved sub-type selects the first variant, e.g. a new LINE selection
                    // clicks ivLineLine and stores SubTpye.LINE.
                    if (whiteBoardToolBean.getSubTpye() == null) {
                        ivLineLine.callOnClick();
                    } else if (whiteBoardToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.LINE) {
                        ivLineLine.callOnClick();
                    } else if (whiteBoardToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.ARROW) {
                        ivLineArrow.callOnClick();
                    }
                    break;
                case CIRCLE:
                    lineLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.VISIBLE);
                    rectLayout.setVisibility(View.GONE);
                    triangleLayout.setVisibility(View.GONE);
                    textSizeLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.VISIBLE);
                    if (whiteBoardToolBean.getSubTpye() == null) {
                        ivCircleEmpty.callOnClick();
                    } else if (whiteBoardToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.CIRCLE_EMPTY) {
                        ivCircleEmpty.callOnClick();
                    } else if (whiteBoardToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.CIRCLE_SINCERE) {
                        ivCircleSincere.callOnClick();
                    }
                    break;
                case RECT:
                    lineLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.GONE);
                    rectLayout.setVisibility(View.VISIBLE);
                    triangleLayout.setVisibility(View.GONE);
                    textSizeLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.VISIBLE);
                    if (whiteBoardToolBean.getSubTpye() == null) {
                        ivRectEmpty.callOnClick();
                    } else if (whiteBoardToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.RECT_EMPTY) {
                        ivRectEmpty.callOnClick();
                    } else if (whiteBoardToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.RECT_SINCERE) {
                        ivRectSincere.callOnClick();
                    }
                    break;
                case TRIANGLE:
                    lineLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.GONE);
                    rectLayout.setVisibility(View.GONE);
                    triangleLayout.setVisibility(View.VISIBLE);
                    textSizeLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.VISIBLE);
                    if (whiteBoardToolBean.getSubTpye() == null) {
                        ivRightTriangle.callOnClick();
                    } else if (whiteBoardToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.RIGHT_TRIANGLE) {
                        ivRightTriangle.callOnClick();
                    } else if (whiteBoardToolBean.getSubTpye() == WhiteBoardToolBean.SubTpye.ISOSCELES_TRIANGLE) {
                        ivIsoscelesTriangle.callOnClick();
                    }
                    break;
                case TEXT:
                    lineLayout.setVisibility(View.GONE);
                    circleLayout.setVisibility(View.GONE);
                    rectLayout.setVisibility(View.GONE);
                    triangleLayout.setVisibility(View.GONE);
                    textSizeLayout.setVisibility(View.VISIBLE);
                    sizeLayout.setVisibility(View.GONE);
                    break;
            }
        }
        // Each replayed click also posts the bean and reports its AgentHelper event, so one call
        // posts several times; e.g. a first CIRCLE with nothing saved clicks ivCircleEmpty,
        // ivSizeMiddle, ivTextMiddle and ivRed, posting four times.
        if (whiteBoardToolBean.getSize() != null) {
            switch (whiteBoardToolBean.getSize()) {
                case SMALL:
                    ivSizeSmall.callOnClick();
                    break;
                case MIDDLE:
                    ivSizeMiddle.callOnClick();
                    break;
                case BIG:
                    ivSizeBig.callOnClick();
                    break;
            }
        } else {
            ivSizeMiddle.callOnClick();
        }
        // The text size is replayed for every type, so the bean also gets a text size for tools
        // that do not use it.
        if (whiteBoardToolBean.getTextSize() != null) {
            switch (whiteBoardToolBean.getTextSize()) {
                case SMALL:
                    ivTextSmall.callOnClick();
                    break;
                case MIDDLE:
                    ivTextMiddle.callOnClick();
                    break;
                case BIG:
                    ivTextBig.callOnClick();
                    break;
            }
        } else {
            ivTextMiddle.callOnClick();
        }
        if (whiteBoardToolBean.getColor() != null) {
            switch (whiteBoardToolBean.getColor()) {
                case RED:
                    ivRed.callOnClick();
                    break;
                case ORANGE:
                    ivOrange.callOnClick();
                    break;
                case BLUE:
                    ivBlue.callOnClick();
                    break;
                case GREEN:
                    ivGreen.callOnClick();
                    break;
                case BLACK:
                    ivBlack.callOnClick();
                    break;
                case WHITE:
                    ivWhite.callOnClick();
                    break;
            }
        } else {
            ivRed.callOnClick();
        }
        // The eraser panel is closed before llSubTool appears, then an open chat panel is closed
        // by simulating a tap on the chat button.
        llEraserSubTool.setVisibility(View.GONE);
        llSubTool.setVisibility(View.VISIBLE);
        if (isShowMessage) {
            onClick(rlMessage);//聊天室信息的布局已经显示,当点击其它按钮时显示二级子工具,聊天室信息布局隐藏
        }
    }

    /**
     * Attaches the click listeners of every sub-option in llSubTool; each highlights its button,
     * clears its siblings, stores its value on the bean and posts the bean.
     */
    private void initToolView() {
        List<ImageView> colorIv = new ArrayList<>();
        List<WhiteBoardToolBean.Color> colorType = new ArrayList<>();

        // Line and arrow are one exclusive pair; either one sets the bean's sub-type.
        ivLineLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_xian");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_xian");

                }
                ivLineLine.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivLineArrow.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setSubTpye(WhiteBoardToolBean.SubTpye.LINE);
                clickSubToolView();

            }
        });
        ivLineArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_jiantou");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_jiantou");

                }
                ivLineLine.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivLineArrow.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                whiteBoardToolBean.setSubTpye(WhiteBoardToolBean.SubTpye.ARROW);
                clickSubToolView();
            }
        });
        // Hollow and filled circle form an exclusive pair; unlike the line and triangle buttons
        // they report no AgentHelper event.
        ivCircleEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivCircleEmpty.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivCircleSincere.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setSubTpye(WhiteBoardToolBean.SubTpye.CIRCLE_EMPTY);
                clickSubToolView();
            }
        });
        ivCircleSincere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivCircleEmpty.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivCircleSincere.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                whiteBoardToolBean.setSubTpye(WhiteBoardToolBean.SubTpye.CIRCLE_SINCERE);
                clickSubToolView();
            }
        });
        ivRectEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivRectEmpty.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivRectSincere.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setSubTpye(WhiteBoardToolBean.SubTpye.RECT_EMPTY);
                clickSubToolView();
            }
        });
        ivRectSincere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivRectEmpty.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivRectSincere.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                whiteBoardToolBean.setSubTpye(WhiteBoardToolBean.SubTpye.RECT_SINCERE);
                clickSubToolView();
            }
        });
        // Right and isosceles triangle form an exclusive pair with their own AgentHelper events.
        ivRightTriangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_shanjiao_zj");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_shanjiao_zj");

                }
                ivRightTriangle.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivIsoscelesTriangle.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setSubTpye(WhiteBoardToolBean.SubTpye.RIGHT_TRIANGLE);
                clickSubToolView();
            }
        });
        ivIsoscelesTriangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_shanjiao_dy");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_shanjiao_dy");

                }
                ivRightTriangle.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivIsoscelesTriangle.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                whiteBoardToolBean.setSubTpye(WhiteBoardToolBean.SubTpye.ISOSCELES_TRIANGLE);
                clickSubToolView();
            }
        });
        // Stroke sizes are three exclusive buttons, and each click highlights exactly one of them.
        ivSizeSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_cx_xi");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_cx_xi");

                }
                ivSizeSmall.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivSizeMiddle.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivSizeBig.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setSize(WhiteBoardToolBean.Size.SMALL);
                clickSubToolView();
            }
        });
        ivSizeMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_cx_zhong");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_cx_zhong");

                }
                ivSizeSmall.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivSizeMiddle.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivSizeBig.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setSize(WhiteBoardToolBean.Size.MIDDLE);
                clickSubToolView();
            }
        });
        ivSizeBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_cx_cu");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_cx_cu");

                }
                ivSizeSmall.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivSizeMiddle.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivSizeBig.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                whiteBoardToolBean.setSize(WhiteBoardToolBean.Size.BIG);
                clickSubToolView();
            }
        });
        // Text sizes are a separate exclusive set, stored in the bean's text size and not in its
        // stroke size.
        ivTextSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_zi_xiao");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_zi_xiao");

                }
                ivTextSmall.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivTextMiddle.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivTextBig.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setTextSize(WhiteBoardToolBean.TextSize.SMALL);
                clickSubToolView();
            }
        });
        ivTextMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_zi_zhong");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_zi_zhong");

                }
                ivTextSmall.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivTextMiddle.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivTextBig.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setTextSize(WhiteBoardToolBean.TextSize.MIDDLE);
                clickSubToolView();
            }
        });
        ivTextBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_zi_da");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_zi_da");

                }
                ivTextSmall.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivTextMiddle.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivTextBig.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                whiteBoardToolBean.setTextSize(WhiteBoardToolBean.TextSize.BIG);
                clickSubToolView();
            }
        });

        // The two lists are paired by index and must stay in the same order; e.g. index 2 pairs
        // ivBlue with Color.BLUE.
        colorIv.add(ivRed);
        colorIv.add(ivOrange);
        colorIv.add(ivBlue);
        colorIv.add(ivGreen);
        colorIv.add(ivBlack);
        colorIv.add(ivWhite);
        colorType.add(WhiteBoardToolBean.Color.RED);
        colorType.add(WhiteBoardToolBean.Color.ORANGE);
        colorType.add(WhiteBoardToolBean.Color.BLUE);
        colorType.add(WhiteBoardToolBean.Color.GREEN);
        colorType.add(WhiteBoardToolBean.Color.BLACK);
        colorType.add(WhiteBoardToolBean.Color.WHITE);
        // One listener serves all six colours: it clears every background, highlights the clicked
        // view, stores its paired colour with the matching AgentHelper event, and posts once after
        // the loop.
        View.OnClickListener colorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < colorIv.size(); i++) {
                    ImageView iv = colorIv.get(i);
                    iv.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (view == iv) {
                        iv.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                        whiteBoardToolBean.setColor(colorType.get(i));
                        switch (colorType.get(i)) {
                            case RED:
                                if (mClassType == 0) {
                                    AgentHelper.onEvent(getContext(), "2_sk_gjl_ys_hong");
                                } else {
                                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_ys_hong");
                                }
                                break;
                            case ORANGE:
                                if (mClassType == 0) {
                                    AgentHelper.onEvent(getContext(), "2_sk_gjl_ys_huang");
                                } else {
                                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_ys_huang");
                                }
                                break;
                            case BLUE:
                                if (mClassType == 0) {
                                    AgentHelper.onEvent(getContext(), "2_sk_gjl_ys_lan");
                                } else {
                                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_ys_lan");
                                }
                                break;
                            case GREEN:
                                if (mClassType == 0) {
                                    AgentHelper.onEvent(getContext(), "2_sk_gjl_ys_lv");
                                } else {
                                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_ys_lv");
                                }
                                break;
                            case BLACK:
                                if (mClassType == 0) {
                                    AgentHelper.onEvent(getContext(), "2_sk_gjl_ys_hei");
                                } else {
                                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_ys_hei");
                                }
                                break;
                            case WHITE:
                                if (mClassType == 0) {
                                    AgentHelper.onEvent(getContext(), "2_sk_gjl_ys_bai");
                                } else {
                                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_ys_bai");
                                }
                                break;
                        }
                    }
                }
                clickSubToolView();
            }
        };
        ivRed.setOnClickListener(colorClickListener);
        ivOrange.setOnClickListener(colorClickListener);
        ivBlue.setOnClickListener(colorClickListener);
        ivGreen.setOnClickListener(colorClickListener);
        ivBlack.setOnClickListener(colorClickListener);
        ivWhite.setOnClickListener(colorClickListener);
        // Set last, after every listener is attached.
        isToolInit = true;
    }

    /**
     * Posts whiteBoardToolBean with all its current fields, not only the one that just changed.
     */
    private void clickSubToolView() {
        EventBusHelper.post(whiteBoardToolBean);
    }

    /**
     * Opens the eraser size panel. It wires the eraser listeners once, replays the saved eraser
     * size (middle when none is saved), then swaps in the eraser panel and closes an open chat
     * panel.
     */
    private void showEraserPopup() {
        if (!isEraserToolInit) {
            initEarserView();
        }
        if (whiteBoardToolBean.getEraserSize() != null) {
            switch (whiteBoardToolBean.getEraserSize()) {
                case SMALL:
                    ivEraserSmall.callOnClick();
                    break;
                case MIDDLE:
                    ivEraserMiddle.callOnClick();
                    break;
                case BIG:
                    ivEraserBig.callOnClick();
                    break;
            }
        } else {
            ivEraserMiddle.callOnClick();
        }
        // Only one of the two sub panels is shown at a time.
        llSubTool.setVisibility(View.GONE);
        llEraserSubTool.setVisibility(View.VISIBLE);
        if (isShowMessage) {
            onClick(rlMessage);
        }
    }

    /**
     * Attaches the three exclusive eraser size listeners; each highlights its button, stores the
     * size on the bean and posts it.
     */
    private void initEarserView() {
        ivEraserSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_xiangpi_xi");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_xiangpi_xi");

                }
                ivEraserSmall.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivEraserMiddle.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivEraserBig.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setEraserSize(WhiteBoardToolBean.EraserSize.SMALL);
                clickSubToolView();
            }
        });
        ivEraserMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_xiangpi_zhong");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_xiangpi_zhong");

                }
                ivEraserSmall.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivEraserMiddle.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                ivEraserBig.setBackgroundColor(getResources().getColor(R.color.transparent));
                whiteBoardToolBean.setEraserSize(WhiteBoardToolBean.EraserSize.MIDDLE);
                clickSubToolView();
            }
        });
        ivEraserBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClassType == 0) {
                    AgentHelper.onEvent(getContext(), "2_sk_gjl_xiangpi_cu");
                } else {
                    AgentHelper.onEvent(getContext(), "2_xbk_gjl_xiangpi_cu");

                }
                ivEraserSmall.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivEraserMiddle.setBackgroundColor(getResources().getColor(R.color.transparent));
                ivEraserBig.setBackgroundColor(getResources().getColor(R.color.color_15FFFFFF));
                whiteBoardToolBean.setEraserSize(WhiteBoardToolBean.EraserSize.BIG);
                clickSubToolView();
            }
        });
        // Set after all three listeners exist, so showEraserPopup skips the wiring from then on.
        isEraserToolInit = true;
    }

}
