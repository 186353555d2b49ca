package com.zaldetec.download;

import java.util.List;

/**
 * One download job: init with its params, then start, pause or cancel; events go to the callback
 * tagged with the info object.
 */
public interface DownLoad {

    void init(Params handler, List data);

    boolean ready();

    void start();

    void pause(String info);

    void addCallBack(DownLoadCallBack callBack);

    void addInfo(Object info);

    void cancel();
}
