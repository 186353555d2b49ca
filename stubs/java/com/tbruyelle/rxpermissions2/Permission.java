package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), not served by the
 * registry: the answer for one requested permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
