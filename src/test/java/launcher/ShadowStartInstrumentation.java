package launcher;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The device's part of starting the app that Robolectric leaves out (robolectric.properties names
 * this): the content providers of the manifest are created, in order, before Application.onCreate;
 * a service of the manifest that the app starts runs: created once, then told of each start, and
 * destroyed and forgotten once it stopped itself (DeviceService).
 */
@Implements(Instrumentation.class)
public class ShadowStartInstrumentation extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        device.DeviceLenovo.install(app);
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(app, info);
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
        }
        app.onCreate();
    }

    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private int starts;

    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName started = super.startService(intent);
        new Handler(Looper.getMainLooper()).post(() -> run(new Intent(intent)));
        return started;
    }

    private void run(Intent intent) {
        if (intent.getComponent() == null) {
            return;
        }
        try {
            RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(intent.getComponent(), 0);
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Service.class), intent).create();
                services.put(intent.getComponent().getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, ++starts);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // not a service of the manifest: the device does not run it
        }
    }

    void stoppedBySelf(Service service) {
        ServiceController<? extends Service> run = services.get(service.getClass().getName());
        if (run != null && run.get() == service) {
            services.remove(service.getClass().getName());
            run.destroy();
        }
    }
}
