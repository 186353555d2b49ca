package com.zenvevio.chat.apad.course.ui.checkpermissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where a permission the user refused for good can
 * be granted.
 */
public class PermissionSettingPage {

    private PermissionSettingPage() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
