/*
 * Sets up the lesson's Socket.IO connection and relays its events. The constructor wires the
 * lesson event handler and whiteboard listener into the BaseSocketIO, passes it the user and
 * lesson parameters, and then installs the relaying listener from getConnectionListener. toConnect
 * only starts a connection that this setup has prepared. Each event is forwarded to the caller's
 * listener when one is given, and some events also act locally: other users' connects and
 * disconnects go to the web view, a departing user's media is removed, and a kick tears down the
 * media engine. The local mobile, kept from the parameters, decides which events belong to another
 * user.
 */
package com.zenvevio.lib.lesson.socket;

import androidx.collection.ArrayMap;

import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.lib.lesson.ZMLessonClient;
import com.zenvevio.lib.lesson.bean.LessonParamsBean;
import com.zenvevio.lib.lesson.web.WebViewEngine;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.user.ClassEnterRestBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.signal.socketevents.BaseLessonEvents;
import com.zenvevio.lib.signal.socketevents.BaseSocketIO;
import com.zenvevio.lib.signal.socketevents.SocketIoListener;

import java.util.HashMap;
import java.util.List;

public class SocketIOEngine {
    BaseSocketIO socketIOManager;
    SocketIoListener socketIoListener;

    private WebViewEngine webViewEngine;
    private String mobile="";

    public SocketIOEngine(BaseSocketIO socketIOManager, BaseLessonEvents lessonEvents, LessonParamsBean lessonParamsBean, WebViewEngine webViewEngine, ZMLessonClient.MyLessonSignalListener whiteBoardlistener, SocketIoListener connectionListener) {
        this.webViewEngine = webViewEngine;
        this.socketIoListener = connectionListener;
        this.socketIOManager = socketIOManager;
        lessonEvents.setWhiteBoardlistener(whiteBoardlistener);
        this.socketIOManager.setLessonEvent(lessonEvents);
        // mobile stays empty when the parameters have none, so the equals checks in the listener
        // are made on a non-null string.
        if (lessonParamsBean.getMobile() != null) {
            mobile=lessonParamsBean.getMobile();
        }
        // Join parameters handed to init; the capacity of 20 matches the twenty keys below.
        // Duration, class type and AI lesson type are sent as strings, and mobile is put even when
        // it is null.
        ArrayMap params = new ArrayMap<>(20);
        params.put("name", lessonParamsBean.getName());
        params.put("mobile", lessonParamsBean.getMobile());
        params.put("gender", lessonParamsBean.getStuGender());
        params.put("token", lessonParamsBean.getToken());
        params.put("lessonUid", lessonParamsBean.getLessonUid());
        params.put("lessonType", lessonParamsBean.getLessonTypeValue());
        params.put("role", lessonParamsBean.getRole());
        params.put("lastIndex", lessonParamsBean.getLastIndex());
        params.put("MessageIndex", (lessonParamsBean.getMessageIndex()));
        params.put("clientVersion", lessonParamsBean.getVersion());
        params.put("channel", lessonParamsBean.getMediaChannel());
        params.put("lessondur", lessonParamsBean.getDuration()+"");
        params.put("muteType", lessonParamsBean.getMuteType());
        params.put("umengchannel", lessonParamsBean.getUmengchannel());
        params.put("classType", lessonParamsBean.getClassType() + "");
        params.put("userid", lessonParamsBean.getUserId());
        params.put("lessonId", lessonParamsBean.getLessonId());
        params.put("sourceType", lessonParamsBean.getSourceType());
        params.put("aiLessonType", lessonParamsBean.getAiLessonType()+"");
        params.put("grade", lessonParamsBean.getGrade());


        // Class type, the screenshot and new-tools flags, and customer info go to init as separate
        // arguments beside the map.
        this.socketIOManager.init(params, lessonParamsBean.getClassType(), lessonParamsBean.isCanScreenShot(), lessonParamsBean.isNewTools(), lessonParamsBean.getCustomerInfo());
        // The manager reports to this engine's relaying listener, so every event passes through
        // the local handling below before reaching the caller.
        socketIOManager.setSocketIoListener(getConnectionListener());
    }



    /**
     * Starts connecting; events then arrive through the listener installed by the constructor.
     */
    public void toConnect() {
        socketIOManager.toConnect();
    }

    /**
     * Builds a new relaying listener on each call; each callback forwards only when
     * socketIoListener is non-null, so the local media and web view handling still runs without a
     * caller listener.
     */
    public SocketIoListener getConnectionListener() {
        return new SocketIoListener() {
            @Override
            public void onSocketConnect() {
                if(socketIoListener!=null){
                    socketIoListener.onSocketConnect();
                }
            }

            @Override
            public void onSocketDisconnect() {
                if(socketIoListener!=null){
                    socketIoListener.onSocketDisconnect();
                }
            }

            @Override
            public void onSocketReconnect() {
                if(socketIoListener!=null){
                    socketIoListener.onSocketReconnect();
                }
            }

            @Override
            public void onSocketConnectError(String msg) {
                if(socketIoListener!=null){
                    socketIoListener.onSocketConnectError(msg);
                }
            }

            @Override
            public void onSocketConnectTimeOut() {
                if(socketIoListener!=null){
                    socketIoListener.onSocketConnectTimeOut();
                }
            }

            @Override
            public void onJoinRoom(HashMap<String, UserConfigBean> userMapping, List<UserJoinedBean> joined, UserJoinedBean joinedBean) {
                if(socketIoListener!=null){
                    socketIoListener.onJoinRoom(userMapping,joined,joinedBean);
                }
            }

            @Override
            public void onUserConnect(IsConnectBean isConnectBean) {
                if(socketIoListener!=null){
                    socketIoListener.onUserConnect(isConnectBean);
                }
                // Another user's connect is pushed to the web view with true, while the local
                // user's own event, matched by mobile, is not; a bean with a null mobile counts as
                // another user.
                if(!mobile.equals(isConnectBean.getMobile())) {
                    webViewEngine.sendAllUser(isConnectBean,true);
                }
            }

            @Override
            public void onUserDisconnect(IsConnectBean isConnectBean) {
                if(socketIoListener!=null){
                    socketIoListener.onUserDisconnect(isConnectBean);
                }
                // The same mobile check applies here, and another user's disconnect is sent to the
                // web view with false.
                if(!mobile.equals(isConnectBean.getMobile())) {
                    webViewEngine.sendAllUser(isConnectBean,false);
                }
            }

            @Override
            public void onUserJoinedRoom(IsJoinRoomBean isJoinRoomBean) {
                if(socketIoListener!=null){
                    socketIoListener.onUserJoinedRoom(isJoinRoomBean);
                }
            }

            @Override
            public void onUserLeavedRoom(IsJoinRoomBean isJoinRoomBean) {
                if(socketIoListener!=null){
                    socketIoListener.onUserLeavedRoom(isJoinRoomBean);
                }
                // Media for another user who leaves is removed by that user's mobile; the local
                // user's own leave keeps its media.
                if(!isJoinRoomBean.getMobile().equals(mobile)) {
                    ZMMediaEngine.getInstance().removeUserByMobile(isJoinRoomBean.getMobile());
                }
            }

            @Override
            public void onUserJudge(ChannelBean channelBean) {
                if(socketIoListener!=null){
                    socketIoListener.onUserJudge(channelBean);
                }
            }

            @Override
            public void onAutoclose(String reasonCode) {
                // The reason code is passed through as received; no local teardown happens here,
                // unlike after a kick.
                if(socketIoListener!=null){
                    socketIoListener.onAutoclose(reasonCode);
                }
            }

            @Override
            public void onlessonStart(String time) {
                if(socketIoListener!=null){
                    socketIoListener.onlessonStart(time);
                }
            }

            @Override
            public void onlessonEnd(String time) {
                if(socketIoListener!=null){
                    socketIoListener.onlessonEnd(time);
                }
            }

            @Override
            public void onUserKicked() {
                if(socketIoListener!=null){
                    socketIoListener.onUserKicked();
                }
                // The caller's kick handler runs first, and the media engine is destroyed after
                // it.
                ZMMediaEngine.getInstance().onLifecycleDestroy();
            }

            @Override
            public void onRefreshChannel(String json) {
                if(socketIoListener!=null){
                    socketIoListener.onRefreshChannel(json);
                }
            }

            @Override
            public void getState(IsConnectBean.ControlState states) {
                // Control states are passed through unchanged; this engine keeps no state from
                // them.
                if(socketIoListener!=null){
                    socketIoListener.getState(states);
                }
            }

            @Override
            public void classRest(ClassEnterRestBean classEnterRestBean) {
                if(socketIoListener!=null){
                    socketIoListener.classRest(classEnterRestBean);
                }
            }
        };
    }
}
