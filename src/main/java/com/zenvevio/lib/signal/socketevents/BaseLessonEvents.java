/*
 * Registers this class's handlers on the socket that SocketToos supplies, turns each incoming
 * payload into a bean, and hands it to an empty protected hook that subclasses override and to an
 * optional WhiteBoardListener. Listener calls mostly go through PostMainThread, while some hooks
 * run directly on the socket callback thread, so the thread depends on the event. One reused
 * SocketMsgBean carries whiteboard history, page and live data. The static voiceUrl and videoUrl
 * link "show" events to later "play" events. DealSocketUtil's static state records which slide
 * pages have already been echoed back. Call init before emit or sendWhiteboardPage, and call
 * desotory to detach everything.
 */
package com.zenvevio.lib.signal.socketevents;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.analyes.course.ZmgActionBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.base.utils.PostMainThread;
import com.zenvevio.lib.base.utils.StringUtils;
import com.zenvevio.lib.signal.bean.user.StarBean;
import com.zenvevio.lib.signal.bean.whiteboard.ScreenShotBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.AnswerAskBean;
import com.zenvevio.lib.signal.bean.whiteboard.onetomany.GiveGoodBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动操作的一些事件处理
 */

public abstract class BaseLessonEvents {
    /**
     * Empty hooks, one per event, that a subclass overrides. Depending on which listener calls it,
     * a hook runs either on the socket callback thread or inside a main-thread runnable, so an
     * override should not assume either thread.
     */
    protected void onWhiteboardPage(SocketMsgBean socketMsgBean) {}

    /**
     * Receives null when the history payload throws a JSONException while being read; in that case
     * no page is sent and the listener is not called.
     */
    protected void onWhiteboardCurrentData(SocketMsgBean socketMsgBean) {}

    protected void onClientId(int id) {}

    protected void onWhiteBoardData(SocketMsgBean socketMsgBean) {}

    protected void onChatMessage(ChatMessageBean chatMessageBean) {}

    protected void onZmgListener(ZmgActionBean zmgActionBean) {}

    protected void onGetZmgListener(ZmgActionBean zmgActionBean) {}

    protected void onClosePPTDoc(String hash) {}

    /**
     * Receives null when reading the payload fails, and the listener is then skipped.
     */
    protected void onReceiveFile(VoiceFileBean fileBean) {}

    protected void onReceiveVideo(VideoFileBean videobean) {}

    protected void onScreenShotListener(ScreenShotBean scrennShotBean) {}

    protected void onAudioPause(VoiceFileBean audioPause) {}

    protected void onGiveGood(GiveGoodBean goodBean) {}

    protected void onGetStart(StarBean starBean) {}

    protected void onShowVoiceFile(VoiceFileBean voiceFile) {}

    protected void onAudioplay(VoiceFileBean audioPlay) {}

    protected void onCloseVoiceFile(VoiceFileBean closeVoice) {}

    protected void onAudioSeek(VoiceFileBean audioSeek) {}

    protected void onShowVideoFile(VideoFileBean videoFileBean) {}

    protected void onCloseVideoFile(VideoFileBean videoFileBean) {}

    protected void onVideoPlay(VideoFileBean videoPlay) {}

    protected void onVideoPause(VideoFileBean videoPause) {}

    protected void onVideoSeek(VideoFileBean videoSeek) {}

    /**
     * Receives null when the payload's flag or text field fails to parse; the listener is not
     * called in that case.
     */
    protected void onTeacherAwnserAsk(AnswerAskBean askBean) {}

    /**
     * A single instance shared by the history, page-jump and live-data paths. Each path fills it
     * and dispatches it inside a main-thread runnable, so a receiver that keeps the reference will
     * see it overwritten by the next whiteboard event.
     */
    private SocketMsgBean sockMessagebean = new SocketMsgBean();
    /**
     * UI-side receiver. Every call site checks it for null because it may never be set or may be
     * cleared by desotory.
     */
    private WhiteBoardListener mlistener;

    /**
     *  处理白板历史消息数据
     * @param objects
     */
    protected void dealWhiteBaordCacthData(Object[] objects) {
        if (objects != null && objects.length > 0 && objects[0] instanceof JSONObject) {
            final JSONObject obj = (JSONObject) objects[0];
            Log.e("whiteboarddatas",obj.toString());
            String currentLoad = "";
            String currentPage = "";
            try {
                if (!obj.isNull("currentLoad")) {
                    currentLoad = obj.getString("currentLoad");
                }

                if (!obj.isNull("sliderCurrentPage")) {
                    JSONObject curpageObj = obj.getJSONObject("sliderCurrentPage");
                    // The page lookup depends on currentLoad being read first, so the order of
                    // these two blocks matters.
                    if (!curpageObj.isNull(currentLoad)) {
                        currentPage = curpageObj.getString(currentLoad);
                    }
                }

                if (!obj.isNull("ppts")) {
                    JSONArray coursewareArray = obj.getJSONArray("ppts");
                    SaveCoursewareData.getInstance().setCoursewareArray(coursewareArray);
                }

            } catch (JSONException e) {
                // Any malformed field aborts the whole catch-up. The hook gets null, and neither
                // the page echo nor the history dispatch happens.
                onWhiteboardCurrentData(null);
                return;
            }
            // Runs whenever parsing succeeded, even if neither field was present, and before the
            // history list is built. The server is told the page even when there is no history to
            // show.
            sendWhiteboardPage(currentPage, currentLoad);
            final List catchlist = DealSocketUtil.dealWhiteboardCurrentData(obj);

            // With no history items, neither the hook nor the listener hears about the catch-up.
            if (catchlist == null || catchlist.isEmpty()) {
                return;
            }
            //拿到历史消息数据
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    sockMessagebean.setMsgData(catchlist);
                    sockMessagebean.setMsgType(event_whiteboard_catchdata);
                    onWhiteboardCurrentData(sockMessagebean);
                    if (mlistener != null) {
                        mlistener.OnWhiteboardCatch(sockMessagebean);
                    }
                }
            });

        }
    }


    /**
     * Replaces any earlier receiver. Passing null stops forwarding while the hooks keep firing.
     */
    public void setWhiteBoardlistener(WhiteBoardListener mlistener) {
        this.mlistener = mlistener;
    }

    /**
     * Null until init runs, which is why emit checks it before sending.
     */
    private Socket msocket;
    /**
     * Type tags placed on the shared message bean. History and page-jump deliveries both use the
     * catch-up tag, and live drawing uses the data tag.
     */
    protected final static String event_whiteboard_catchdata = "whiteboard catch up data";//白板上一次进来时候的历史数据
    protected final static String event_whiteboard_datas = "whiteboard data";//白板实时数据


    /**
     * Fetches the socket and registers handlers. Call it once per desotory: Emitter.on appends
     * listeners, so a second call without desotory would deliver every event twice.
     */
    public void init(int modelType) {
        msocket = SocketToos.getSocket();

        //modelType 为 1 时独有的事件
        if (modelType == 1) {
            on("showvoicefile", onShowVoiceFile)
                    .on("audioplay", onAudioplay)
                    .on("audiopause", onAudioPause)
                    .on("closevoicefile", onCloseVoiceFile)
                    .on("audioseek", onAudioSeek)
                    .on("showvideofile", onShowVideoFile)
                    .on("closevideofile", onCloseVideoFile)
                    .on("videoplay", onVideoPlay)
                    .on("videopause", onVideoPause)
                    .on("videoseek", onVideoSeek)
                    .on("give good", onGiveGood)//点赞
                    .on("teacher awnser ask", onTeacherAwnserAsk)//接受老师答疑的信息
                    .on("get stars", onGetStart);//老师送星
        } else {
            on("operation notify", onOperationNotify)//课堂状态
                    .on("receive voice file", onReceiveFile)//课堂上课时允许录音的
                    .on("receive video file", onReceiveVideo);
        }

        //所有课型都需要的监听事件
        on("whiteboard current data", OnWhiteboardCurrentData)//进来时接受的历史消息
                .on("whiteboard page", OnWhiteboardPage)
                .on("client id", OnClientId)//获取自己的id
                .on("whiteboard data", OnWhiteBoardData)//接受白板实时数据
                .on("client graph ability", onClientGraphAbility)//注册能接收哪些数据
                .on("chat message", onChatMessage)//评论
                .on("close ppt doc", onClosePPTDoc)
                .on("zmg", onZmgListener)
                .on("get zmg", onGetZmgListener)
                .on("ScreenShot", onScreenShotListener);//截屏

        socketOn(modelType);
    }

    private void socketOn(int type) {

    }

    /**
     * Returns this so registrations can be chained. It assumes msocket is already set, which init
     * guarantees by assigning it first.
     */
    private BaseLessonEvents on(String event, Emitter.Listener fn) {
        msocket.on(event, fn);
        return this;
    }


    //加入房间后，clientid返回给客户端
    private Emitter.Listener OnClientId = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            final int id = (Integer) args[0];//自己的client id
            onClientId(id);
        }
    };

    //白板历史消息
    private Emitter.Listener OnWhiteboardCurrentData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            dealWhiteBaordCacthData(args);
        }
    };

    //跳转到上一次老师讲课的页面
    private Emitter.Listener OnWhiteboardPage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }

            final JSONArray arraydatas = (JSONArray) args[0];
            final List catchlist = DealSocketUtil.dealWhiteboardPage(arraydatas);

            if (catchlist == null || catchlist.isEmpty()) {
                return;
            }
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    sockMessagebean.setMsgData(catchlist);
                    sockMessagebean.setMsgType(event_whiteboard_catchdata);
                    onWhiteboardPage(sockMessagebean);
                    if (mlistener != null) {
                        mlistener.OnWhiteboardCatch(sockMessagebean);
                    }

                }
            });

        }
    };

    //讲台白板实时数据
    private Emitter.Listener OnWhiteBoardData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }

            PostMainThread.post(new Runnable() {
                @Override
                public void run() {


                    final JSONArray arraydatas = (JSONArray) args[0];
                    Log.e("whiteboarddatas",arraydatas.toString());
                    final WhiteBoardEventBean bean = DealSocketUtil.dealWhiteBoardFromServer(arraydatas);
                    if (bean != null) {
                        // After parsing, this reads switchPPTDocID and switchPPTPage from
                        // DealSocketUtil's static state. For a slide switch with both values set,
                        // it records the page under its document in switchPageList and echoes it
                        // to the server only the first time that document/page pair appears.
                        if ("!switch-slide".equals(bean.getActionName()) && !StringUtils.isEmpty(DealSocketUtil.switchPPTDocID) && !StringUtils.isEmpty(DealSocketUtil.switchPPTPage)) {
                            //去重
                            //如果没有 则重新插入
                            if (DealSocketUtil.switchPageList.get(DealSocketUtil.switchPPTDocID) == null) {
                                List<String> pageList = new ArrayList<>();
                                pageList.add(DealSocketUtil.switchPPTPage);
                                DealSocketUtil.switchPageList.put(DealSocketUtil.switchPPTDocID, pageList);//按照父类doc,page存储
                                sendWhiteboardPage(DealSocketUtil.switchPPTPage, DealSocketUtil.switchPPTDocID);
                            } else {
                                if (!DealSocketUtil.switchPageList.get(DealSocketUtil.switchPPTDocID).contains(DealSocketUtil.switchPPTPage)) {
                                    DealSocketUtil.switchPageList.get(DealSocketUtil.switchPPTDocID).add(DealSocketUtil.switchPPTPage);
                                    // Stores the same list object again; the add on the previous
                                    // line has already changed it in place.
                                    DealSocketUtil.switchPageList.put(DealSocketUtil.switchPPTDocID, DealSocketUtil.switchPageList.get(DealSocketUtil.switchPPTDocID));
                                    sendWhiteboardPage(DealSocketUtil.switchPPTPage, DealSocketUtil.switchPPTDocID);
                                }
                            }
                        }
                        // Every parsed event is delivered, slide switches included, whether or not
                        // a page echo was sent.
                        sockMessagebean.setMsgType(event_whiteboard_datas);
                        sockMessagebean.setMsgData(bean);
                        onWhiteBoardData(sockMessagebean);
                        if (mlistener != null) {
                            mlistener.onWhiteBordData(sockMessagebean);
                        }
                    }

                }
            });

        }
    };

    //注册能接收哪些数据
    private Emitter.Listener onClientGraphAbility = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0) {
                JSONArray jsonArray = (JSONArray) args[0];
                ArrayList<String> listevents = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        listevents.add(jsonArray.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (mlistener != null) {
                    mlistener.onClientGraphAbility(listevents);
                }
            }
        }
    };


    //聊天
    private Emitter.Listener onChatMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            // Parsing and the hook call run on the socket thread. Only the listener call is moved
            // to the main thread.
            JSONObject obj = (JSONObject) args[0];
            final   ChatMessageBean chatMessageBean = DealSocketUtil.dealChatMessage(obj);
            onChatMessage(chatMessageBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onChatMessage(chatMessageBean);
                    }
                }
            });
        }
    };

    //课堂状态变更
    private Emitter.Listener onOperationNotify = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            // The first argument must be a String or the cast fails. This event has no hook, only
            // the listener.
            final String operationNotify = (String) args[0];
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onOperationNotify(operationNotify);
                    }
                }
            });
        }
    };


    //关闭ppt文档
    private Emitter.Listener onClosePPTDoc = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            // The hash is passed unchanged to the hook on the socket thread and to the listener on
            // the main thread.
            final String hash = (String) args[0];
            onClosePPTDoc(hash);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onClosePptDoc(hash);
                    }
                }
            });

        }
    };



    /**
     * 向服务器发送事件
     *
     * @param graphArray
     */
    protected void emit(String name, Object... graphArray) {
        if (msocket != null) {
            msocket.emit(name, graphArray);
        }
    }

    //***********************************************************************************铺助数据部分（主要用于录音） 开始
    private static String voiceUrl;
    private static String videoUrl;

    //接收录音文件
    private Emitter.Listener onReceiveFile = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
            if (arg == null || arg.length <= 0) {
                return;
            }
            if (!(arg[0] instanceof JSONObject)) {
                return;
            }
            JSONObject obj = (JSONObject) arg[0];
            final VoiceFileBean bean = new VoiceFileBean();
            try {
                if (!obj.isNull("fileName")) {
                    bean.setFileName(obj.getString("fileName"));
                }

                if (!obj.isNull("type")) {
                    bean.setType(obj.getString("type"));
                }
                if (!obj.isNull("dragtime")) {
                    bean.setDragtime(obj.getString("dragtime"));
                }
                if (!obj.isNull("url")) {
                    bean.setUrl(obj.getString("url"));
                }

            } catch (JSONException e) {
                onReceiveFile(null);
                return;
            }
                onReceiveFile(bean);
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mlistener != null) {
                            mlistener.onVoiceFile(bean);
                        }
                    }
                });

        }
    };

    //接收录像文件
    private Emitter.Listener onReceiveVideo = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
            if (arg == null || arg.length <= 0) {
                return;
            }
            if (!(arg[0] instanceof JSONObject)) {
                return;
            }
            JSONObject obj = (JSONObject) arg[0];
            final VideoFileBean videobean = new VideoFileBean();
            try {
                if (!obj.isNull("fileName")) {
                    videobean.setFileName(obj.getString("fileName"));
                }

                if (!obj.isNull("type")) {
                    videobean.setType(obj.getString("type"));
                }
                if (!obj.isNull("dragtime")) {
                    videobean.setDragtime(obj.getString("dragtime"));
                }
                if (!obj.isNull("url")) {
                    videobean.setUrl(obj.getString("url"));
                }

            } catch (JSONException e) {
                onReceiveVideo(videobean);
                return;
            }
            onReceiveVideo(videobean);
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mlistener != null) {
                            mlistener.onVideoFile(videobean);
                        }
                    }
                });


        }
    };

    //显示录音文件
    private Emitter.Listener onShowVoiceFile = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0 || StringUtils.isEmpty(args[0].toString())) {
                return;
            }
            final VoiceFileBean voiceFileBean = new VoiceFileBean();
            voiceUrl = args[0].toString();
            voiceFileBean.setFullUrl(args[0].toString());
            voiceFileBean.setType("upload");
            onShowVoiceFile(voiceFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onShowVoiceFile(voiceFileBean);
                    }
                }
            });
        }
    };

    //播放录音
    private Emitter.Listener onAudioplay = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final VoiceFileBean voiceFileBean = new VoiceFileBean();
            voiceFileBean.setFullUrl(voiceUrl);
            voiceFileBean.setType("play");
            onAudioplay(voiceFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onAudioplay(voiceFileBean);
                    }
                }
            });
        }
    };

    //暂停录音
    private Emitter.Listener onAudioPause = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final VoiceFileBean voiceFileBean = new VoiceFileBean();
            voiceFileBean.setType("pause");
            onAudioPause(voiceFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onAudioPause(voiceFileBean);
                    }
                }
            });
        }
    };

    //关闭录音文件
    private Emitter.Listener onCloseVoiceFile = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final VoiceFileBean voiceFileBean = new VoiceFileBean();
            voiceUrl = "";
            voiceFileBean.setType("close");
            onCloseVoiceFile(voiceFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onCloseVoiceFile(voiceFileBean);
                    }
                }
            });
        }
    };

    //录音拖动进度
    private Emitter.Listener onAudioSeek = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            final VoiceFileBean voiceFileBean = new VoiceFileBean();
            voiceFileBean.setDragtime(String.valueOf(args[0]));
            voiceFileBean.setType("dragtime");
            onAudioSeek(voiceFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onAudioSeek(voiceFileBean);
                    }
                }
            });
        }
    };

    //显示视频文件
    private Emitter.Listener onShowVideoFile = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0 || StringUtils.isEmpty(args[0].toString())) {
                return;
            }
            final VideoFileBean videoFileBean = new VideoFileBean();
            videoUrl = args[0].toString();
            videoFileBean.setFullUrl(args[0].toString());
            videoFileBean.setType("upload");
            onShowVideoFile(videoFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onShowVideoFile(videoFileBean);
                    }
                }
            });
        }
    };

    //关闭视频文件
    private Emitter.Listener onCloseVideoFile = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final VideoFileBean videoFileBean = new VideoFileBean();
            videoUrl = "";
            videoFileBean.setType("close");
            onCloseVideoFile(videoFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onCloseVideoFile(videoFileBean);
                    }
                }
            });
        }
    };

    //播放视频
    private Emitter.Listener onVideoPlay = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final VideoFileBean videoFileBean = new VideoFileBean();
            videoFileBean.setFullUrl(videoUrl);
            videoFileBean.setType("play");
            onVideoPlay(videoFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onVideoPlay(videoFileBean);
                    }
                }
            });
        }
    };

    //暂停视频
    private Emitter.Listener onVideoPause = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final VideoFileBean videoFileBean = new VideoFileBean();
            videoFileBean.setType("pause");
            onVideoPause(videoFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onVideoPause(videoFileBean);
                    }
                }
            });
        }
    };

    //视频拖动进度
    private Emitter.Listener onVideoSeek = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            final VideoFileBean videoFileBean = new VideoFileBean();
            videoFileBean.setDragtime(String.valueOf(args[0]));
            videoFileBean.setType("dragtime");
            onVideoSeek(videoFileBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onVideoSeek(videoFileBean);
                    }
                }
            });
        }
    };

    //点赞
    private Emitter.Listener onGiveGood = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
            if (arg == null || arg.length <= 0) {
                return;
            }
            if (!(arg[0] instanceof JSONObject)) {
                return;
            }
            JSONObject obj = (JSONObject) arg[0];
            // Copies the one optional field into the bean. When the field is absent, the bean is
            // delivered with that field unset.
            final GiveGoodBean giveGoodBean = new GiveGoodBean();
            try {
                if (!obj.isNull("mobile")) {
                    giveGoodBean.setMobile(obj.getString("mobile"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onGiveGood(null);
            }
            onGiveGood(giveGoodBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onGiveGood(giveGoodBean);
                    }
                }
            });
        }
    };

    //老师送星
    private Emitter.Listener onGetStart = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
            if (arg == null || arg.length <= 0) {
                return;
            }
            if (!(arg[0] instanceof JSONObject)) {
                return;
            }
            JSONObject obj = (JSONObject) arg[0];
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            HashMap map = new Gson().fromJson(obj.toString(), type);
            StarBean starBean = new StarBean(map);
            onGetStart(starBean);
        }
    };

    //接受老师答疑的信息
    private Emitter.Listener onTeacherAwnserAsk = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
            if (arg == null || arg.length <= 0) {
                return;
            }
            if (!(arg[0] instanceof JSONObject)) {
                return;
            }
            JSONObject obj = (JSONObject) arg[0];
            final AnswerAskBean answerAskBean = new AnswerAskBean();
            // Reads the optional boolean flag and the optional text field. Absent fields keep the
            // bean's defaults.
            try {
                if (!obj.isNull("flag")) {
                    answerAskBean.setFlag(obj.getBoolean("flag"));
                }
                if (!obj.isNull("mobile")) {
                    answerAskBean.setMobile(obj.getString("mobile"));
                }
            } catch (JSONException e) {
                onTeacherAwnserAsk(null);
                return;
            }
            onTeacherAwnserAsk(answerAskBean);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (mlistener != null) {
                        mlistener.onTeacherAwnserAsk(answerAskBean);
                    }
                }
            });
        }
    };

    /**
     * 接收客户端小游戏行为
     */
    private Emitter.Listener onZmgListener =  new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }

            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (args != null && (args[0] instanceof JSONObject)) {
                        final ZmgActionBean zmgActionBean = DealSocketUtil.dealZmg((JSONObject)args[0]);

                        //子类可重写
                        onZmgListener(zmgActionBean);
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mlistener != null && zmgActionBean != null) {
                                    mlistener.onGameZmg(zmgActionBean);
                                }
                            }
                        });

                    }
                }
            });

        }
    };

    /**
     * 接收小游戏历史行为
     */
    private Emitter.Listener onGetZmgListener =  new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            // Parsing runs on the socket thread. The hook and the listener then run together in
            // one main-thread runnable, and the listener is skipped when the result is null.
            if (args != null && (args[0] instanceof JSONObject)) {
                final ZmgActionBean zmgActionBean = DealSocketUtil.dealGetZmg((JSONObject)args[0]);

                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        onGetZmgListener(zmgActionBean);
                        if (mlistener != null && zmgActionBean != null) {
                            mlistener.onGameHistory(zmgActionBean);
                        }
                    }
                });

            }

        }
    };

    //接收截屏操作
    private Emitter.Listener onScreenShotListener = new Emitter.Listener() {
        @Override
        public void call(Object... arg) {
            if (arg == null || arg.length <= 0) {
                return;
            }
            if (!(arg[0] instanceof JSONObject)) {
                return;
            }
            JSONObject obj = (JSONObject) arg[0];
            final ScreenShotBean scrennShotBean = new ScreenShotBean();

            try {
                // A missing "type" defaults to 0. A present but non-numeric value throws, which
                // sends null to the hook and skips the listener.
                scrennShotBean.setType(obj.isNull("type") ? 0 : obj.getInt("type"));
                if (!obj.isNull("imgName")) {
                    scrennShotBean.setImgName(obj.getString("imgName"));
                }

            } catch (JSONException e) {
                onScreenShotListener(null);
                return;
            }
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        onScreenShotListener(scrennShotBean);
                        if (mlistener != null && scrennShotBean != null) {
                            mlistener.onScreenShot(scrennShotBean);
                        }
                    }
                });


        }
    };



    /**
     * The second argument is "docId.page", except that "draftboard" always uses page 1. Example:
     * page "4" with doc "x" sends "x.4", and page "4" with "draftboard" sends "draftboard.1". The
     * Ack body is empty, so the server's reply is ignored.
     */
    public void sendWhiteboardPage(String page, String docId) {
        emit("whiteboard page", page, ("draftboard".equals(docId) ? (docId + ".1") : (docId + "." + page)), new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }


    /**
     * Socket.off() with no arguments removes every listener on this socket object, not only those
     * that init added. The finally block clears the receiver and DealSocketUtil's stored data even
     * if removal throws.
     */
    public void desotory() {
        try {
            if (msocket != null) {
                msocket.off();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mlistener = null;
            DealSocketUtil.clearData();
        }
    }
}
