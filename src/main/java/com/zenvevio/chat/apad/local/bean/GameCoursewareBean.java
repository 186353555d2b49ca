/*
 * Plain holder with a getter and a setter per field. It has no @SerializedName, so any JSON
 * mapping matches keys to these exact field names.
 */
package com.zenvevio.chat.apad.local.bean;

import java.io.Serializable;

/**
 * An offline game courseware: its id, name, version and the address of its package.
 */
public class GameCoursewareBean implements Serializable {

    private String gameId;
    private String name;
    /**
     * A string, not a number, so any comparison of versions is textual.
     */
    private String version;
    private String url;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
