/*
 * Event with no fields; its type alone is the signal sent to receivers.
 */
package com.zenvevio.chat.apad.bean;

public class UpdatePaternerEvent {
}
