package com.zenvevio.lib.zml.enums;

/**
 * How the data sent to the page is written: as a JSON value or as a plain string.
 */
public enum DataStatus {
    STATUS_STRING_VALUE(0),
    STATUS_JSON_VALUE(1);

    private final int value;

    DataStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
