package com.zenvevio.chat.library.common.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads pictures into views with Glide: plain, rounded by a corner radius in pixels, circular or
 * GIF, from a URL, a file or a resource. An error resource id is also shown while loading.
 */
public class ImageLoader implements BaseImageLoaderStrategy {

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadImage(String url, RequestOptions options, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    @Override
    public void loadFileImage(File file, ImageView imageView) {
        Glide.with(imageView.getContext()).load(file).into(imageView);
    }

    @Override
    public void loadResImage(int id, ImageView imageView) {
        Glide.with(imageView.getContext()).load(id).into(imageView);
    }

    @Override
    public void loadImageWithoutAnim(String url, int errorResouceId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(withError(errorResouceId).dontAnimate())
                .into(imageView);
    }

    @Override
    public void loadImage(String url, int errorResouceId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(withError(errorResouceId))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadRoundImage(String url, int errorResouceId, int radius, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(withError(errorResouceId).transform(new RoundedCorners(radius)))
                .into(imageView);
    }

    @Override
    public void loadRoundImage(int errorResouceId, int radius, ImageView imageView) {
        Glide.with(imageView.getContext()).load(errorResouceId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    @Override
    public void loadRoundImage(String url, int radius, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    @Override
    public void loadRoundImageWithoutAnim(String mAvavtarStr, int errorResouceId, int radius, ImageView imageView) {
        Glide.with(imageView.getContext()).load(mAvavtarStr)
                .apply(withError(errorResouceId).transform(new RoundedCorners(radius)).dontAnimate())
                .into(imageView);
    }

    @Override
    public void loadCircleImage(String url, int errorResouceId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(withError(errorResouceId).transform(new CircleCrop()))
                .into(imageView);
    }

    @Override
    public void loadCircleImageWithoutAnim(String url, int errorResouceId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(withError(errorResouceId).transform(new CircleCrop()).dontAnimate())
                .into(imageView);
    }

    @Override
    public void loadCircleImage(int id, ImageView imageView) {
        Glide.with(imageView.getContext()).load(id)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    @Override
    public void loadGifImage(int id, ImageView imageView) {
        Glide.with(imageView.getContext()).asGif().load(id).into(imageView);
    }

    /**
     * Shows normalImageId while the GIF loads and if it cannot be shown.
     */
    @Override
    public void loadGifImage(int id, ImageView imageView, int normalImageId) {
        Glide.with(imageView.getContext()).asGif().load(id)
                .apply(new RequestOptions().placeholder(normalImageId).error(normalImageId))
                .into(imageView);
    }

    private static RequestOptions withError(int errorResouceId) {
        return new RequestOptions().placeholder(errorResouceId).error(errorResouceId);
    }
}
