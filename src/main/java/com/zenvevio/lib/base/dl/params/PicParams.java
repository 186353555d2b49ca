/*
 * Describes one image download for the Params interface: the URL is used as given, and every image
 * goes into one imagecache folder under the base folder, under the caller's file name.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

/**
 * 图片
 */

public class PicParams implements Params {
    private final String parentDic;
    private final String fileName;
    private final int type;
    private final String url;
    private final String id;

    public PicParams(final String url, final String baseDic, final String id,
            final String fileName, final int type) {
        // The id is not part of the path, so baseDic "d" with fileName "p1.png" gives dic()
        // "d/imagecache/p1.png" for any id, and equal file names share one path.
        this.parentDic = baseDic + "/imagecache";
        this.fileName = fileName;
        this.type = type;
        this.url = url;
        this.id = id;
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
        return fileName;
    }

    @Override
    public String id() {
        return id;
    }
}
