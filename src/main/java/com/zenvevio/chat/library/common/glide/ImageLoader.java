/*
 * Every method starts a Glide request through the ImageView's context, so the request follows that
 * context's lifecycle. The singleton keeps no state of its own. The error-image variants start
 * from withError, then may add a RoundedCorners or CircleCrop transform and dontAnimate. The other
 * variants either cross-fade or use Glide's defaults.
 */
package com.zenvevio.chat.library.common.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * loader.
     */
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
        // The cross-fade blends the loaded picture in over whatever the view showed before.
        Glide.with(imageView.getContext()).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadImage(String url, RequestOptions options, ImageView imageView) {
        // Only the caller's options apply here, with no cross-fade; the caller sets any
        // placeholder or transform.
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

    /**
     * dontAnimate shows the picture at once with no transition, which suits views that are
     * reloaded often, such as list rows.
     */
    @Override
    public void loadImageWithoutAnim(String url, int errorResouceId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(withError(errorResouceId).dontAnimate())
                .into(imageView);
    }

    @Override
    public void loadImage(String url, int errorResouceId, ImageView imageView) {
        // Same request as loadImage(url, view), plus the error drawable, which also stands in
        // while the image loads.
        Glide.with(imageView.getContext()).load(url)
                .apply(withError(errorResouceId))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadRoundImage(String url, int errorResouceId, int radius, ImageView imageView) {
        // withError gives a fresh RequestOptions, so adding the transform here changes no other
        // request's options.
        Glide.with(imageView.getContext()).load(url)
                .apply(withError(errorResouceId).transform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * The resource id is the image itself here, loaded and rounded. Despite its name it is not a
     * fallback, and no placeholder or error drawable is set.
     */
    @Override
    public void loadRoundImage(int errorResouceId, int radius, ImageView imageView) {
        Glide.with(imageView.getContext()).load(errorResouceId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * With no placeholder or error drawable, the view keeps its current content while loading and
     * after a failure.
     */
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
        // CircleCrop centre-crops the picture to its shorter side and clips it to a circle.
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
        // circleCropTransform is the ready-made form of a CircleCrop transform, with no
        // placeholder or error drawable.
        Glide.with(imageView.getContext()).load(id)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    @Override
    public void loadGifImage(int id, ImageView imageView) {
        // asGif asks for a GifDrawable, so the resource must be an animated GIF rather than a
        // still image.
        Glide.with(imageView.getContext()).asGif().load(id).into(imageView);
    }

    /**
     * Plays the GIF loopCount times (the raise-hand and praise animations pass 1: they play once).
     */
    @Override
    public void loadGifImage(int id, ImageView imageView, final int loopCount) {
        // The listener only touches the drawable once it has loaded. Setting the loop count there,
        // before the view shows it, means the count is in place from the first frame.
        Glide.with(imageView.getContext()).asGif().load(id)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error handling or the
                        // view's current state as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(loopCount);
                        // Returning false lets Glide set the drawable into the view itself;
                        // returning true would leave the view empty.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The same id serves as both placeholder and error image. For example, an avatar url that
     * fails shows the default avatar both while loading and afterwards.
     */
    private static RequestOptions withError(int errorResouceId) {
        return new RequestOptions().placeholder(errorResouceId).error(errorResouceId);
    }
}
