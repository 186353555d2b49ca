package com.zenvevio.lib.zml;

public final class R {

    public static final class string {
        public static final int app_name = 2131820611;

        private string() {
        }
    }

    public static final class layout {
        public static final int fragment_zml_browse;

        static {
            fragment_zml_browse = 2131493100;
        }

        private layout() {
        }
    }

    public static final class id {
        public static final int fl_web_zml = 2131296682;
        public static final int loadingView;
        public static final int next;
        public static final int pre;
        public static final int web_zml;

        static {
            loadingView = 2131297164;
            next = 2131297214;
            pre = 2131297267;
            web_zml = 2131298101;
        }

        private id() {
        }
    }

    public static final class drawable {
        public static final int icon_next = 2131231392;
        public static final int icon_pre = 2131231401;
        public static final int progress_bar_states = 2131231599;

        private drawable() {
        }
    }
}
