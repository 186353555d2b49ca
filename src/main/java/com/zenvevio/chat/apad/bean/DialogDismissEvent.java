package com.zenvevio.chat.apad.bean;

/**
 * Dialog Dismiss
 */

public class DialogDismissEvent {
}
