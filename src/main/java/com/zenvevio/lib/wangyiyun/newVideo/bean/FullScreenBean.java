package com.zenvevio.lib.wangyiyun.newVideo.bean;

/**
 * Asks the public-lesson page to switch the player's full screen.
 */
public class FullScreenBean {
}
