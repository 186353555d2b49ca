package com.cyvozo.media.zego;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820611;

        private string() {
        }
    }
}
