package com.zenvevio.lib_helper;

public final class R {

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820611;
    }
}
