package com.zenvevio.lib.signal.bean.user;

import java.util.Map;

/**
 * "user connect" / "user disconnect": who it is. isMute is the user's microphone state in the
 * room; isUpStair, whether the user is on stage.
 */
public class IsConnectBean {
    private String name;
    private String role;
    private String gender;
    private String mobile;
    private String socketId;
    private String clientVersion;
    public boolean isMute;
    public boolean isUpStair;

    /**
     * "get state": the room's control state, who is on stage and who may draw or is muted (by
     * mobile).
     */
    public static class ControlState {
        public String samllUpStairId;
        public Map<String, Boolean> drawStudents;
        public Map<String, Boolean> mutedStudents;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
