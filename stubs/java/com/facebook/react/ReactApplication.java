package com.facebook.react;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * an application that owns a React Native host.
 */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
