package launcher;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowService;

/**
 * A service that stops itself (registered in robolectric.properties): as on a device, the main
 * thread then destroys it, if the device runs it (see ShadowStartInstrumentation).
 */
@Implements(Service.class)
public class DeviceService extends ShadowService {

    @RealObject
    private Service service;

    @Implementation
    @Override
    protected void stopSelf() {
        super.stopSelf();
        new Handler(Looper.getMainLooper()).post(() -> Shadow.<ShadowStartInstrumentation>extract(
                ShadowInstrumentation.getInstrumentation()).stoppedBySelf(service));
    }
}
