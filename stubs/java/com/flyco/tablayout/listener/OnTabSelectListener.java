package com.flyco.tablayout.listener;

/**
 * Stand-in for the FlycoTabLayout library (com.flyco.tablayout), not served by the registry:
 * told when the user taps a tab (a new one, or the one already selected).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
