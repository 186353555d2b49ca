/*
 * Gson parses the upload response into this; BaseBean supplies code and data.
 */
package com.zenvevio.chat.apad.currentlesson.uploadpic.bean;

import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;

public class UploadPicBean<T> extends BaseBean<T>{
}
