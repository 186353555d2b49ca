/*
 * Empty event posted on the event bus after a single profile field update succeeds; it carries no
 * data.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.model.bean;

public class UpdateUserFinishEvent {
}
