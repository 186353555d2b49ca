/*
 * Describes one numbered MP4 part for the Params interface: the URL is used as given and the index
 * picks the file name, so several parts of one id share a folder.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

/**
 * 存入MP4格式
 */

public class TencentMp4Params implements Params {
    private final String url;
    private final String parentDic;
    private final String id;
    private final int index;
    private final int type;

    public TencentMp4Params(final String url, final String baseDic, final String id, int index,
            final int type) {
        this.url = url;
        this.parentDic = baseDic + id;
        this.id = id;
        this.index = index;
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
    public String fileName() {
        // The leading slash stays when dic() adds its own, so folder "d/7" and index 2 give
        // fileName "/audio2.mp4" and dic() "d/7//audio2.mp4".
        return "/audio" + index + ".mp4";
    }

    @Override
    public String id() {
        return id;
    }
}
