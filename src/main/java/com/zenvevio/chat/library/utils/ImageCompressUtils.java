package com.zenvevio.chat.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Shrinks pictures before upload: decodes at a reduced sample size and re-encodes as JPEG until
 * the data is at most MAX_SIZE_KB.
 */
public class ImageCompressUtils {

    private static final int MAX_SIZE_KB = 200;
    private static final int MAX_WIDTH = 1280;
    private static final int MAX_HEIGHT = 1280;

    public static Bitmap getImageBitmapCompressed(String filePath) {
        return getImageBitmapCompressed(filePath, MAX_WIDTH, MAX_HEIGHT);
    }

    /**
     * The picture decoded so that it is no more than about width x height, then compressed. Null
     * when the file is not a picture.
     */
    public static Bitmap getImageBitmapCompressed(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return bitmap == null ? null : compressImageToBitmap(bitmap);
    }

    /**
     * The compressed JPEG data of the picture at filePath, or null when it is not a picture.
     */
    public static InputStream getImageStreamCompressed(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        return new ByteArrayInputStream(compress(bitmap).toByteArray());
    }

    public static Bitmap compressImageToBitmap(Bitmap image) {
        byte[] data = compress(image).toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static ByteArrayOutputStream compress(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.toByteArray().length / 1024 > MAX_SIZE_KB && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                || options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
