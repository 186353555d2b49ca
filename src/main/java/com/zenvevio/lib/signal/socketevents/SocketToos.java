/*
 * Keeps one shared static Socket.IO client behind static helpers. The public init stores the flow
 * listener and tears down any existing socket, then the private init builds the query from the map
 * and creates the new socket. The new socket is reported through reday, and any failure through
 * onError. The socket is created unconnected, so callers go through init, then on to register
 * handlers, then connect. After that emit works until close, and all helpers quietly do nothing
 * while no socket exists.
 */
package com.zenvevio.lib.signal.socketevents;

import androidx.collection.ArrayMap;

import com.zenvevio.lib.base.utils.StringUtils;
import com.zenvevio.lib.signal.ssl.SSLUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;

public class SocketToos {

    /**
     * Replaced on each init and set to null by close. Every static helper checks it before use.
     */
    private static Socket socket;
    /**
     * Overwritten by each public init call. It may be read later from the disconnect callback when
     * the rebuild is deferred.
     */
    private static OnSocketFlowListener flowListener;


    /**
     * reday gets the freshly built socket before it is connected. onError gets the exception
     * message.
     */
    public interface OnSocketFlowListener {
        void reday(Socket socket);

        void onError(String msg);
    }

    public static void init(final ArrayMap<String, String> dataMap,final String url,OnSocketFlowListener flowListener) {
        try {

            SocketToos.flowListener = flowListener;
            // When the old socket is still connected, the rebuild waits for its disconnect event,
            // so it runs on the socket's event thread after close completes.
            if (socket != null && socket.connected()) {
                /**
                 * 如果在连接状态中，重新开始连接，
                 * 则需要等待旧的连接状态关闭之后再连链接新的
                 */
                socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                                    // off clears every listener on the old socket, this one
                                    // included, so the rebuild runs once and old handlers stop
                                    // firing.
                                    socket.off();//移除发射事件
                                    init(dataMap,url);
                    }
                });
                //发送关闭请求
                socket.close();
            } else {
                //如果是否则直接连接
                if (socket != null) {
                    // A socket that exists but is not connected has its handlers dropped and is
                    // closed right away, before the replacement is built.
                    socket.off();
                    socket.close();
                }
                init(dataMap,url);
            }

        } catch (Exception e) {
            // Only failures while tearing down the old socket reach here, because the private init
            // catches its own exceptions.
            throw new RuntimeException(e);
        }
    }

    private static boolean init(ArrayMap<String, String> map, String url) {
        try {
            String name = map.get("name"); //用户昵称
            String mobile = map.get("mobile");
            String gender = map.get("gender"); //用户性别
            String token = map.get("token");
            String lessonUid = map.get("lessonUid");//课程连接  回放就是回放链接
            String lessonType = map.get("lessonType"); //课程类型
            String role = map.get("role");
            String lastIndex = map.get("lastIndex");//消息序列
            String messageIndex = map.get("MessageIndex");//presenter_changed 消息序列
            String clientVersion = map.get("clientVersion");//版本号
            String channel = map.get("channel");//声网的房间号
            String userid = map.get("userid");//用户id
            String lessonId = map.get("lessonId");//课程id
            String sourceType = map.get("sourceType");//回放需要加入
            String aiLessonType = map.get("aiLessonType");//回放需要加入
            String grade = map.get("grade");//回放需要加入
            OkHttpClient sslContext = SSLUtil.getSslContext(null, null, null);


            IO.Options opts = new IO.Options();
            opts.callFactory = sslContext;

            StringBuilder sb = new StringBuilder();

            // Only empty strings are rejected. A missing key gives null, which passes and is
            // appended as the text "null". The exception is caught below and its message is sent
            // to onError.
            if ("".equals(mobile) || "".equals(token) || "".equals(lessonUid) || "".equals(lessonType) || "".equals(role) || "".equals(lastIndex) || "".equals(messageIndex)) {
                throw new RuntimeException("请输入相应参数！");
            }
            // Only name is URL-encoded; every other value is appended raw.
            sb.append("name=" + (StringUtils.isBlank(name) ? "" : URLEncoder.encode(name, "utf-8")) + "&");
            sb.append("mobile=" + mobile + "&");
            sb.append("token=" + token + "&");
            sb.append("lessonUID=" + lessonUid + "&");
            sb.append("role=" + role + "&");
            sb.append("channel=" + channel + "&");
            sb.append("clientVersion=" + clientVersion);
            if (sourceType != null) {

                sb.append("&userId=" + userid); //声网id
                sb.append("&lessonId=" + lessonId);//课程id
                sb.append("&sourceType=" + sourceType);
                sb.append("&aiLessonType=" + aiLessonType);
                sb.append("&grade=" + grade);
            } else {
                sb.append("&userid=" + userid); //声网id
                sb.append("&lastMessageIndex=" + messageIndex);//消息序列
                sb.append("&lastIndex=" + lastIndex);
                sb.append("&gender=" + gender); //性别
                sb.append("&lessonType=" + lessonType);//课程类型
            }
            //重连间隔与连接超时时间
            opts.reconnectionDelay = 30000;
            opts.timeout = 30000;
            opts.query = sb.toString();
            opts.transports = new String[]{"websocket"};

            // IO.socket only builds the client, and no connection is opened until connect() is
            // called.
            socket = IO.socket(url, opts);

            if (flowListener != null)
                flowListener.reday(socket);

            // The public init ignores this result, so callers learn of failure only through
            // onError.
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            if (flowListener != null)
                flowListener.onError(e.getMessage());

            return false;
        }
    }

    public static void connect() {
        if (null != socket) {
            socket.connect();
        }
    }

    /**
     * Returns the socket so calls can be chained. It returns null without registering anything if
     * init has not run or close was called.
     */
    public static Socket on(String event, Emitter.Listener fn) {
        if (null != socket) {
            socket.on(event, fn);
            return socket;
        } else {
            return null;
        }
    }

    public static Socket getSocket() {
        return socket;
    }

    /**
     * The event is dropped without notice when no socket exists.
     */
    public static void emit(String event, Object... args) {
        if (null != socket) {
            socket.emit(event, args);
        }
    }

    /**
     * Clearing the field makes later connect, on and emit calls do nothing. It also lets the next
     * public init build straight away.
     */
    public static void close() {
        if (null != socket) {
            socket.close();
            socket = null;
        }
    }
}
