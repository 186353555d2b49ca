/*
 * Holds one chat message: the sender's nickname, mobile and role fields, the text, the recipient's
 * mobile and role name, a timestamp and a showEvent flag. Each field except showEvent has a getter
 * and a setter.
 */
package com.zenvevio.lib.analyes.chat;

public class ChatMessageBean {
    public boolean isShowEvent() {
        return showEvent;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    //昵称
    private String nickname;
    //手机号
    private String mobile;
    //消息内容
    private String text;
    //角色
    private String roule;
    //角色名称
    private String roleName;
    //对方手机号
    private String toMobile;
    //对方角色名称
    private String toRoleName;
    private long timestamp;
    /**
     * showEvent has a getter but no setter, so only the constructor chosen when the object is
     * built sets it.
     */
    private boolean showEvent;

    @Override
    public String toString() {
        // Java string concatenation prints any unset String field as "null", so this is safe to
        // log on a half-filled bean.
        return "ChatMessageBean nickname=" + nickname + ", mobile=" + mobile + ", text=" + text + ", roule=" + roule + ", roleName=" + roleName + ", toMobile=" + toMobile + ", toRoleName=" + toRoleName + ", timestamp=" + timestamp + ", showEvent=" + showEvent;
    }

    /**
     * Explicitly false, matching the field's default, for messages built without an event flag.
     */
    public ChatMessageBean() {
        showEvent = false;
    }

    /**
     * The only way to build a message with showEvent set to true.
     */
    public ChatMessageBean(boolean showEvent) {
        this.showEvent = showEvent;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRoule() {
        return roule;
    }

    public void setRoule(String roule) {
        this.roule = roule;
    }


    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getToMobile() {
        return toMobile;
    }

    public void setToMobile(String toMobile) {
        this.toMobile = toMobile;
    }

    public String getToRoleName() {
        return toRoleName;
    }

    public void setToRoleName(String toRoleName) {
        this.toRoleName = toRoleName;
    }


}
