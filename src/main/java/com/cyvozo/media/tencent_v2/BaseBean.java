package com.cyvozo.media.tencent_v2;

/**
 * Reply of the signature service: code 1 means success; msg holds the messages otherwise.
 */
class BaseBean<T> {
    private int code;
    private T data;
    String[] msg;

    int getCode() {
        return code;
    }

    T getData() {
        return data;
    }
}
