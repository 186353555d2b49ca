/*
 * Declares the callbacks through which lesson signals reach the app. They cover media events,
 * classroom operation notices, whiteboard data and screenshots, teacher answers, likes, canvas
 * abilities, courseware closing, game actions and history, and chat messages, and each one
 * receives a single bean, list or string.
 */
package com.zenvevio.lib.lesson.listener;

import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.analyes.course.ZmgActionBean;
import com.zenvevio.lib.signal.bean.whiteboard.ScreenShotBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.AnswerAskBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.GiveGoodBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.BaseMediaBean;

import java.util.ArrayList;

/**
 * LessonSignalListenerImpl gives every method an empty body, so it can be extended when only a few
 * callbacks matter.
 */
public interface LessonSignalListener {
    //音视频回调
    void onMediaCallBack(BaseMediaBean mediaBean);

    // 教室操作指令
    void onOperationNotify(String type);

    // 操作白板
    void onWhiteBordData(SocketMsgBean msgBean);

    // 白板截屏通知
    void onScreenShot(ScreenShotBean screenShotBean);

    // 教师答疑回调
    void onTeacherAwnserAsk(AnswerAskBean answerBean);

    // 点赞回调
    void onGiveGood(GiveGoodBean givegoodBean);

    // 画布能力回调
    void onClientGraphAbility(ArrayList clientGraphAbilityBean);

    //关闭课件通知
    void onClosePptDoc(String hash);

    // 游戏回调
    void onGameZmg(ZmgActionBean gameActionBean);

    // 游戏回调
    void onGameHistory(ZmgActionBean gameActionBean);


    //文字消息
    void onChatMessage(ChatMessageBean chatMessageBean);

    /**
     * Takes the same SocketMsgBean type as onWhiteBordData; implementations must copy its
     * capitalised name exactly.
     */
    void OnWhiteboardCatch(SocketMsgBean msgBean);
}
