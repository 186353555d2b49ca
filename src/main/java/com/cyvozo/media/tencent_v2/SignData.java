package com.cyvozo.media.tencent_v2;

/**
 * The user signature returned by the signature service.
 */
class SignData {
    String sigstr;
}
