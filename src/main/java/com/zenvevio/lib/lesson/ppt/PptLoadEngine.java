/*
 * Shows slide images in a ZmImageView through Glide and retries failed loads before falling back
 * to other addresses. init adds the view to the parent container and must run before setImg,
 * because setImg does nothing while the view is unset. Each setImg call clears the previous
 * request, loads the new model with rotation and without the memory cache, and reports each stage
 * through PPTFlowListener. When a load fails and the network is up, a posted task retries the same
 * URL up to three more times. It then tries a DNS-resolved GlideUrl, and last a copy of the URL
 * with its prefix swapped for the HTTP prefix from DownLoadConfig. These attempts all re-enter
 * setImg and share retryCount and lastImageUrl.
 */
package com.zenvevio.lib.lesson.ppt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zaldetec.download.DownLoadConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zenvevio.lib.base.img.RotateTransformation;
import com.zenvevio.lib.base.utils.NetworkUtils;
import com.zenvevio.lib.lesson.R;
import com.zenvevio.lib.lesson.utils.HttpDnsHelper;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

public class PptLoadEngine {
    public ZmImageView img;
    private Context context;
    private Fragment fragment;
    /**
     * Last String URL passed to setImg; loading a GlideUrl leaves it unchanged, so the fallback
     * can still rewrite the original address.
     */
    private String lastImageUrl;
    /**
     * Target of the current request; it is cleared before each new load so that a slower earlier
     * slide cannot replace a newer one.
     */
    private Target<Drawable> glideTarget;
    private RequestManager glideRequestManager;
    /**
     * Number of retries of lastImageUrl on its own address; it is reset to 0 on a new URL, when a
     * bitmap arrives, and on the HTTP fallback.
     */
    private int retryCount;
    /**
     * Bound to the looper of the thread that builds the engine, so retries run on that thread
     * after the failing Glide callback returns.
     */
    private Handler mHandler=new Handler();
    private ViewGroup parentView;
    /**
     * Leaves fragment and listener unset, so setImg and preLoadingImg do nothing on an instance
     * made this way.
     */
    public PptLoadEngine() {
    }

    PPTFlowListener listener;

    /**
     * The context is read from the fragment once and is used for the network check before each
     * retry.
     */
    public PptLoadEngine(ViewGroup parentView,Fragment fragment, PPTFlowListener listener) {
        this.fragment=fragment;
        this.context=fragment.getContext();
        this.listener = listener;
        this.parentView=parentView;
    }

    /**
     * Index 0 puts the image below the parent's other children, so they draw over it.
     */
    public void init(ZmImageView img) {
        this.img = img;
        this.parentView.addView(img,0);
    }

    /**
     * Accepts a String URL or a GlideUrl and returns without effect for any other type; a null or
     * empty model with a live view and fragment blanks the view instead.
     */
    public void setImg(final Object imgURL, final int rotate) {
        if (img != null && fragment!=null && !fragment.isDetached() && imgURL != null && !TextUtils.isEmpty(imgURL.toString())) {
            if (imgURL instanceof String){
                // Passing the same URL again is a retry, so the count is kept; moving from URL A
                // to URL B resets it to 0.
                if (!imgURL.equals(lastImageUrl)) retryCount = 0;
                lastImageUrl = (String) imgURL;
                // URLs containing draftboard are never fetched: the pending load is cleared and
                // the view is filled with a solid colour resource.
                if(lastImageUrl.contains("draftboard")){
                    if (glideRequestManager != null) glideRequestManager.clear(glideTarget);
                    img.setImageResource(R.color.color_green_223d2e);
                    return;
                }
            }else if (!(imgURL instanceof GlideUrl))
                return;
            if (img == null || fragment==null || fragment.isDetached()) return;
            if(glideRequestManager==null) {
                glideRequestManager=Glide.with(fragment);
            }
            glideRequestManager.clear(glideTarget);
            // Both source and transformed data go to disk, while the memory cache is skipped, so
            // every load reads from disk or the network.
            glideTarget = glideRequestManager
                    .asDrawable()
                    .load(imgURL)
                    .apply(
                            new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(true)
                                    // 占位符
                                    .placeholder(R.color.transparent)
                                    // 下载失败显示的图片
                                    .error(R.color.transparent)
                                    .transform(new RotateTransformation(fragment.getContext(), rotate)))
                    .listener(new RequestListener<Drawable>() {

                        // Returns false in every case, so Glide still shows the error drawable; a
                        // String failure for a URL other than lastImageUrl, such as slide A
                        // failing after setImg moved to B, is neither retried nor reported.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            //只对当前执行的图片加载重试
                            //DNS加载时当前加载的URL为GlideUrl
                            if ((imgURL instanceof String && imgURL.equals(lastImageUrl))
                                    ||imgURL instanceof GlideUrl) {
                                if (NetworkUtils.isNetworkConnected(context)) {
                                    // The retry is posted rather than run inline, so its clear and
                                    // new load happen after this Glide callback has returned.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String failedReason="";
                                            if (imgURL instanceof String) {
                                                //重试图片加载通过域名加载
                                                if (retryCount < 3) {
                                                    // The count starts at 0, and failures at counts 0, 1
                                                    // and 2 each retry, which gives four attempts on the
                                                    // address before the DNS step.
                                                    retryCount++;
                                                    //当前重试图片加载 继续使用域名加载
                                                    setImg(imgURL, rotate);
                                                    failedReason = "加载域名失败重试";
                                                } else {
                                                    //如果重试次数达到3次 则获取当前图片的DNS
                                                    GlideUrl GlideUrl = HttpDnsHelper.getInstance().getPPTDnsURL((String) imgURL);
                                                    // When the DNS helper returns null, the HTTP
                                                    // fallback runs only if the URL carries the
                                                    // configured image prefix; otherwise nothing is
                                                    // reloaded and an empty reason is reported.
                                                    if (GlideUrl != null) {
                                                        //获取DNS成功,得到GlideUrl 进行加载
                                                        setImg(GlideUrl, rotate);
                                                        failedReason = "获取DNS成功,尝试加载 " + GlideUrl.toString();
                                                    } else {
                                                        if (lastImageUrl.contains(DownLoadConfig.INSTANCE.getGetImagePreUrl())) {
                                                            // The rewritten URL differs from lastImageUrl, so
                                                            // the HTTP address then gets its own three retries
                                                            // and DNS step.
                                                            retryCount = 0;
                                                            failedReason="获取DNS失败,降级加载";
                                                            //降级图片加载策略,替换为http前缀
                                                            setImg(lastImageUrl.replace(DownLoadConfig.INSTANCE.getGetImagePreUrl(), DownLoadConfig.INSTANCE.getGetPreUrlHttp()), rotate);
                                                        }
                                                    }

                                                }
                                            } else if (imgURL instanceof GlideUrl) {
                                                //如果DNS加载失败 则降级图片加载策略 替换为http前缀
                                                if (lastImageUrl.contains(DownLoadConfig.INSTANCE.getGetImagePreUrl())) {
                                                    // lastImageUrl still holds the String that produced
                                                    // this GlideUrl, because loading a GlideUrl does not
                                                    // update it.
                                                    retryCount = 0;
                                                    failedReason="DNS加载失败,降级加载";
                                                    setImg(lastImageUrl.replace(DownLoadConfig.INSTANCE.getGetImagePreUrl(), DownLoadConfig.INSTANCE.getGetPreUrlHttp()), rotate);
                                                }else {
                                                    failedReason="所有域名加载失败";
                                                }
                                            }

                                            // setImg has already run above, so the URL and count
                                            // reported belong to the attempt just started, for
                                            // example the HTTP address with count 0 after a
                                            // fallback.
                                            if(listener!=null){
                                                listener.onFailed(new Exception(failedReason),lastImageUrl,retryCount);
                                            }
                                        }
                                    });
                                } else {
                                    // Without a connection no retry is scheduled: the listener
                                    // gets a null URL and a count of -1, and the view is cleared.
                                    if(listener!=null){
                                        listener.onFailed(new Exception("网络异常,请检查网络"),null,-1);
                                    }
                                    img.setImageResource(R.color.transparent);
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Called before the target receives the drawable; returning false lets
                            // Glide deliver it to the SimpleTarget below.
                            if(listener.onReady(resource,lastImageUrl)){

                            }
                            return false;
                        }
                    })
                        .into(new SimpleTarget<Drawable>() {
                            // Only BitmapDrawable results are displayed; any exception thrown
                            // while displaying is caught and dropped.
                            @Override
                            public void onResourceReady(final Drawable resource, Transition<? super Drawable> glideAnimation) {
                                try {
                                    if (resource instanceof BitmapDrawable) {
                                        retryCount=0;
                                        // A listener that returns true takes over display;
                                        // otherwise the bitmap is compressed with default Tiny
                                        // options and then set on the view.
                                        if(listener.onSuccess(resource)){

                                        }else {
                                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                            Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
                                            Tiny.getInstance().source(bitmap).asBitmap().withOptions(options).compress(new BitmapCallback() {
                                                @Override
                                                public void callback(boolean isSuccess, Bitmap bitmap, Throwable t) {
                                                    // The compressed bitmap is shown unless it is null
                                                    // or recycled; if compression fails, the same model
                                                    // is loaded again through setImg.
                                                    if (isSuccess) {
                                                        if (bitmap != null && !bitmap.isRecycled())
                                                            img.setImageBitmap(bitmap);
                                                    } else {
                                                        setImg(imgURL, rotate);
                                                    }
                                                }
                                            });
                                        }

                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
        }else {
            // Reached for a null, empty or draft-free invalid model, so the slide is blanked
            // rather than left showing the previous image.
            if(img!=null && fragment!=null && !fragment.isDetached())
           img.setImageResource(R.color.transparent);
        }
    }


    /**
     * Detaches the background drawable's callback from the view, then ends the request manager and
     * its loads.
     */
    public void destory() {
        if (img != null && img.getBackground() != null) {
            img.getBackground().setCallback(null);
        }
        if (glideRequestManager != null) {
            glideRequestManager.onDestroy();
        }
    }

    /**
     * Loads the URL with default Glide options into a target that discards the result, so the
     * download can already be cached when setImg shows it.
     */
    public void preLoadingImg(String img){
        if(this.img!=null&&fragment!=null) {
            if(img instanceof String){
                Glide.with(fragment).load(img).into(
                        new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                            }
                        }
                );
            }

        }
    }
    /**
     * onReady fires as Glide finishes, onSuccess decides who displays a bitmap, and onFailed
     * carries the reason, the current URL and the retry count.
     */
    public interface PPTFlowListener{
        boolean onReady(Drawable resource,String lastImageUrl);
        boolean onSuccess(Drawable resource);
        boolean onFailed(Exception e,String lastImageUrl,int retryCount);
    }
}
