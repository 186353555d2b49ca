package com.zenvevio.chat.apad.currentlesson.lesson.onewithone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CpuStatusEvent implements Serializable {
}
