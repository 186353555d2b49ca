package com.cyvozo.media.tencent_v2;

public final class R {

    private R() {
    }

    public static final class raw {
        public static final int config = 2131755011;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820611;

        private string() {
        }
    }
}
