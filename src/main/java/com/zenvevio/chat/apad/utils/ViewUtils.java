/*
 * Static view helpers: set a TextView's clickability and colour together, play or stop a looping
 * Lottie animation loaded from an asset JSON, clip a view to a rounded outline, and place a
 * drawable on a TextView's left or right. The shorter setClickable forms fill in default colour
 * resources and delegate to the four-argument form. setRightOrLeftDrawable is an instance method
 * and resolves resources through the current activity tracked by ZMActivityManager.
 */
package com.zenvevio.chat.apad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.utils.StringUtils;

import java.io.InputStream;

import org.json.JSONObject;

public class ViewUtils {
    /**
     * 使标题可点击不可点击,不可点击时字体为灰色,可点击时字体为黑色,默认
     *
     * @param titleTv
     * @param isClickable
     */
    public static void setClickable(TextView titleTv, boolean isClickable) {
        setClickable(titleTv, isClickable, R.color.black, R.color.non_click);
    }

    /**
     * 使标题可点击不可点击,不可点击时字体为灰色,可点击时为调用者传进来的color
     *
     * @param titleTv
     * @param isClickable
     * @param clickableColorId
     */
    public static void setClickable(TextView titleTv, boolean isClickable, int clickableColorId) {
        setClickable(titleTv, isClickable, clickableColorId, R.color.non_click);
    }

    /**
     * Both colour ids are resource ids, resolved through the TextView's own context.
     */
    public static void setClickable(TextView titleTv, boolean isClickable, int clickableColorId, int nonClickableColorId) {
        titleTv.setClickable(isClickable);
        Resources resources = titleTv.getContext().getResources();
        titleTv.setTextColor(isClickable ? resources.getColor(clickableColorId) : resources.getColor(nonClickableColorId));
    }

    /**
     * Returns black when no context is given, instead of throwing.
     */
    public static int getColor(Context context, int resId) {
        return context != null ? context.getResources().getColor(resId) : Color.BLACK;
    }


    /*
     * 开启lottie动画
     */
    public static void startLottieAnima(String path, LottieAnimationView lottieAnimationView) {
        InputStream is = null;
        try {
            lottieAnimationView.setVisibility(View.VISIBLE);
            String characters;
            AssetManager am = lottieAnimationView.getContext().getAssets();
            is = am.open(path);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            characters = new String(buffer, "utf8");
            if (!StringUtils.isEmpty(characters)) {
                // Malformed JSON throws here before Lottie sees it, and Lottie parses the
                // re-serialised text.
                JSONObject jsonObject = new JSONObject(characters);
                characters = jsonObject.toString();
                LottieResult<LottieComposition> lottieResult = LottieCompositionFactory.fromJsonStringSync(characters, null);
                if (lottieResult == null || lottieAnimationView == null || lottieResult.getValue() == null) {
                    return;
                }
                lottieAnimationView.setScale(0.3f);//设置默认缩小0.3倍
                lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE); //设置循环播放
                lottieAnimationView.setComposition(lottieResult.getValue());
                lottieAnimationView.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * 关闭lottie动画
     */
    public static void stopLottieAnima(LottieAnimationView lottieAnimationView) {
        // A null view is ignored. The view is hidden and any running animation is cancelled.
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * The default form rounds with isTop and isRound both true.
     */
    public static void setRoundView(View view, int radius) {
        setRoundView(view,radius,true,true);
    }
    /**
     * Acts only on API 21 and later, where outlines exist. The old provider is cleared, a
     * TextureVideoViewOutlineProvider with the given radius and flags is installed, and clipping
     * to the outline is turned on so the view's drawing is cut to that shape.
     */
    public static void setRoundView(View view, int radius, boolean isTop, boolean isRound) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(null);
            ViewOutlineProvider viewOutlineProvider = new TextureVideoViewOutlineProvider(radius, isTop, isRound);
            view.setOutlineProvider(viewOutlineProvider);
            view.setClipToOutline(true);
        }
    }

    /**
     * Does nothing when no activity is tracked. setCompoundDrawables uses the bounds already on
     * the drawable, so they are set first, from intrinsic width and minimum height. The drawable
     * goes to the right slot when isRight and to the left slot otherwise; top and bottom are
     * cleared.
     */
    public void setRightOrLeftDrawable(int draw, TextView view, boolean isRight) {
        Activity currentActivity = ZMActivityManager.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            Drawable drawable = currentActivity.getResources().getDrawable(draw);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(isRight ? null : drawable, null, isRight ? drawable : null, null);
            }
        }
    }

}
