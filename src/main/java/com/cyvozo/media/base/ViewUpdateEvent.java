package com.cyvozo.media.base;

/**
 * 视频列表变化的通知（只起触发作用）
 */
class ViewUpdateEvent {
}
