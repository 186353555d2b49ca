package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), not served by the registry:
 * the mark under the selected tab.
 */
public interface IPagerIndicator {
    /** The bounds of each title (left, top, right, bottom) and of its text (in the same order). */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageSelected(int position);
}
