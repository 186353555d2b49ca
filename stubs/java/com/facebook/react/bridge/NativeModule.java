package com.facebook.react.bridge;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * a native module that JavaScript can call by name.
 */
public interface NativeModule {
    String getName();
}
