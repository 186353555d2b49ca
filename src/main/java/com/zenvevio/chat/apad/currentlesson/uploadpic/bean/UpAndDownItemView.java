package com.zenvevio.chat.apad.currentlesson.uploadpic.bean;

/**
 * des:上传、下载图片
 */

public interface UpAndDownItemView {
}
