/*
 * Implements every LessonSignalListener callback with an empty body. A subclass overrides only the
 * signal events it cares about, and all other events are silently dropped.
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

public class LessonSignalListenerImpl implements LessonSignalListener {
    @Override
    public void onMediaCallBack(BaseMediaBean mediaBean) {

    }

    @Override
    public void onOperationNotify(String type) {

    }

    @Override
    public void onWhiteBordData(SocketMsgBean socketMsgBean) {

    }

    @Override
    public void onScreenShot(ScreenShotBean screenShotBean) {

    }

    @Override
    public void onTeacherAwnserAsk(AnswerAskBean answerAskBean) {

    }

    @Override
    public void onGiveGood(GiveGoodBean giveGoodBean) {

    }

    /**
     * The list is raw, so overrides get no element type and must cast whatever the caller put into
     * it.
     */
    @Override
    public void onClientGraphAbility(ArrayList clientGraphAbilityBean) {

    }

    @Override
    public void onClosePptDoc(String hash) {

    }

    @Override
    public void onGameZmg(ZmgActionBean gameActionBean) {

    }

    @Override
    public void onGameHistory(ZmgActionBean gameActionBean) {

    }

    @Override
    public void onChatMessage(ChatMessageBean chatMessageBean) {

    }

    /**
     * The capital O must match the interface exactly; a subclass that writes onWhiteboardCatch
     * declares a new method instead of overriding this one, and that method is never called
     * through the interface.
     */
    @Override
    public void OnWhiteboardCatch(SocketMsgBean msgBean) {

    }
}
