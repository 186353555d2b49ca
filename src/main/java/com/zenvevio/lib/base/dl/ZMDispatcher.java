package com.zenvevio.lib.base.dl;

import com.zaldetec.download.Dispatch;

/**
 * The lesson downloads' queue: one lesson downloads at a time, the others wait in order.
 */
public class ZMDispatcher extends Dispatch {

    @Override
    public int maxRunning() {
        return 1;
    }
}
