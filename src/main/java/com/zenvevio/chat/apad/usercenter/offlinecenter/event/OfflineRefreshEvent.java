/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.event;

public class OfflineRefreshEvent {
}
