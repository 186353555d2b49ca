/*
 * Describes an MP3 download for the Params interface where the caller passes the full URL; only
 * the local folder is derived, from the base folder and the id.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

/**
 * 存入MP3格式
 */

public class TCYMp3Params implements Params {
    private final String url;
    private final String parentDic;
    private final String id;
    private final int type;

    public TCYMp3Params(final String url, final String baseDic, final String id, final int type) {
        this.url = url;
        // baseDic needs its own trailing separator: "d/" and id "7" give folder "d/7" and dic()
        // "d/7/mp3".
        this.parentDic = baseDic + id;
        this.id = id;
        this.type = type;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String dic() {
        return parentDic + "/" + fileName();
    }

    @Override
    public String parentDic() {
        return parentDic;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String fileName() {
        return "mp3";
    }
}
