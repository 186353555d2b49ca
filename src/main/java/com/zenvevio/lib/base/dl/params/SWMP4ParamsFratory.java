package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;

/**
 * Params of file type 4: SW (agora) lesson recording, rootUrl + id + /audio.mp4.
 */
public class SWMP4ParamsFratory extends Params.Fractory<SWMP4Params> {

    @Override
    public int type() {
        return 4;
    }

    @Override
    public SWMP4Params get(DownLoadEngine engine) {
        return new SWMP4Params(engine.rootUrl, engine.rootDic, engine.id, type());
    }
}
