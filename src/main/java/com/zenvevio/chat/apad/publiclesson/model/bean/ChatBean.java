/*
 * Nested Gson model of the join payload. ChatBean holds a ChatLogBean with a list of ContentBean
 * messages, plus a MeBean with the joined user's id. Each message holds a UserBean with id, role
 * and nickname. All fields are read through getters only. The me id and each sender id are both
 * strings, so they can be compared with equals.
 */
package com.zenvevio.chat.apad.publiclesson.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the public-lesson chat room sends on joining: the history of the room and the joined user.
 */
public class ChatBean {

    @SerializedName("chatLog")
    private ChatLogBean chatLog;
    @SerializedName("me")
    private MeBean me;

    public ChatLogBean getChatLog() {
        return chatLog;
    }

    public MeBean getMe() {
        return me;
    }

    /**
     * The joined user; only its id is parsed.
     */
    public static class MeBean {
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class ChatLogBean {
        @SerializedName("content")
        private List<ContentBean> content;

        /**
         * Null when the JSON has no content key; an empty history gives an empty list.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One message: its sender, its text and its place on the lesson's time line.
         */
        public static class ContentBean {
            @SerializedName("user")
            private UserBean user;
            @SerializedName("data")
            private String data;
            /**
             * A boxed Long, so a message without timeLine reads as null, and unboxing that null
             * into a long throws NullPointerException.
             */
            @SerializedName("timeLine")
            private Long timeLine;

            public UserBean getUser() {
                return user;
            }

            public String getData() {
                return data;
            }

            public Long getTimeLine() {
                return timeLine;
            }

            /**
             * role is a free string, not an enum, so any value the server sends is kept.
             */
            public static class UserBean {
                @SerializedName("id")
                private String id;
                @SerializedName("role")
                private String role;
                @SerializedName("nickname")
                private String nickname;

                public String getId() {
                    return id;
                }

                public String getRole() {
                    return role;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
