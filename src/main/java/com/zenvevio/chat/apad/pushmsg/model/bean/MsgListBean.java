/*
 * Holds one message list; each ListBean is a message with its id, type fields, text, read state,
 * update time and route. Only state has a setter, so the read mark can change locally while every
 * other field stays as received.
 */
package com.zenvevio.chat.apad.pushmsg.model.bean;

import java.util.List;

/**
 * 消息中心的消息列表
 */
public class MsgListBean {

    /**
     * May be null; MsgCenterFragment checks it before copying.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        /**
         * Sent back with readMsg, together with activityType.
         */
        private int titleType;
        /**
         * Sent with readMsg only when it is not blank.
         */
        private String activityType;
        private String title;
        private String content;
        /**
         * 1 unread, 2 read.
         */
        private int state;
        private long updatedAt;
        /**
         * The route the message opens (see JumpRouteManager); blank for none.
         */
        private String jumpTo;

        public String getId() {
            return id;
        }

        public int getTitleType() {
            return titleType;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getState() {
            return state;
        }

        /**
         * MsgCenterFragment's readAll sets 2 here once the server accepts.
         */
        public void setState(int state) {
            this.state = state;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public String getJumpTo() {
            return jumpTo;
        }
    }
}
