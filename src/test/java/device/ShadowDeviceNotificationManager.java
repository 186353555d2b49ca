package device;

import android.app.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The device's part under Robolectric (registered for every run in robolectric.properties): the
 * user can have switched the app's notifications off in the system settings, as the setting
 * device.notifications=off (or the environment variable DEVICE_NOTIFICATIONS=off) says.
 * Otherwise they are on, as Robolectric has them.
 */
@Implements(NotificationManager.class)
public class ShadowDeviceNotificationManager extends ShadowNotificationManager {

    @Implementation
    @Override
    protected boolean areNotificationsEnabled() {
        String setting = System.getProperty("device.notifications", System.getenv("DEVICE_NOTIFICATIONS"));
        return !"off".equals(setting) && super.areNotificationsEnabled();
    }
}
