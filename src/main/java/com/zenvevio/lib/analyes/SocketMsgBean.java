package com.zenvevio.lib.analyes;

/**
 * A lesson socket message: its event name (msgType, e.g. "whiteboard data") and its parsed data.
 */
public class SocketMsgBean<T> {
    private String msgType;
    private T msgData;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public T getMsgData() {
        return msgData;
    }

    public void setMsgData(T msgData) {
        this.msgData = msgData;
    }
}
