package com.cyvozo.media.base;

/**
 * 按 bu 和业务类型缓存的 appId 与签名（zego）
 */
public class ZMAppIdSig {
    public String bu;
    public String businessType;
    public String appId;
    public String appSig;
}
