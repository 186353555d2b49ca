/*
 * Shows a full-screen, transparent, non-cancellable dialog that plays a GIF and closes itself when
 * it is done. With a location from newInstance, it measures a placeholder image and waits 600 ms.
 * It then grows and moves the placeholder from that point to the screen centre, hides it and plays
 * the GIF. When the GIF ends, a reverse animation shrinks the placeholder back to the point and
 * dismisses the dialog. Without a location, the GIF plays in place and its end dismisses directly.
 * The screen centre, the placeholder half-size and the start point are fields shared by both
 * animations.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.widgets.GifImageView;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.lib.base.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ImmersiveLikeDialog extends BaseDialogFragment {

    @BindView(R.id.gif_big_good)
    GifImageView gifBigGood;
    @BindView(R.id.iv_gif_holder)
    ImageView ivGifHolder;
    private Disposable timeSubscription;


    /**
     * Start point in pixels, with index 0 as x and index 1 as y; null selects the GIF-only path.
     */
    private int[] mLocation;
    /**
     * centerX/centerY are half the screen size and offsetX/offsetY half the measured placeholder
     * size; every translation subtracts the offsets, e.g. on a 1920x1080 screen a 200x100
     * placeholder moves to 960-100=860, 540-50=490.
     */
    private int centerX, centerY, offsetX, offsetY;

    /**
     * Shared by all four animators of each animation, so scaling and moving finish together.
     */
    private long mDuration = 300;
    private AnimatorSet animSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to exist, which newInstance provides; the array inside may still be
        // null.
        mLocation = getArguments().getIntArray("location");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Half the screen size, e.g. 1920x1080 gives 960, 540.
        centerX = ScreenUtils.getScreenWidth(getActivity()) / 2;
        centerY = ScreenUtils.getScreenHeight(getActivity()) / 2;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        if (mLocation == null) {
            onlyGif();
        } else {
            initGif();
            // The delayed start is delivered on the main thread because startShow touches views;
            // the Disposable is kept so onDestroy can cancel a start that has not fired yet.
            timeSubscription = Observable.timer(600, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> startShow());
        }
    }

    private void onlyGif() {
        // If the view was not bound, nothing is shown or played here.
        if (gifBigGood == null) return;
        gifBigGood.setVisibility(View.VISIBLE);
        gifBigGood.setGifResource(R.drawable.big_good, new GifImageView.OnPlayListener() {
            @Override
            public void onPlayStart() {
                Logger.d("GIF_onPlayStart");
            }

            @Override
            public void onPlaying(float displayProgress) {
                Logger.d("GIF_onPlaying");
            }

            @Override
            public void onPlayPause(boolean paused) {
                Logger.d("GIF_onPlayPause:" + paused);
            }

            @Override
            public void onPlayEnd() {
                Logger.d("GIF_onPlayEnd");
                // On this path the end of the GIF is the only step here that dismisses the dialog.
                dismissAllowingStateLoss();
            }
        });
        gifBigGood.play(1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_immersive_like;
    }

    /**
     * Widens the window to match parent on each start, so the screen-centre coordinates fall
     * inside the dialog; returns early when there is no dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending 600 ms start so startShow cannot run after destruction.
        if (timeSubscription != null) {
            timeSubscription.dispose();
        }
        if (gifBigGood != null) {
            gifBigGood.clearAnimation();
        }
    }

    /**
     * A null location is stored as is and leads to the GIF-only path.
     */
    public static ImmersiveLikeDialog newInstance(int[] location) {
        ImmersiveLikeDialog fragment = new ImmersiveLikeDialog();
        Bundle args = new Bundle();
        args.putIntArray("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pausing and then nulling the field makes the null checks in the animation listeners skip
        // the GIF after dismissal.
        if (gifBigGood != null) {
            gifBigGood.pause();
            gifBigGood = null;
        }
        super.onDismiss(dialog);
    }

    /**
     * 设置gif播放回调，并测量占位图尺寸
     */
    private void initGif() {
        if (gifBigGood == null) {
            // Falls back to looking the view up in the hosting activity when the bound field is
            // empty.
            gifBigGood = (GifImageView) getActivity().findViewById(R.id.gif_big_good);
        }
        if (gifBigGood == null) return;
        gifBigGood.setGifResource(R.drawable.big_good, new GifImageView.OnPlayListener() {
            @Override
            public void onPlayStart() {
                Logger.d("GIF_onPlayStart");
                gifBigGood.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaying(float displayProgress) {
                Logger.d("GIF_onPlaying");
            }

            @Override
            public void onPlayPause(boolean paused) {
                Logger.d("GIF_onPlayPause:" + paused);
            }

            @Override
            public void onPlayEnd() {
                Logger.d("GIF_onPlayEnd");
                startGoBack();
            }
        });
        // UNSPECIFIED specs let the placeholder report its natural size before any layout pass,
        // which gives the half-size offsets.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ivGifHolder.measure(widthMeasureSpec, heightMeasureSpec);
        offsetX = ivGifHolder.getMeasuredWidth() / 2;
        offsetY = ivGifHolder.getMeasuredHeight() / 2;
    }

    /**
     * Scales from 10% to full size while moving from the start point to the centre; only animSX
     * has a listener, since all four animators start together and last mDuration.
     */
    private void startShow() {
        ObjectAnimator animSX = ObjectAnimator.ofFloat(ivGifHolder, "scaleX", 0.1f, 1)
                .setDuration(mDuration);
        ObjectAnimator animSY = ObjectAnimator.ofFloat(ivGifHolder, "scaleY", 0.1f, 1)
                .setDuration(mDuration);
        ObjectAnimator animTX = ObjectAnimator.ofFloat(ivGifHolder, "translationX",
                mLocation[0] - offsetX, centerX - offsetX)
                .setDuration(mDuration);
        ObjectAnimator animTY = ObjectAnimator.ofFloat(ivGifHolder, "translationY",
                mLocation[1] - offsetY, centerY - offsetY)
                .setDuration(mDuration);
        animSX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivGifHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hands off from placeholder to GIF; the GIF's end then triggers startGoBack
                // through initGif's listener.
                ivGifHolder.setVisibility(View.GONE);
                if (gifBigGood != null) {
                    gifBigGood.play(1);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet = new AnimatorSet();
        animSet.play(animSX).with(animSY).with(animTX).with(animTY);
        animSet.start();
    }

    /**
     * 缩回到起始位置后关闭弹窗
     */
    private void startGoBack() {
        // Mirror of startShow: shrinks from full size to 10% and moves from the centre back to the
        // start point.
        ObjectAnimator animSX = ObjectAnimator.ofFloat(ivGifHolder, "scaleX", 1, 0.1f)
                .setDuration(mDuration);
        ObjectAnimator animSY = ObjectAnimator.ofFloat(ivGifHolder, "scaleY", 1, 0.1f)
                .setDuration(mDuration);
        ObjectAnimator animTX = ObjectAnimator.ofFloat(ivGifHolder, "translationX",
                centerX - offsetX, mLocation[0] - offsetX)
                .setDuration(mDuration);
        ObjectAnimator animTY = ObjectAnimator.ofFloat(ivGifHolder, "translationY",
                centerY - offsetY, mLocation[1] - offsetY)
                .setDuration(mDuration);
        animSX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Swaps visibility back so the placeholder, not the GIF, is what shrinks away.
                ivGifHolder.setVisibility(View.VISIBLE);
                if (gifBigGood != null) {
                    gifBigGood.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal that tolerates an already saved state, since this runs from an
                // animation callback.
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(animSX).with(animSY).with(animTX).with(animTY);
        set.start();
    }
}
