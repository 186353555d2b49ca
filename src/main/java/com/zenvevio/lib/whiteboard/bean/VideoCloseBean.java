package com.zenvevio.lib.whiteboard.bean;

/**
 * The shared video was closed.
 */
public class VideoCloseBean {
}
