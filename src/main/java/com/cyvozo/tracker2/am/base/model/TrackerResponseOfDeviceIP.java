/*
 * Holds a response body with a status code and the client IP address.
 */
package com.cyvozo.tracker2.am.base.model;

public class TrackerResponseOfDeviceIP {
    public String code;
    public DeviceIP data;
    public static class DeviceIP{
        public String clientIp;
    }

}
