/*
 * Room member filled in through setters. Its role checks compare the role string to fixed
 * literals, and its uid is derived from the mobile number on every call. Equality compares name,
 * mobile, role and socket id with null-tolerant TextUtils.equals. The hash uses only mobile and
 * socket id, so equal objects still get equal hashes.
 */
package com.cyvozo.media.base;

import android.text.TextUtils;

/**
 * 教室成员（来自信令 isconnect 的人员信息）
 */
public class ZMMediaUser {

    private String name;
    private String mobile;
    private String role;
    private String socketId;

    public void setName(String name) {
        this.name = name;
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

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    /**
     * 媒体 uid，由手机号生成
     */
    public String getUid() {
        // Computed afresh on each call rather than stored, so a later setMobile changes the uid
        // returned.
        return ZMMediaHelper.getUidByPhoneNumberStr(mobile);
    }

    /**
     * Role checks are exact and case-sensitive, and a null role makes all four return false.
     */
    public boolean isTeacher() {
        return "teacher".equals(role);
    }

    public boolean isSeller() {
        return "seller".equals(role);
    }

    public boolean isParent() {
        return "parent".equals(role);
    }

    /**
     * 技术支持以观察者身份进入教室
     */
    public boolean isITSupport() {
        return "watcher".equals(role);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ZMMediaUser)) return false;
        ZMMediaUser other = (ZMMediaUser) o;
        return TextUtils.equals(name, other.name) && TextUtils.equals(mobile, other.mobile)
                && TextUtils.equals(role, other.role) && TextUtils.equals(socketId, other.socketId);
    }

    @Override
    public int hashCode() {
        return (mobile == null ? 0 : mobile.hashCode()) * 31 + (socketId == null ? 0 : socketId.hashCode());
    }

    @Override
    public String toString() {
        return "ZMMediaUser{name=" + name + ", mobile=" + mobile + ", role=" + role + ", socketId=" + socketId + "}";
    }
}
