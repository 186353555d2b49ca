/*
 * An empty class whose instances carry no data; only the type distinguishes them.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.event;

public class OfflineDeleteEvent {

    public OfflineDeleteEvent() {
    }
}
