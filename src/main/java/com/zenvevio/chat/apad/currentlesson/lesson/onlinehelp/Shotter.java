/*
 * Captures one frame of the screen through MediaProjection and saves it as a PNG file. On API 21
 * and above, the constructor turns a screen-capture permission result into a projection and
 * creates a screen-sized ImageReader. startScreenShot mirrors the screen onto a virtual display
 * that draws into the reader, waits 300 ms and takes the latest image. SaveTask then writes the
 * image to mLocalUrl, releases the display and calls the listener. The projection and reader are
 * kept for later shots, while each shot creates and releases its own virtual display. Below API
 * 21, nothing is captured and the listener is never called.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.onlinehelp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.library.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class Shotter {
    private Context mContext;
    private MediaProjection mMediaProjection;
    private OnShotListener mOnShotListener;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader mImageReader;
    /**
     * When this is empty, SaveTask fills in a default path, and that path then stays in use for
     * later shots.
     */
    private String mLocalUrl = "";

    public Shotter(Context context, Intent data){
        mContext = context;
        if (Build.VERSION.SDK_INT >= 21) {
            // RESULT_OK is passed without checking, so data must be the Intent returned by a
            // granted screen-capture request.
            mMediaProjection = getMediaProjectionManager().getMediaProjection(Activity.RESULT_OK, data);
            // The reader matches the system display size and holds at most 2 images at a time.
            mImageReader = ImageReader.newInstance(getScreenWidth(), getScreenHeight(), 0x01, 2);
        }
    }

    public void setLocalUrl(String url) {
        this.mLocalUrl = url;
    }

    /**
     * 创建虚拟显示
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void virtualDisplay() {
        // If the projection or the reader is missing, no display is created and the delayed
        // acquire below finds no frame.
        if(mMediaProjection != null && mImageReader != null) {
            try {
                // The display mirrors the screen into the reader's surface at the system density,
                // with no callback or handler.
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror",
                        getScreenWidth(),
                        getScreenHeight(),
                        Resources.getSystem().getDisplayMetrics().densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mImageReader.getSurface(),
                        null,
                        null);
            }catch (Exception e){
                Logger.d("mVirtualDisplay 创建失败");
            }
        }
    }

    public interface OnShotListener {
        void onFinish();
    }

    /**
     * 开始截屏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void startScreenShot(OnShotListener listener) {
        mOnShotListener = listener;
        if (Build.VERSION.SDK_INT >= 21) {
            virtualDisplay();
            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mImageReader != null) {
                        Image image = null;
                        try {
                            image = mImageReader.acquireLatestImage();
                            // If no frame has arrived yet, the display is released and the method
                            // returns without calling the listener.
                            if(image == null){
                                Logger.d(" === Shotter image is null === ");
                                if(mVirtualDisplay != null){
                                    mVirtualDisplay.release();
                                    mVirtualDisplay = null;
                                }
                                return;
                            }else {
                                // SaveTask takes ownership of the image and closes it after
                                // copying its pixels.
                                new SaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, image);
                            }
                        }catch (Exception e){
                            Logger.d("Image 获取失败");
                            if(mVirtualDisplay != null){
                                mVirtualDisplay.release();
                                mVirtualDisplay = null;
                            }
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * Runs on the thread pool. It converts the image to a bitmap, writes a PNG, and signals
     * success by returning a non-null bitmap.
     */
    public class SaveTask extends AsyncTask<Image, Void, Bitmap> {
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        protected Bitmap doInBackground(Image... params) {
            if (params == null || params.length < 1 || params[0] == null) {
                return null;
            }
            Image image = params[0];
            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows can be wider than the image. For example, width 1920, pixelStride 4 and
            // rowStride 7744 give rowPadding 64, so the bitmap is 1920 + 64/4 = 1936 pixels wide.
            int rowPadding = rowStride - pixelStride * width;
            // create bitmap
            Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(buffer);
            // Crops off the padding columns so the saved image is exactly width by height.
            Bitmap backCloneBmp = Bitmap.createBitmap(bmp, 0, 0, width, height);
            // Closing the image frees its slot in the two-image reader for the next shot.
            image.close();
            File file = null;
            if (backCloneBmp != null) {
                FileOutputStream fos = null;
                try {
                    if(TextUtils.isEmpty(mLocalUrl)) {
                        mLocalUrl = ZenveVioAPadApplication.appSDPath + File.separator + "upload_pic/screen_pic.png";
                    }
                    file = new File(mLocalUrl);
                    if (!file.exists()){
                        // createNewFile throws IOException when the parent folder is missing,
                        // which makes file null and the result null.
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect.
                    backCloneBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    file = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // A bitmap is returned only if the file was written, so a null result means the save
            // failed.
            if (file != null) {
                return backCloneBmp;
            }
            return null;
        }
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The bitmap is recycled because callers get the picture from the file at mLocalUrl,
            // not from this object.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // The display is released so the next startScreenShot creates a fresh one on the same
            // projection.
            if(mVirtualDisplay != null){
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
            // The listener is called whether or not the save succeeded, so it cannot assume the
            // file exists.
            if(mOnShotListener != null) {
                mOnShotListener.onFinish();
            }
        }

    }
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns null below API 21. The constructor calls this only on API 21 and above.
     */
    private MediaProjectionManager getMediaProjectionManager() {
        if (Build.VERSION.SDK_INT >= 21) {
            return (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        return null;
    }
}
