/*
 * Declares the callbacks a receiver implements to get course data events from the socket layer.
 * Each event arrives already parsed into a bean or a simple value. The events cover whiteboard
 * drawing, game actions and history, audio and video file show, close, play, seek and pause, chat
 * messages, screenshot questions, likes and teacher answers. Audio and video use parallel method
 * sets that take VoiceFileBean and VideoFileBean.
 */
package com.zenvevio.lib.signal.socketevents;

import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.analyes.course.ZmgActionBean;
import com.zenvevio.lib.signal.bean.whiteboard.ScreenShotBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.AnswerAskBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.GiveGoodBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;

import java.util.ArrayList;

/**
 * 课程数据传输接口 回调
 */
public interface WhiteBoardListener {

    //课程白板数据
    void onWhiteBordData(SocketMsgBean socketMsgBean);

    //游戏白板数据
    void onGameZmg(ZmgActionBean zmgActionBean);

    //游戏历史记录
    void onGameHistory(ZmgActionBean zmgActionBean);

    //zmxl zml扩展 接口
    void onClientGraphAbility(ArrayList abilityNames);

    //douplionet扩展 接口
    void OnWhiteboardCatch(SocketMsgBean socketMsgBean);

    //是否关闭文件
    void onClosePptDoc(String hash);

    //视频文件
    void onVideoFile(VideoFileBean videoFileBean);

    //点赞结果通知
    void onGiveGood(GiveGoodBean giveGoodBean);

    //截屏提问
    void onScreenShot(ScreenShotBean screenShotBean);

    //显示音频文件
    void onShowVoiceFile(VoiceFileBean voiceFileBean);

    //是否停止文件播放
    void onCloseVoiceFile(VoiceFileBean voiceFileBean);

    /**
     * Video counterpart of onShowVoiceFile, paired with onCloseVideoFile that follows, and both
     * take the same VideoFileBean type.
     */
    void onShowVideoFile(VideoFileBean videoFileBean);

    //是否停止文件播放
    void onCloseVideoFile(VideoFileBean videoFileBean);

    //聊天消息
    void onChatMessage(ChatMessageBean chatMessageBean);

    //操作通知
    void onOperationNotify(String type);

    //音频播放
    void onAudioplay(VoiceFileBean voiceFileBean);

    //音频调整播放
    void onAudioSeek(VoiceFileBean voiceFileBean);

    //暂停
    void onAudioPause(VoiceFileBean voice);

    //视频播放
    void onVideoPlay(VideoFileBean video);

    //视频调整播放

    void onVideoSeek(VideoFileBean video);

    //暂停

    void onVideoPause(VideoFileBean video);

    //音频文件
    void onVoiceFile(VoiceFileBean voiceFileBean);

    /**
     * Delivers a teacher's answer to a question as an AnswerAskBean.
     */
    void onTeacherAwnserAsk(AnswerAskBean teacherAnswerBean);
}
