/*
 * Connects a Socket.IO client for a lesson room, registers handlers for connection lifecycle and
 * custom room events, and turns each event's JSON payload into a bean. Most handlers first call an
 * overridable protected hook on the thread that delivers the event, then post a callback to the
 * SocketIoListener on the main thread. Callers run init and setLessonEvent, then connect. The
 * server is sent join on reconnect and on each change of audio channel, and joinRoomAck builds the
 * roster from the reply. dataMap supplies "lessonUid" and "mobile", and channelType remembers the
 * last audio channel until onDestory resets it.
 */
package com.zenvevio.lib.signal.socketevents;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.lib.base.utils.GsonUtil;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.login.FetchBean;
import com.zenvevio.lib.signal.bean.tencent.TencentHostIdEvent;
import com.zenvevio.lib.signal.bean.user.ClassEnterRestBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSocketIO {

    protected static final String TAG = "BaseSocketIO";
    /**
     * Receives the main-thread callbacks; each posted runnable reads this field when it runs, so
     * once onDestory clears it, callbacks still queued do nothing.
     */
    private SocketIoListener ioListener;
    /**
     * Must be set through setLessonEvent before connect, because the socket-ready callback calls
     * its init with classType.
     */
    private BaseLessonEvents lessonEvents;
    //当前通道名称，默认为空
    private String channelType = "";
    protected String customerInfo = "";
    /**
     * Session parameters given by init; this class reads the "lessonUid" and "mobile" keys and
     * writes "onChannel" when the audio channel changes, so init must run before connect or any
     * event handler.
     */
    protected ArrayMap<String, String> dataMap;
    /**
     * Passed to lessonEvents.init once the socket reports it is ready.
     */
    protected int classType;

    /**
     * 连接成功
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The hook runs synchronously before the listener callback is even posted, so
            // subclasses see the event first.
            BaseSocketIO.this.onConnect(args);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable rather than before posting, because onDestory
                    // may clear the listener between the post and its execution.
                    if (ioListener != null) {
                        ioListener.onSocketConnect();
                    }
                }
            });
        }
    };
    /**
     * 断开连接
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            BaseSocketIO.this.onDisconnect(args);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (ioListener != null) {
                        ioListener.onSocketDisconnect();
                    }
                }
            });
        }
    };
    /**
     * 连接错误
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final String message;
            // The message comes from the cause of a Throwable argument; any other argument type,
            // or a Throwable with no cause, gives an empty message.
            if (args[0] instanceof Throwable) {
                Throwable throwable = (Throwable) args[0];
                Exception e = (Exception) throwable.getCause();
                message = e == null ? "" : e.getMessage();
            } else {
                message = "";
            }
            // Unlike the other lifecycle handlers, the main-thread notification is posted before
            // the subclass hook runs.
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (ioListener != null) {
                        ioListener.onSocketConnectError(message);
                    }
                }
            });
            BaseSocketIO.this.onConnectError(message);
        }
    };
    /**
     * 连接超时
     */
    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The hook always runs, but the listener is notified only when the event carries at
            // least one argument.
            BaseSocketIO.this.onConnectTimeOut(args);
            if (args != null && args.length > 0) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onSocketConnectTimeOut();
                        }
                    }
                });
            }
        }
    };
    /**
     * 加入房间反馈
     */
    protected Ack joinRoomAck = new Ack() {
        @Override
        public void call(Object... args) {
            // The reply in args[1] holds a "users" array and a "clients" object whose keys become
            // the map keys, each value carrying audio, screen and video flags; args[0] is not
            // read.
            List<UserJoinedBean> userslist = null;
            HashMap<String, UserConfigBean> clientsMap = null;
            // Position of this user in the roster, found by matching dataMap's "mobile"; it stays
            // 0 when nothing matches, so the first user is then reported as the current one.
            int userIndex = 0;
            // With fewer than two arguments there is no roster: the hook gets three nulls and the
            // listener is not notified.
            if (args != null && args.length > 1) {
                JSONObject object = (JSONObject) args[1];
                try {
                    JSONArray users = (JSONArray) object.get("users");
                    JSONObject clients = (JSONObject) object.get("clients");
                    if (clients != null) {
                        Iterator<String> iterator = clients.keys();
                        if (iterator != null) {
                            clientsMap = new HashMap<>();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                JSONObject values = clients.getJSONObject(key);
                                UserConfigBean bean = new UserConfigBean();
                                bean.setAudio(values.getBoolean("audio"));
                                bean.setScreen(values.getBoolean("screen"));
                                bean.setVideo(values.getBoolean("video"));
                                clientsMap.put(key, bean);
                            }
                        }
                    }
                    if (users != null) {
                        userslist = new ArrayList<>();
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject userObject = (JSONObject) users.get(i);
                            UserJoinedBean bean = new UserJoinedBean();
                            bean.setId(userObject.getString("id"));
                            bean.setMobile(userObject.getString("mobile"));
                            bean.setRole(userObject.getString("role"));
                            // Example: mobiles a, b, c with a stored mobile of b give userIndex 1;
                            // if two entries match, the later one wins because each match
                            // overwrites the index.
                            if (dataMap.get("mobile").equals(userObject.getString("mobile"))) {
                                userIndex = i;
                            }
                            userslist.add(bean);
                        }
                    }
                } catch (JSONException ex) {
                    // A missing key or wrong-typed value anywhere drops the whole roster: the hook
                    // gets nulls and the listener gets nothing.
                    BaseSocketIO.this.onJoinRoom(null, null, null);
                    return;
                }
                // The current user is passed only when the list is long enough, so an empty users
                // array makes the third argument null.
                BaseSocketIO.this.onJoinRoom(clientsMap, userslist,
                        userslist != null && userslist.size() > userIndex ? userslist.get(userIndex) : null);
                // The listener is notified only when a current user exists, so from this path it
                // never receives a null third argument.
                if (userslist != null && userslist.size() > userIndex) {
                    // Copies into final locals are needed because the anonymous Runnable can only
                    // capture effectively final variables.
                    final HashMap<String, UserConfigBean> finalClientsMap = clientsMap;
                    final List<UserJoinedBean> finalUserslist = userslist;
                    final int finalUserIndex = userIndex;
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ioListener != null) {
                                ioListener.onJoinRoom(finalClientsMap, finalUserslist, finalUserslist.get(finalUserIndex));
                            }
                        }
                    });
                }
            } else {
                BaseSocketIO.this.onJoinRoom(null, null, null);
            }
        }
    };

    /**
     * 重连监听
     */
    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            BaseSocketIO.this.onReconnect(args);
            log("on EVENT_RECONNECT 链接重试", args);
            // A reconnect with arguments emits join again for the stored lessonUid, so joinRoomAck
            // delivers a fresh roster after the link comes back.
            if (args != null && args.length > 0) {
                //join
                join(dataMap.get("lessonUid"));
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onSocketReconnect();
                        }
                    }
                });
            }
        }
    };

    /**
     * 断网处理，重连错误
     */
    private Emitter.Listener onReconnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Reconnect errors, and the final reconnect failure below, reach only the subclass
            // hooks; no listener callback is posted for them.
            BaseSocketIO.this.onReconnectError(args);
        }
    };

    /**
     * 断网处理，重试fail错误
     */
    private Emitter.Listener onReconnectFailed = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            BaseSocketIO.this.onReconnectFailed(args);
        }
    };
    /**
     * 基本错误反馈
     */
    private Emitter.Listener onEventError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Generic socket errors go only to the onError hook.
            onError(args);
        }
    };

    /**
     * 短时间内大量数据
     */
    private Emitter.Listener onMassiveData = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on massive data end", args);
            if (args != null && args.length >= 1) {
                // The last argument must be the server's acknowledgement callback; calling it with
                // no data acknowledges the batch, and no payload is processed here.
                Ack ack = (Ack) args[args.length - 1];
                ack.call();
            }
        }
    };
    /**
     * event user connect
     */
    private Emitter.Listener onUserConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on user connect 有用户连接", args);
            // name, role, mobile and socketId are required; gender and clientVersion are optional
            // and stay unset when absent.
            if (args != null && args.length > 0) {
                final IsConnectBean connbean = new IsConnectBean();
                try {
                    JSONObject object = (JSONObject) args[0];
                    connbean.setName(object.getString("name"));
                    connbean.setRole(object.getString("role"));
                    if (object.has("gender")) {
                        connbean.setGender(object.getString("gender"));
                    }
                    connbean.setMobile(object.getString("mobile"));
                    connbean.setSocketId(object.getString("socketId"));
                    if (object.has("clientVersion")) {
                        connbean.setClientVersion(object.getString("clientVersion"));
                    }

                    onUserConnect(connbean);
                } catch (Exception e) {

                    // The catch takes any exception, including a first argument that is not a
                    // JSONObject, sends null to the hook and posts nothing to the listener.
                    BaseSocketIO.this.onUserConnect(null);
                    return;
                }
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onUserConnect(connbean);
                        }
                    }
                });

            } else {
                BaseSocketIO.this.onUserConnect(null);
            }
        }
    };
    /**
     * event user disconnect
     */
    private Emitter.Listener onUserDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on user disconnDect 有用户断开", args);
            if (args != null && args.length > 0) {
                // Here the cast sits outside the try and only JSONException is caught, unlike the
                // connect handler, which catches every exception.
                JSONObject object = (JSONObject) args[0];
                final IsConnectBean disbean = new IsConnectBean();
                try {
                    disbean.setName(object.getString("name"));
                    disbean.setRole(object.getString("role"));
                    disbean.setMobile(object.getString("mobile"));
                    disbean.setSocketId(object.getString("socketId"));
                    onUserDisconnect(disbean);
                } catch (JSONException e) {
                    BaseSocketIO.this.onUserDisconnect(null);
                    return;
                }
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onUserDisconnect(disbean);
                        }
                    }
                });
            } else {
                BaseSocketIO.this.onUserDisconnect(null);
            }
        }
    };
    /**
     * event user join room
     */
    private Emitter.Listener onUserJoinRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on user join room 有用户加入房间", args);
            if (args != null && args.length > 0) {
                JSONObject object = (JSONObject) args[0];
                final IsJoinRoomBean joinbean = new IsJoinRoomBean();
                try {
                    // All three keys are required; a missing one becomes a null hook call with no
                    // listener callback.
                    joinbean.setMobile(object.getString("mobile"));
                    joinbean.setRole(object.getString("role"));
                    joinbean.setId(object.getString("id"));
                    onUserJoinRoom(joinbean);
                } catch (JSONException e) {
                    BaseSocketIO.this.onUserJoinRoom(null);
                    return;
                }
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onUserJoinedRoom(joinbean);
                        }
                    }
                });
            } else {
                BaseSocketIO.this.onUserJoinRoom(null);
            }
        }
    };
    /**
     * event user leave room
     */
    private Emitter.Listener onUserLeaveRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on user leave room 有用户离开房间", args);
            if (args != null && args.length > 0) {
                JSONObject object = (JSONObject) args[0];
                final IsJoinRoomBean leavebean = new IsJoinRoomBean();
                try {
                    // Uses the same bean type and keys as the join event, so subclasses can pair
                    // joins and leaves by id.
                    leavebean.setRole(object.getString("role"));
                    leavebean.setMobile(object.getString("mobile"));
                    leavebean.setId(object.getString("id"));
                    onUserLeaveRoom(leavebean);
                } catch (JSONException e) {
                    BaseSocketIO.this.onUserLeaveRoom(null);
                    return;
                }
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onUserLeavedRoom(leavebean);
                        }
                    }
                });
            } else {
                BaseSocketIO.this.onUserLeaveRoom(null);
            }
        }
    };
    /**
     * event 用于判断房间模式是否更改
     */
    private Emitter.Listener onChannel = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The announced channel name is compared with the last one seen; only a change
            // triggers a rejoin and a listener callback.
            if (args != null && args.length > 0) {
                JSONObject object = (JSONObject) args[0];
                final ChannelBean channelbean = new ChannelBean();
                try {
                    String channel = object.getString("name");
                    channelbean.setName(channel);

                    if (object.has("roomId")) {
                        channelbean.setRoomId(object.getString("roomId"));
                    }

                    // Example: with channelType still empty after construction, a first event
                    // named A differs, so A is stored and join is emitted; a second event named A
                    // only reaches audioChannel, with its name replaced.
                    if (!channelType.equals(channel)) {
                        dataMap.put("onChannel", channel);
                        channelType = channel;
                        join(dataMap.get("lessonUid"));
                        audioChannel(channelbean);
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ioListener != null) {
                                    ioListener.onUserJudge(channelbean);
                                }
                            }
                        });

                    } else {
                        // For an unchanged channel the hook still runs, but with the name
                        // overwritten by a fixed marker so subclasses can tell a repeat from a
                        // change; the listener is not notified.
                        channelbean.setName("通道名称相同");
                        audioChannel(channelbean);
                    }
                } catch (JSONException e) {
                    // Malformed payloads, and events with no arguments below, reach the hook as
                    // null.
                    audioChannel(null);
                }
            } else {
                audioChannel(null);
            }
        }
    };

    /**
     * event auto close
     */
    private Emitter.Listener onAutoClose = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The hook runs even for null args; the listener gets an empty string whenever args is
            // non-null, even with no elements.
            onAutoClose(args);
            if (args != null) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onAutoclose("");
                        }
                    }
                });
            } else {
                log("on auto close args null");
            }
        }
    };

    /**
     * event 上课 lesson start
     */
    private Emitter.Listener onStart = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The media engine is told the lesson started before anything else, even when the
            // event carries no start time.
            ZMMediaEngine.getInstance().socketOfLessonStart();
            final String begintime;
            if (args != null && args.length > 0) {
                // String concatenation turns any argument, including null, into text, so the hook
                // and listener never get a null string here.
                begintime = "" + args[0];
                onLessonStart(begintime);
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onlessonStart(begintime);
                        }
                    }
                });
            } else {
                // With no start time the hook gets an empty string and the listener is not
                // notified.
                onLessonStart("");
            }
        }
    };
    /**
     * 下课 lesson end
     */
    private Emitter.Listener onEnd = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final String endtime;
            // Same contract as lesson start, but without any media-engine call.
            if (args != null && args.length > 0) {
                endtime = "" + args[0];
                onLessonEnd(endtime);
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onlessonEnd(endtime);
                        }
                    }
                });
            } else {
                onLessonEnd("");
            }
        }
    };

    /**
     * 上课后，用户被挤掉线
     */
    private Emitter.Listener onUserkicked = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The hook always runs; the listener only when the event carries arguments.
            onUserkicked(args);
            if (args != null && args.length > 0) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onUserKicked();
                        }
                    }
                });
            }
        }
    };
    /**
     * 腾讯房间创建后，获取主持人ID
     */
    private Emitter.Listener onTencentRoomCreate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0) {
                // The payload's toString() is parsed by a new Gson instance; only the hook sees
                // the result, and nothing is posted to the listener.
                String data = args[0].toString();
                Gson gson = new Gson();
                TencentHostIdEvent tencentHostIdEvent = gson.fromJson(data, TencentHostIdEvent.class);
                onTencentRoomCreate(tencentHostIdEvent);
            }
        }
    };

    public void init(ArrayMap<String, String> dataMap, int classType,
                     boolean isConnected, boolean chatSe,
                     String customerInfo) {
        // Keeps the caller's map reference itself, so later writes such as "onChannel" are visible
        // to the caller as well. Must run before connect.
        this.dataMap = dataMap;
        log("初始化参数 " + dataMap);
        this.customerInfo = customerInfo;
        this.classType = classType;
    }

    /**
     * 收到与当前课程匹配的日志上传指令时处理
     */
    private Emitter.Listener onOrderUploadLog = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Acts only when the command names the current lesson; a missing or null lessonUid
            // keeps the empty default.
            if (args != null && args.length > 0) {
                String lesssonUid = "";
                JSONObject object = (JSONObject) args[0];
                try {
                    if (!object.isNull("lessonUid")) {
                        lesssonUid = object.getString("lessonUid");
                    }
                } catch (JSONException e) {

                }
                if (lesssonUid != null && lesssonUid.equals(dataMap.get("lessonUid"))) {
                    // Unlike the other hooks, onOrderUploadLog runs on the main thread, and it
                    // receives the shared dataMap itself.
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            onOrderUploadLog(dataMap);
                        }
                    });

                }
            }
        }
    };

    /**
     * 刷新房间模式
     */
    private Emitter.Listener refreshChannel = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0) {
                // The payload may be a plain string or an object with a "data" field; any other
                // shape, a missing field or a parse error leaves data null, and null is still
                // passed to the hook and the listener.
                String data = null;
                if (args[0] instanceof String) {
                    data = (String) args[0];
                } else if (args[0] instanceof JSONObject) {
                    try {
                        JSONObject object = (JSONObject) args[0];
                        if (object.has("data")) {
                            data = object.getString("data");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                refreshChannel(data);
                final String refreshChannel = data;
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ioListener != null) {
                            ioListener.onRefreshChannel(refreshChannel);
                        }
                    }
                });
            }
        }
    };

    /**
     * 获取当前房间的设备权限数据
     */
    private Emitter.Listener getState = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // A null first argument makes the event be ignored entirely.
            if (args != null && args.length > 0 && args[0] != null) {
                JSONObject object = (JSONObject) args[0];
                final IsConnectBean.ControlState controlState = GsonUtil.toBean(object.toString(), IsConnectBean.ControlState.class);
                // The hook also receives the raw JSON, even when the bean conversion gave null;
                // the listener is called only with a non-null bean.
                getState(controlState, object.toString());
                if (controlState != null) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ioListener != null) {
                                ioListener.getState(controlState);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * 课中修息，系统通知
     */
    private Emitter.Listener classEnterRest = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0 && args[0] != null) {
                JSONObject object = (JSONObject) args[0];
                log("class enter rest 课中休息" + object);
                // Same pattern as get state: the hook always runs, the listener only with a
                // non-null bean.
                final ClassEnterRestBean classRestBean = GsonUtil.toBean(object.toString(), ClassEnterRestBean.class);
                classRest(classRestBean);
                if (classRestBean != null) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ioListener != null) {
                                ioListener.classRest(classRestBean);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * 连接服务
     */
    public void connect(FetchBean data) {
        //连接服务前停止当前媒体通话的Socket监听
        ZMMediaEngine.getInstance().socketOfDestroy();
        // When data or its payload string is empty nothing more happens and no error is reported,
        // though the media engine has already been stopped above.
        if (data != null && !TextUtils.isEmpty(data.getData())) {
            // SocketToos receives dataMap and the fetched payload; handlers are registered only
            // once it calls reday.
            SocketToos.init(dataMap, data.getData(), new SocketToos.OnSocketFlowListener() {

                @Override
                public void reday(Socket socket) {
                    //系统事件
                    lessonEvents.init(classType);
                    // Every handler is registered before SocketToos.connect(), so events arriving
                    // right after the connection opens already have a handler.
                    SocketToos.on(Socket.EVENT_CONNECT, onConnect)
                            .on(Socket.EVENT_ERROR, onEventError)
                            .on(Socket.EVENT_DISCONNECT, onDisconnect)
                            .on(Socket.EVENT_CONNECT_ERROR, onConnectError)
                            .on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut)
                            .on(Socket.EVENT_RECONNECT, onReconnect)
                            .on(Socket.EVENT_RECONNECT_ERROR, onReconnectError)
                            .on(Socket.EVENT_RECONNECT_FAILED, onReconnectFailed)
                            //自定义事件
                            .on("user connect", onUserConnect)
                            .on("user disconnect", onUserDisconnect)
                            .on("massive data end", onMassiveData)
                            .on("audio channel", onChannel)
                            .on("user join room", onUserJoinRoom)
                            .on("user leave room", onUserLeaveRoom)
                            .on("auto close", onAutoClose)
                            .on("lesson start", onStart)
                            .on("lesson end", onEnd)
                            .on("user kicked", onUserkicked)
                            .on("tencent room create", onTencentRoomCreate)
                            .on("order_upload_log", onOrderUploadLog)
                            .on("refresh channel", refreshChannel)
                            .on("get state", getState)
                            .on("class enter rest", classEnterRest);
                    // Subclass registrations come after the built-in ones and still before
                    // connecting.
                    customerSocketOn();
                    SocketToos.connect();
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        }

    }


    /**
     * 连接服务
     */
    public abstract void toConnect();

    public void setSocketIoListener(SocketIoListener listener) {
        this.ioListener = listener;
    }


    public void join(String lessonUid) {
        log("emit join");
        // Payload example: lessonUid L42 gives "signal L42"; a null uid appends the text null,
        // since StringBuilder does so for a null String.
        StringBuilder buffer = new StringBuilder();
        buffer.append("signal");
        buffer.append(" ");
        buffer.append(lessonUid); //课程id
        log("emit join " + buffer);
        // The server's reply goes to joinRoomAck, which builds the roster and picks the current
        // user.
        SocketToos.emit("join", new Object[]{buffer.toString()}, joinRoomAck);
    }


    /**
     * 提供自定义的注册socket事件方法，用于每个主类自定义监听
     */
    protected void customerSocketOn() {

    }


    /**
     * 析构结束SOCKET资源
     */
    public void onDestory() {
        log("关闭连接");
        try {
            // Clearing the listener first means any callback already posted to the main thread
            // finds it null and does nothing.
            if (ioListener != null) {
                ioListener = null;
            }
            //停止语音监听
            ZMMediaEngine.getInstance().socketOfDestroy();
            closeSocket();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reset in finally, even if closing failed, so after a later connect the first audio
            // channel event with a non-empty name counts as a change and triggers a join.
            channelType = "";
        }
    }

    public void closeSocket() {
        SocketToos.close();
    }

    public void setLessonEvent(BaseLessonEvents events) {
        this.lessonEvents = events;
    }

    /**
     * 打印日志
     *
     * @param str
     */
    protected void log(String str) {

    }

    /**
     * Sends a label and the raw event arguments to the two overridable log methods, which do
     * nothing here, so subclasses decide where logs go.
     */
    private void log(String key, Object... argu) {
        log(key);
        log(argu);
    }

    /**
     * 打印日志
     *
     * @param objects
     */
    protected void log(Object... objects) {

    }

    /**
     * Most hooks below are called on the thread that delivers the socket event, before the
     * matching main-thread listener callback is posted.
     */
    protected void onConnect(Object... args) {

    }

    protected void onDisconnect(Object... args) {

    }

    protected void onReconnect(Object... args) {

    }

    protected void onReconnectError(Object... args) {

    }

    protected void onReconnectFailed(Object... args) {

    }

    /**
     * Receives null when the event has no arguments or parsing fails.
     */
    protected void onUserConnect(IsConnectBean isbean) {

    }

    protected void onUserDisconnect(IsConnectBean isbean) {

    }

    protected void onLessonStart(String lessonstart) {

    }

    protected void onLessonEnd(String lessonend) {

    }

    protected void onUserkicked(Object... args) {

    }

    protected void onConnectError(String errormessage) {

    }

    protected void onConnectTimeOut(Object... args) {

    }

    protected void onAutoClose(Object... args) {

    }

    protected void onError(Object... args) {

    }

    /**
     * All three arguments are null when the reply is missing or malformed; userBean alone is null
     * for an empty roster.
     */
    protected void onJoinRoom(HashMap<String, UserConfigBean> clients, List<UserJoinedBean> users, UserJoinedBean userBean) {

    }

    protected void onTencentRoomCreate(TencentHostIdEvent hostIdEvent) {

    }

    protected void onUserJoinRoom(IsJoinRoomBean isJoinRoomBean) {

    }

    protected void onUserLeaveRoom(IsJoinRoomBean isJoinRoomBean) {

    }

    /**
     * Called for every audio channel event: the parsed bean on a change, the bean with its name
     * replaced on a repeat, and null on a bad or missing payload.
     */
    protected void audioChannel(ChannelBean channelBean) {

    }

    /**
     * Runs on the main thread, and only for commands matching the current lessonUid.
     */
    protected void onOrderUploadLog(ArrayMap<String, String> dataMap) {

    }

    protected void refreshChannel(String channel) {

    }

    /**
     * controlState may be null; jsonResult carries the raw payload text.
     */
    protected void getState(IsConnectBean.ControlState controlState, String jsonResult) {

    }

    protected void classRest(ClassEnterRestBean classRestBean) {

    }
}
