package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;

/**
 * Params of file type 2: Tencent video lesson, one file per url of the list (audio<index>.mp4).
 */
public class TencentMP4ParamsFratory extends Params.Fractory<TencentMp4Params> {

    @Override
    public int type() {
        return 2;
    }

    @Override
    public TencentMp4Params get(DownLoadEngine engine) {
        return new TencentMp4Params(engine.url, engine.rootDic, engine.id, engine.urls == null ? 0 : Math.max(0, engine.urls.indexOf(engine.url)), type());
    }
}
