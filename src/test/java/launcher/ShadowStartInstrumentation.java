package launcher;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The device's part of starting the app that Robolectric leaves out (robolectric.properties names
 * this): the content providers of the manifest are created, in order, before Application.onCreate;
 * the device's player plays any source it is given (here for 3 s), and its storage is mounted with
 * 8 GB free.
 */
@Implements(Instrumentation.class)
public class ShadowStartInstrumentation extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(app, info);
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File disk : new File[]{Environment.getExternalStorageDirectory(), app.getFilesDir()}) {
            ShadowStatFs.registerStats(disk, 4_000_000, 2_000_000, 2_000_000);
        }
        app.onCreate();
    }
}
