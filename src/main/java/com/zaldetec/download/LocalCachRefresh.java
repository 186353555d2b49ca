/*
 * Callback contract over a record of type T, invoked at download stages; all but update return
 * String arrays.
 */
package com.zaldetec.download;

public interface LocalCachRefresh<T>{
    void update(T info);
    String[]  ready(T info, Params params);
    String[] onProgress(T info, float pregress,String rateTxt);
    String[]  onError(T info, Throwable throwable);
    String[]  onCompleted(T info,String path);
    String[] onPause(T info);
}
