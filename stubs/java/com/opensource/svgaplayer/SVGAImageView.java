package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the SVGAPlayer library (com.opensource.svgaplayer), not served by the registry:
 * the view that plays an animation. It shows its drawable without moving; start and stop only
 * record whether it is "playing".
 */
public class SVGAImageView extends AppCompatImageView {

    private boolean mAnimating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        mAnimating = true;
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /** clear also takes the drawable off the view. */
    public void stopAnimation(boolean clear) {
        mAnimating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    /** Shows the given frame; andPlay starts the (still) animation from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        mAnimating = andPlay;
    }

    public boolean isAnimating() {
        return mAnimating;
    }
}
