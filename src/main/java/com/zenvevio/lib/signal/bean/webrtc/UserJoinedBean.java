/*
 * Holds the same three strings as IsJoinRoomBean (id, mobile and role) with plain getters and
 * setters. Nothing is validated, so unset fields read as null.
 */
package com.zenvevio.lib.signal.bean.webrtc;

/**
 * A user of the room list in the join answer.
 */
public class UserJoinedBean {
    private String id;
    private String mobile;
    private String role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
