package com.umeng.message.util;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * the (obfuscated) call that gives the push SDK its own HTTP DNS back. There is none here.
 */
public final class b {

    private b() {
    }

    public static void a(Context context) {
    }
}
