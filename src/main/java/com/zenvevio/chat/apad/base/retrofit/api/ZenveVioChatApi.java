/*
 * Declares an empty interface, so it defines no requests or methods.
 */
package com.zenvevio.chat.apad.base.retrofit.api;

public interface ZenveVioChatApi {
}
