package com.facebook.react.bridge;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * the JavaScript type of a value in a ReadableMap or ReadableArray.
 */
public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
