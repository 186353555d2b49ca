package com.facebook.react.bridge;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * a JavaScript callback handed to a native method.
 */
public interface Callback {
    void invoke(Object... args);
}
