package com.zenvevio.chat.apad.publiclesson.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenvevio.chat.apad.publiclesson.model.bean.ChatBean;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.lib.signal.socketevents.ChatSocket;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.Socket;

/**
 * The chat room of a public lesson over socket.io: joins the room of the lesson, hands the history
 * and each new message to the listener on the main thread, and sends the user's messages stamped
 * with the player position.
 * Events: "init" (server: ChatBean), "chat" (both ways: ChatBean.ChatLogBean.ContentBean).
 */
public class ChatSocketUtil {

    public static final String EVENT_INIT = "init";
    public static final String EVENT_CHAT = "chat";

    private final Context context;
    private final ChatSocketListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private Socket socket;

    public ChatSocketUtil(Context context, ChatSocketListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Leaves any room joined before and joins the chat room of the given lesson.
     */
    public void connect(LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean.EnterChatRoomInfoDtoBean info,
                        String cid, String lessonId) {
        disConnect();
        String query = "token=" + info.chatToken + "&roomId=" + info.newChatroomId
                + "&cid=" + cid + "&lessonId=" + lessonId;
        socket = ChatSocket.getInstance(info.chatRoomAdd, query).getSocket();
        if (socket == null) {
            handler.post(listener::onError);
            return;
        }
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> handler.post(listener::onError));
        socket.on(EVENT_INIT, args -> {
            ChatBean chatBean = gson.fromJson(String.valueOf(args[0]), ChatBean.class);
            handler.post(() -> listener.connectSuccess(chatBean));
        });
        socket.on(EVENT_CHAT, args -> {
            ChatBean.ChatLogBean.ContentBean content =
                    gson.fromJson(String.valueOf(args[0]), ChatBean.ChatLogBean.ContentBean.class);
            handler.post(() -> listener.onChat(content));
        });
        socket.connect();
    }

    /**
     * Sends a message placed at the given player position; nothing is sent outside a room.
     */
    public void sendMessage(String content, long timeLine) {
        if (socket == null || !socket.connected()) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("data", content);
            message.put("timeLine", timeLine);
            socket.emit(EVENT_CHAT, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void disConnect() {
        if (socket != null) {
            socket.off();
            socket.disconnect();
            socket = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public interface ChatSocketListener {
        void connectSuccess(ChatBean chatBean);

        void onChat(ChatBean.ChatLogBean.ContentBean chatBean);

        void onError();
    }
}
