package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;

/**
 * Params of file type 3: lesson audio at the lesson's own url.
 */
public class TCYMP3ParamsFratory extends Params.Fractory<TCYMp3Params> {

    @Override
    public int type() {
        return 3;
    }

    @Override
    public TCYMp3Params get(DownLoadEngine engine) {
        return new TCYMp3Params(engine.url, engine.rootDic, engine.id, type());
    }
}
