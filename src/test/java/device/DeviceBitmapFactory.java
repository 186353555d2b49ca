package device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The device's decoding of a picture file (registered in robolectric.properties): in NATIVE graphics
 * decodeFile reads the file through a stream, where the framework's own closes the file descriptor
 * through libcore, which Robolectric can't do on Java 17 without opening java.io. LEGACY graphics
 * keep Robolectric's ShadowBitmapFactory.
 */
@Implements(value = BitmapFactory.class, minSdk = 26, shadowPicker = DeviceBitmapFactory.Picker.class,
        isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class DeviceBitmapFactory extends ShadowNativeBitmapFactory {

    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        try (FileInputStream stream = new FileInputStream(pathName)) {
            return BitmapFactory.decodeStream(stream, null, opts);
        } catch (IOException e) {
            return null;
        }
    }

    /** LEGACY graphics: Robolectric's ShadowBitmapFactory; NATIVE: this one. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowBitmapFactory.class, DeviceBitmapFactory.class);
        }
    }
}
