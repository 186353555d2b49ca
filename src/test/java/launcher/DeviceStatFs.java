package launcher;

import android.os.StatFs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The device's storage (registered in robolectric.properties, so the start command, try-job and
 * the tests all have it): a path nobody registered reports a 32 GB disk with 16 GB free, as a
 * tablet's storage does, where Robolectric's own reports an empty disk.
 */
@Implements(StatFs.class)
public class DeviceStatFs extends ShadowStatFs {

    @Implementation
    @Override
    protected void __constructor__(String path) {
        super.__constructor__(path);
        device(path);
    }

    @Implementation
    @Override
    protected void restat(String path) {
        super.restat(path);
        device(path);
    }

    private void device(String path) {
        if (getBlockCount() == 0) {
            registerStats(path, 8_000_000, 4_000_000, 4_000_000);
            super.restat(path);
        }
    }
}
