package com.facebook.react.uimanager;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * a native view type that JavaScript can place (none are created here).
 */
public abstract class ViewManager {
    public abstract String getName();
}
