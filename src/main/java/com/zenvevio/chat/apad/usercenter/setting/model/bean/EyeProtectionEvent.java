/*
 * An empty marker event; its class alone carries the meaning.
 */
package com.zenvevio.chat.apad.usercenter.setting.model.bean;

public class EyeProtectionEvent {
    public EyeProtectionEvent() {

    }
}
