package device;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The device's part under Robolectric (registered for every run in robolectric.properties): a
 * device has an ANDROID_ID in its secure settings, Robolectric's has none. Everything else is
 * Robolectric's own secure settings store.
 */
@Implements(Settings.Secure.class)
public class ShadowDeviceSecureSettings extends ShadowSettings.ShadowSecure {

    /** This device's id, as Android gives it: 16 hex digits. */
    public static final String ANDROID_ID = "3f9a2c71d0b84e56";

    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        String value = ShadowSettings.ShadowSecure.getString(cr, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
