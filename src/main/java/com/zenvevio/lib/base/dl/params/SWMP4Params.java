/*
 * Describes the download of an id's audio.mp4 for the Params interface, with the remote URL and a
 * local folder named after the id both fixed in the constructor.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

/**
 * 下载MP4
 */

public class SWMP4Params implements Params {

    private final String url;
    private final String parentDic;
    private final String id;
    private final int type;

    public SWMP4Params(final String baseUrl, final String baseDic, final String id,
            final int type) {
        // The parts are joined with no separator added: baseUrl "b/", baseDic "d/" and id "7" give
        // "b/7/audio.mp4" and dic() "d/7/mp4", a saved file with no extension.
        this.url = baseUrl + id + "/" + "audio.mp4";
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
        return "mp4";
    }
}
