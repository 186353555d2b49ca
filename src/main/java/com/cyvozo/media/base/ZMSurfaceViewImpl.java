/*
 * Immutable holder that pairs a SurfaceView with a user id and an optional role, exposed through
 * ZMSurfaceView. The role appears only in toString.
 */
package com.cyvozo.media.base;

import android.view.SurfaceView;

public class ZMSurfaceViewImpl implements ZMSurfaceView {

    private final SurfaceView surfaceView;
    private final String uid;
    private final String role;

    public ZMSurfaceViewImpl(SurfaceView surfaceView, String uid) {
        // The two-argument form fills role with an empty string instead of null.
        this(surfaceView, uid, "");
    }

    public ZMSurfaceViewImpl(SurfaceView surfaceView, String uid, String role) {
        this.surfaceView = surfaceView;
        this.uid = uid;
        this.role = role;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public String toString() {
        return "ZMSurfaceView{uid=" + uid + ", role=" + role + "}";
    }
}
