/*
 * Holds the texts onError shows for thawing (128) and thaw-failed (256) lessons.
 */
package com.zenvevio.chat.apad.dl;

public class ZMDownloadConstanst {

    public static String THAWING_TEXT = "云端下载中...";

    public static String THAW_ERROR_TEXT = "云端下载失败";
}
