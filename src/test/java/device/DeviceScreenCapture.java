/*
 * Makes ImageReader hand out frames under Robolectric by answering both acquire calls with a
 * snapshot taken on the spot. A snapshot finds the resumed activity, draws its decor view into a
 * bitmap scaled to the reader's size, and copies the pixels into a direct buffer. That buffer is
 * wrapped in a Frame. A Frame stays readable until close, after which getPlanes throws.
 */
package device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNativeImageReader;

import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * The device's screen capture under Robolectric (registered for every run in robolectric.properties):
 * a device's reader receives frames of the screen, Robolectric's none, so that acquiring blocks.
 * Here a reader's latest image is the front activity's window as it shows now, drawn at the
 * reader's size, in one RGBA plane; with no activity in front there is no frame (null).
 */
@Implements(ImageReader.class)
public class DeviceScreenCapture extends ShadowNativeImageReader {

    /**
     * The reader this shadow belongs to; its width and height set the size of every frame.
     */
    @RealObject
    private ImageReader reader;

    @Implementation
    protected Image acquireLatestImage() {
        // Each call draws a new snapshot, so there is never a queue of older images to skip.
        return frame();
    }

    @Implementation
    protected Image acquireNextImage() {
        return frame();
    }

    private Image frame() {
        Collection<Activity> resumed = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED);
        if (resumed.isEmpty()) {
            return null;
        }
        // If several activities are resumed, the first the registry returns is drawn.
        View window = resumed.iterator().next().getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(reader.getWidth(), reader.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // A window not yet laid out has zero size and would give an infinite scale, so it is drawn
        // unscaled instead.
        if (window.getWidth() > 0 && window.getHeight() > 0) {
            // For example, a 1280x800 window into a 640x400 reader scales by 0.5 on each axis.
            canvas.scale(reader.getWidth() / (float) window.getWidth(), reader.getHeight() / (float) window.getHeight());
        }
        window.draw(canvas);
        ByteBuffer pixels = ByteBuffer.allocateDirect(screen.getByteCount());
        screen.copyPixelsToBuffer(pixels);
        // copyPixelsToBuffer leaves the position at the end; without the rewind a reader of the
        // buffer would find no bytes left.
        pixels.rewind();
        screen.recycle();
        return new Frame(reader.getWidth(), reader.getHeight(), pixels);
    }

    /** One RGBA_8888 frame, rows unpadded. */
    private static class Frame extends Image {
        private final int width;
        private final int height;
        /**
         * Set when the frame is built, so each snapshot carries its own capture time.
         */
        private final long timestamp = System.nanoTime();
        private Plane[] planes;

        Frame(int width, int height, ByteBuffer pixels) {
            this.width = width;
            this.height = height;
            // Image's own validity flag, which throwISEIfImageIsInvalid checks in getPlanes.
            mIsImageValid = true;
            planes = new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    // Four bytes a pixel with no padding, so a 640-wide frame has 2560-byte rows.
                    return width * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }

        @Override
        public int getFormat() {
            return PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            throwISEIfImageIsInvalid();
            return planes;
        }

        @Override
        public void close() {
            mIsImageValid = false;
            planes = null;
        }
    }
}
