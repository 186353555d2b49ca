/*
 * Gives every SocketIoListener callback a do-nothing default. A subclass can override only the
 * connection, room membership or lesson state events it handles, and all others are ignored
 * without error.
 */
package com.zenvevio.lib.lesson.listener;

import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.user.ClassEnterRestBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.signal.socketevents.SocketIoListener;

import java.util.HashMap;
import java.util.List;

public class SocketIoListenerImpl implements SocketIoListener {
    @Override
    public void onSocketConnect() {

    }

    @Override
    public void onSocketDisconnect() {

    }

    @Override
    public void onSocketReconnect() {

    }

    @Override
    public void onSocketConnectTimeOut() {

    }

    @Override
    public void onSocketConnectError(String msg) {

    }

    /**
     * Receives the user config map keyed by string, the list of all joined users and the joining
     * user's bean; this default discards all three.
     */
    @Override
    public void onJoinRoom(HashMap<String, UserConfigBean> user_config, List<UserJoinedBean> allUser, UserJoinedBean userJoinedBean) {

    }

    @Override
    public void onUserJudge(ChannelBean roomStateBean) {

    }

    @Override
    public void onAutoclose(String reasonCode) {

    }

    @Override
    public void onUserJoinedRoom(IsJoinRoomBean joinRoomBean) {

    }

    @Override
    public void onUserLeavedRoom(IsJoinRoomBean leavedBean) {

    }

    @Override
    public void onUserConnect(IsConnectBean isConnectBean) {

    }

    @Override
    public void onUserDisconnect(IsConnectBean isConnectBean) {

    }

    /**
     * Names such as onlessonStart, classRest and getState follow the interface's own spelling;
     * overrides must copy it exactly or they become unrelated new methods.
     */
    @Override
    public void onlessonStart(String dateStart) {

    }

    @Override
    public void onlessonEnd(String dateEnd) {

    }

    @Override
    public void classRest(ClassEnterRestBean classRestBean) {

    }

    /**
     * Despite the get prefix, this is a void callback that delivers a control state value, not a
     * query that returns one.
     */
    @Override
    public void getState(IsConnectBean.ControlState controlStateBoon) {

    }

    @Override
    public void onUserKicked() {

    }

    @Override
    public void onRefreshChannel(String url) {

    }
}
