/*
 * Declares the image-loading operations a loader strategy must supply, each targeting the given
 * ImageView from a URL string, a File or a resource id. It has variants for fallback images,
 * rounded corners, circle cropping, no animation and GIFs.
 */
package com.zenvevio.chat.library.common.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

interface BaseImageLoaderStrategy {


    void loadImage(String url, ImageView imageView);

    void loadImage(String url, RequestOptions options, ImageView imageView);

    void loadFileImage(File file, ImageView imageView);

    void loadResImage(int id, ImageView imageView);

    void loadImageWithoutAnim(String url, int errorResouceId, ImageView imageView);

    void loadImage(String url, int errorResouceId, ImageView imageView);

    void loadRoundImage(String url, int errorResouceId, int radius, ImageView imageView);


    /**
     * There is no URL parameter here, so the only image source passed is errorResouceId, along
     * with the corner radius.
     */
    void loadRoundImage(int errorResouceId, int radius, ImageView imageView);

    void loadRoundImage(String url, int radius, ImageView imageView);


    /**
     * Takes the same arguments as the four-argument loadRoundImage, with the URL parameter named
     * mAvavtarStr.
     */
    void loadRoundImageWithoutAnim(String mAvavtarStr, int errorResouceId, int radius, ImageView imageView);

    void loadCircleImage(String url, int errorResouceId, ImageView imageView);

    void loadCircleImageWithoutAnim(String url, int errorResouceId, ImageView imageView);

    void loadCircleImage(int id, ImageView imageView);

    void loadGifImage(int id, ImageView imageView);


    void loadGifImage(int id, ImageView imageView, int normalImageId);
}
