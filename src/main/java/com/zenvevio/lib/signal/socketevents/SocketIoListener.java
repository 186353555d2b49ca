package com.zenvevio.lib.signal.socketevents;

import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.user.ClassEnterRestBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;

import java.util.HashMap;
import java.util.List;

/**
 * Socket.io 连接&房间&用户&老师操作 回调
 */
public interface SocketIoListener {

    /**直播课室初始化 声网房间id **/
    void onRefreshChannel(String channel);

    /**直播课室初始化 心跳检测连接处理 **/
    void getState(IsConnectBean.ControlState state);

    /**
     * Callbacks for the state of the Socket.io link itself, kept apart from the room and user
     * events below.
     */
    void onSocketConnect();
    /**
     * The error arrives as a message string, not as the raw event arguments.
     */
    void onSocketConnectError(String msg);
    void onSocketConnectTimeOut();
    /**
     * A drop and its recovery are reported as two separate calls, so the UI can show both states.
     */
    void onSocketDisconnect();
    void onSocketReconnect();

    /**成功加入房间**/
    void onJoinRoom(HashMap<String, UserConfigBean> mPermissionGroups, List<UserJoinedBean> mJoinedUsers, UserJoinedBean myUserInfo);

    /**老师开始授课**/
    void onlessonStart(String dateStart);

    /**老师结束授课**/
    void onlessonEnd(String dateEnd);

    /**
     * peerJudge
     * 告诉用户你现在处于什么连接状态
     *
     * @param channelBean
     */
    void onUserJudge(ChannelBean channelBean);

    /**
     * peerJoin
     * 有用户连接进来 某个角色有相关权限
     *
     * @param isConnectBean
     */
    void onUserConnect(IsConnectBean isConnectBean);

    /**
     * peerLeave
     * 有用户断开连接 某个角色丧失相关权限
     * @param isConnectBean
     */
    void onUserDisconnect(IsConnectBean isConnectBean);

    /**
     * joinedRoom
     * 有用户加入房间
     *
     * @param isJoinRoomBean
     */
    void onUserJoinedRoom(IsJoinRoomBean isJoinRoomBean);

    /**
     * leavedRoom
     * 有用户离开房间
     *
     * @param isJoinRoomBean
     */
    void onUserLeavedRoom(IsJoinRoomBean isJoinRoomBean);

    /**
     * kick
     * 用户被踢出
     */
    void onUserKicked();

    /**
     * 直播间被关闭
     */
    void onAutoclose(String reasonCode);

    /**
     * rest 进入课程初始化
     */
    void classRest(ClassEnterRestBean restBean);

}
