package com.zenvevio.lib.whiteboard.bean;

/**
 * The student pressed the raise-hand button.
 */
public class HandEvent {
}
