package com.zenvevio.chat.apad.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded outline for clipping a view (video textures included): all corners, or only the top
 * ones, rounded by radius; a plain rectangle when isRound is false.
 */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

    private final int radius;
    private final boolean isTop;
    private final boolean isRound;

    public TextureVideoViewOutlineProvider(int radius, boolean isTop, boolean isRound) {
        this.radius = radius;
        this.isTop = isTop;
        this.isRound = isRound;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (!isRound) {
            outline.setRect(0, 0, width, height);
        } else if (isTop) {
            // The rectangle reaches past the bottom edge, so its lower corners are cut off.
            outline.setRoundRect(0, 0, width, height + radius, radius);
        } else {
            outline.setRoundRect(0, 0, width, height, radius);
        }
    }
}
