package com.zenvevio.chat.apad.currentlesson.uploadpic.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadPicProgressEvent implements Serializable {
}
