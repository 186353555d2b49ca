/*
 * Wraps one device model in a public list, so a new report starts with exactly one entry.
 */
package com.cyvozo.media.base.status;

import java.util.ArrayList;

/**
 * 设备列表上报：本机设备名
 */
public class ZMPCDeviceList {

    public ArrayList<String> devices = new ArrayList<>();

    public ZMPCDeviceList(String deviceModel) {
        devices.add(deviceModel);
    }
}
