package com.zenvevio.lib.zml;

/**
 * A Java handler the page calls by name; it answers through the callback.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
