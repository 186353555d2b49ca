package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;

/**
 * Params of file type 1: SW (agora) lesson audio, rootUrl + id + /audio.mp3.
 */
public class SWMP3ParamsFratory extends Params.Fractory<SWMP3Params> {

    @Override
    public int type() {
        return 1;
    }

    @Override
    public SWMP3Params get(DownLoadEngine engine) {
        return new SWMP3Params(engine.rootUrl, engine.rootDic, engine.id, type());
    }
}
