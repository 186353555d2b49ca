/*
 * Glide bitmap transformation that turns each image by a whole number of quarter turns, and keys
 * the memory and disk caches by that angle so results for different angles stay apart.
 */
package com.zenvevio.lib.base.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 图片旋转
 */

public class RotateTransformation extends BitmapTransformation {

    private float rotateRotationAngle = 0f;

    /**
     * @param context 上下文
     * @param degrees 旋转次数，每次旋转90度
     */
    public RotateTransformation(Context context, int degrees) {
        // degrees counts quarter turns: 1 gives 90, 3 gives 270, -1 gives -90.
        rotateRotationAngle = degrees * 90f;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();

        matrix.postRotate(rotateRotationAngle);
        // The matrix turns the whole source bitmap with filtering; for 90 or 270 the result's
        // width and height are swapped, whatever outWidth and outHeight ask for.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RotateTransformation) {
            RotateTransformation other = (RotateTransformation) o;
            return rotateRotationAngle == other.rotateRotationAngle;
        }
        return false;
    }

    @Override
    public int hashCode() {

        return Util.hashCode("RotateTransformation".hashCode(),
                Util.hashCode(rotateRotationAngle));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        try {
            messageDigest.update("RotateTransformation".getBytes("UTF-8"));

            // Four big-endian bytes of the angle follow the class name, so 90 and 270 give
            // different disk cache keys.
            messageDigest.update(
                    ByteBuffer.allocate(4).putFloat(rotateRotationAngle).array());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
