/*
 * Builds outgoing classroom messages as JSON and sends them over the socket through one lazily
 * created shared instance. Call init first: it sets the class type and listener, sendSlidesMessage
 * resends only when the class type is 1, and sendSetState sends only when it is 0. Every send
 * except sendSetState goes through emit, which passes the event name, payload and ack to
 * SocketToos.emit. Acknowledgement callbacks drive the multi-step courseware open sequence and
 * echo sent chat messages back to the listener. The cached slide arrays and the switch flag are
 * static state shared with DealSocketUtil.
 */
package com.zenvevio.lib.lesson.whiteBoard;

import android.util.Log;

import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.UploadPicEvent;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.base.utils.TimeUtils;
import com.zenvevio.lib.lesson.ZMLessonClient;
import com.zenvevio.lib.signal.socketevents.SocketToos;

import io.socket.client.Ack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据发送类
 */
public class SendDataToSocketManager {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static SendDataToSocketManager instance;
    ZMLessonClient.MyLessonSignalListener mlistener;
    int classType;

    private SendDataToSocketManager() {
    }

    /**
     * The outer null check skips locking once the instance exists, and the check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static SendDataToSocketManager getInstance() {
        if (instance == null) {
            synchronized (SendDataToSocketManager.class) {
                if (instance == null) {
                    instance = new SendDataToSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Until this runs, classType is 0 and mlistener is null, so sendSetState may still send and
     * chat acks reach no listener.
     */
    public void init(int classType, ZMLessonClient.MyLessonSignalListener mlistener) {
        this.classType = classType;
        this.mlistener = mlistener;
    }

    public void sendWhiteData(SocketMsgBean bean) {
        // DealSocketUtil.dealSendWhiteData turns the bean into the wire payload, and the ack does
        // nothing.
        emit("whiteboard data", DealSocketUtil.dealSendWhiteData(bean), new Ack() {
            @Override
            public void call(Object... args) {

            }
        });
    }

    /***
     * 重新发送缓存的课件加载和切换数据
     */
    public void sendSlidesMessage() {
        // Resends only when the switch flag is set and both cached arrays exist; if either is
        // missing, nothing is sent and the flag is left as it is.
        if (!DealSocketUtil.isSwitchWhiteBoard || DealSocketUtil.loadSlidesJsonArray == null || DealSocketUtil.switchSlidesJsonArray == null) {
            return;
        }
        if (classType != 1)
            return;
        // The flag is cleared before sending, so a repeated call does nothing until
        // DealSocketUtil.isSwitchWhiteBoard is set true again.
        DealSocketUtil.isSwitchWhiteBoard = false;
        // The load array goes out before the switch array, so the slides are loaded before one is
        // selected.
        sendSlidesMessage(DealSocketUtil.loadSlidesJsonArray);
        sendSlidesMessage(DealSocketUtil.switchSlidesJsonArray);
    }

    private void sendSlidesMessage(JSONArray jsonArray) {
        emit("whiteboard data", jsonArray, new Ack() {
            @Override
            public void call(Object... args) {

            }
        });
    }

    public void sendGetZmg(JSONObject jsonObject) {
        emit("get zmg", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {

            }
        });
    }

    public void sendZmg(JSONObject jsonObject) {
        emit("zmg", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {

            }
        });
    }

    /**
     * When up is true, the immersive form adds up inside data; when it is false, the plain form is
     * used, so a payload sent from here carries up only as true.
     */
    public void sendEmitToMobile(String dataMobile, String mobile, String name, boolean up) {
        emit("emit to mobile", up ? dealSendDataEmitToMobileImmersive(dataMobile, mobile, name, up) : dealSendDataEmitToMobile(dataMobile, mobile, name), new Ack() {
            @Override
            public void call(Object... args) {

            }
        });
    }

    public void sendGetStart() {
        // Sends the "get stars" event with no payload and no ack.
        emit("get stars");
    }

    public void sendScreenShotEnd(String mobile, String name, int type) {
        emit("emit to mobile", dealSendScreenShotEnd(mobile, name, type), new Ack() {
            @Override
            public void call(Object... args) {

            }
        });
    }


    /**
     * The chat message is built once and reused in the ack, so the sender's own message reaches
     * the listener only after the server acknowledges it.
     */
    public void sendChatMessage(final String nickname, final String mobile, final String text) {
        final JSONObject jsonObject = dealSendChatMessage(nickname, mobile, text);
        emit("chat message", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
                // Parses the locally built JSON back into a ChatMessageBean instead of reading any
                // ack arguments.
                ChatMessageBean bean = DealSocketUtil.dealChatMessage(jsonObject);
                if (mlistener != null) {
                    mlistener.onChatMessage(bean);
                }

            }
        });
    }

    /**
     * Opens the document by its slide hash, and once that is acknowledged it starts the whiteboard
     * sequence at "!load-ppt".
     */
    public void sendOpenPPTDoc(final UploadPicEvent event) {
        emit("open ppt doc", event.getSlideHash(), new Ack() {
            @Override
            public void call(Object... args) {
                sendOpenPPTDocWhiteBoard("!load-ppt", event);
            }
        });
    }

    public void sendOpenPPTDocWhiteBoard(final String action, final UploadPicEvent event) {
        // Each ack sends the next step, so the actions always go out in order: "!load-ppt", then
        // "!load-slides", then "!switch-slide", which ends the chain.
        final JSONArray jsonArray = dealSendOpenPPTDoc(action, event);
        emit("whiteboard data", jsonArray, new Ack() {
            @Override
            public void call(Object... args) {
                if ("!load-ppt".equals(action)) {
                    sendOpenPPTDocWhiteBoard("!load-slides", event);
                } else if ("!load-slides".equals(action)) {
                    sendOpenPPTDocWhiteBoard("!switch-slide", event);
                } else if ("!switch-slide".equals(action)) {

                }
                // Every step, including the last, also posts its own parsed payload to the
                // listener on the main thread.
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mlistener != null) {
                            WhiteBoardEventBean whiteBoardEventBean = DealSocketUtil.dealWhiteBoardFromServer(jsonArray);
                            if (whiteBoardEventBean != null) {
                                if ("!switch-slide".equals(action)) {
                                    // For "!switch-slide" the options are cast to
                                    // SwitchSlideOptionsBean and given the event's local file path
                                    // before delivery.
                                    SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                                    switchSlideOptionsBean.setLocalPath(event.getFilePath());
                                    whiteBoardEventBean.setActionOptions(switchSlideOptionsBean);
                                }
                                SocketMsgBean socketMsgBean = new SocketMsgBean<WhiteBoardEventBean>();
                                socketMsgBean.setMsgType("whiteboard data");
                                socketMsgBean.setMsgData(whiteBoardEventBean);
                                mlistener.onWhiteBordData(socketMsgBean);
                            }
                        }
                    }
                });
            }
        });
    }


    public void tencentPushStream(String streamID) {
        // If put throws, the exception is printed and the object is still sent, possibly without
        // streamID.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("streamID", streamID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        emit("tencent push stream", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {

            }
        });
    }

    /**
     * 设置 用户基本状态
     */
    public void sendSetState(Object... object) {
        // Sends only when classType is 0, a socket exists and the arguments are non-null, and
        // otherwise drops them silently; it calls the socket directly, so no ack is attached.
        if (classType == 0 && SocketToos.getSocket() != null && object != null) {
            SocketToos.getSocket().emit("set state", object);
        }
    }

    /**
     * The chat payload is fixed as a student message to everyone, with an empty toMobile and the
     * current time from TimeUtils.
     */
    public JSONObject dealSendChatMessage(String nickname, String mobile, String text) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickname", nickname);
            jsonObject.put("mobile", mobile);
            jsonObject.put("text", text);
            jsonObject.put("roule", "student");
            jsonObject.put("roleName", "学生");
            jsonObject.put("toMobile", "");
            jsonObject.put("toRoleName", "所有人");
            jsonObject.put("timestamp", TimeUtils.getCurrentTimeInLong());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Entries 0 to 3 are always 0, 0, -1 and the action name; entry 4 holds an action-specific
     * array, and entry 5 is null for "!load-ppt" and true for the others. Example: "!switch-slide"
     * yields [0,0,-1,"!switch-slide",[0],true], while an unknown type yields only the first four
     * entries.
     */
    public JSONArray dealSendOpenPPTDoc(String type, UploadPicEvent event) {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(0, 0);
            jsonArray.put(1, 0);
            jsonArray.put(2, -1);
            jsonArray.put(3, type);

            if ("!load-ppt".equals(type)) {
                // For "!load-ppt", the inner array holds the hash, 1, 0.71, the file name, the
                // hash again, and a tag array ["0"].
                JSONArray action4 = new JSONArray();
                action4.put(0, event.getSlideHash());
                action4.put(1, 1);
                action4.put(2, 0.71);
                action4.put(3, event.getFileName());
                action4.put(4, event.getSlideHash());
                JSONArray tags = new JSONArray();
                tags.put(0, "0");
                action4.put(5, tags);
                jsonArray.put(4, action4);
                jsonArray.put(5, null);
            } else if ("!load-slides".equals(type)) {
                // For "!load-slides", the inner array is the same as for "!load-ppt" up to entry
                // 3, which holds the hash in place of the file name.
                JSONArray action4 = new JSONArray();
                action4.put(0, event.getSlideHash());
                action4.put(1, 1);
                action4.put(2, 0.71);
                action4.put(3, event.getSlideHash());
                jsonArray.put(4, action4);
                jsonArray.put(5, true);
            } else if ("!switch-slide".equals(type)) {
                JSONArray action4 = new JSONArray();
                action4.put(0, 0);
                jsonArray.put(4, action4);
                jsonArray.put(5, true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


    /**
     * Result shape: {"name": name, "mobile": mobile, "data": {"mobile": dataMobile}}.
     */
    public JSONObject dealSendDataEmitToMobile(String dataMobile, String mobile, String name) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("mobile", dataMobile);
            jsonObject.put("name", name);
            jsonObject.put("data", jsonObject1);
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /***
     * 沉浸模式，data 中附带 up 标记
     */
    public JSONObject dealSendDataEmitToMobileImmersive(String dataMobile, String mobile, String name, boolean up) {
        // Same shape as dealSendDataEmitToMobile, with "up" added inside data.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("mobile", dataMobile);
            jsonObject1.put("up", up);
            jsonObject.put("name", name);
            jsonObject.put("data", jsonObject1);
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }


    /**
     * Result shape: {"name": name, "mobile": mobile, "data": {"type": type}}; it is sent on the
     * same "emit to mobile" event as the other mobile messages.
     */
    public JSONObject dealSendScreenShotEnd(String mobile, String name, int type) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("type", type);
            jsonObject.put("name", name);
            jsonObject.put("data", jsonObject1);
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * 上传日志
     */
    public void orderUploadLog(String lesssonUid) {

        // Asks for a log upload through "emit on self", with name "order_upload_log" and the
        // lesson uid under data.
        JSONObject jsonObject = new JSONObject();
        JSONObject jo = new JSONObject();
        try {
            jsonObject.put("name", "order_upload_log");
            jo.put("lessonUid", lesssonUid);
            jsonObject.put("data", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        emit("emit on self", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
                // The ack only logs, so nothing else observes whether the upload request
                // succeeded.
                Log.e(SendDataToSocketManager.class.getSimpleName(), "orderUploadLog  success");
            }
        });
    }

    /**
     * 发送结束课程
     */
    public void endLesson() {

        // Sends "lesson end" with no payload and no ack.
        emit("lesson end");
    }

    /**
     * The callers pass the payload and then the Ack, so args reaches SocketToos.emit in that
     * order; because the method is protected, a subclass can override it to redirect every send
     * that goes through it.
     */
    protected void emit(String event, Object... args) {
        SocketToos.emit(event, args);
    }
}
