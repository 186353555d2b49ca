package com.cyvozo.media.base.status;

/**
 * 网络质量：0 未知，1 极好 ... 6 断开（与 agora 的取值相同）
 */
public class ZMMediaNetworkQuality {
    public String uid;
    public int txQuality;
    public int rxQuality;
}
