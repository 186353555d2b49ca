package device;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The device's part for the Lenovo channel, done at the app's start (ShadowStartInstrumentation):
 * the market's installer writes the channel into the installed APK's comment, as the setting
 * device.channel (or DEVICE_CHANNEL) names it; and the Lenovo kids' system keeps its signed-in
 * account in its database on the shared storage, with the token the setting device.lenovo.token
 * (or DEVICE_LENOVO_TOKEN) gives. Without the settings the device has neither.
 */
public final class DeviceLenovo {

    private DeviceLenovo() {
    }

    public static void install(Application app) throws IOException {
        String channel = System.getProperty("device.channel", System.getenv("DEVICE_CHANNEL"));
        if (channel != null && !channel.isEmpty()) {
            app.getApplicationInfo().sourceDir = withComment(app.getApplicationInfo().sourceDir, "channel=" + channel);
        }
        String token = System.getProperty("device.lenovo.token", System.getenv("DEVICE_LENOVO_TOKEN"));
        if (token != null && !token.isEmpty()) {
            File file = new File(Environment.getExternalStorageDirectory(), "lenovo/kidaccount/kid_user.db");
            file.getParentFile().mkdirs();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS kid_user (s_token TEXT)");
            ContentValues row = new ContentValues();
            row.put("s_token", token);
            db.insert("kid_user", null, row);
            db.close();
        }
    }

    /** A copy of the APK with the zip comment set (the end record's last field), as packer-ng writes it. */
    private static String withComment(String apk, String comment) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(apk).toPath());
        int end = bytes.length - 22;
        if (end < 0 || bytes[end] != 0x50 || bytes[end + 1] != 0x4b || bytes[end + 2] != 5 || bytes[end + 3] != 6) {
            throw new IOException(apk + " has a zip comment already or is no zip");
        }
        byte[] text = comment.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[bytes.length + text.length];
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        out[bytes.length - 2] = (byte) text.length;
        out[bytes.length - 1] = (byte) (text.length >> 8);
        System.arraycopy(text, 0, out, bytes.length, text.length);
        File copy = File.createTempFile("device-", ".apk");
        copy.deleteOnExit();
        Files.write(copy.toPath(), out);
        return copy.getPath();
    }
}
