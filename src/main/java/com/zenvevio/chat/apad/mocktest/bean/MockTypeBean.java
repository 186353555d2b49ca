package com.zenvevio.chat.apad.mocktest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MockTypeBean implements Serializable {
}
