package launcher;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;

/**
 * A device closes an asset's file descriptor (e.g. of a sound the player opened) without
 * complaint: the file is closed first; Robolectric's bookkeeping afterwards needs java.io opened to
 * it, which the host's Java 17 refuses (robolectric.properties names this).
 */
@Implements(AssetFileDescriptor.class)
public class ShadowDeviceAssetFileDescriptor {

    @RealObject
    private AssetFileDescriptor real;

    @Implementation
    protected void close() throws IOException {
        try {
            reflector(AssetFileDescriptorReflector.class, real).close();
        } catch (RuntimeException e) {
            if (!"java.lang.reflect.InaccessibleObjectException".equals(e.getClass().getName())) {
                throw e;
            }
        }
    }

    @ForType(AssetFileDescriptor.class)
    interface AssetFileDescriptorReflector {
        @Direct
        void close() throws IOException;
    }
}
