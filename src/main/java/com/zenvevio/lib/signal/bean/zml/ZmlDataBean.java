/*
 * Wraps a ZmlBean payload together with an int code; both are read through getters, and the class
 * never assigns either field itself.
 */
package com.zenvevio.lib.signal.bean.zml;

public class ZmlDataBean {

    private ZmlBean data;
    private int code;

    public ZmlBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

}
