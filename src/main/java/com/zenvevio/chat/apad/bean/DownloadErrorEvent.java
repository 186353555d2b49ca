/*
 * Event with no fields; its type alone carries the signal, without error details.
 */
package com.zenvevio.chat.apad.bean;

public class DownloadErrorEvent {
}
