package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native (com.facebook.react), a JavaScript host runtime whose native libraries cannot load here and whose JavaScript bundle is not part of this code:
 * the ReadableMap the bridge hands to native methods. Without the native bridge it is backed by a
 * Java map of JavaScript values (null, Boolean, Number, String, Map, List).
 */
public class ReadableNativeMap implements ReadableMap {

    private final Map<String, Object> mValues;

    public ReadableNativeMap(Map<String, Object> values) {
        mValues = new HashMap<>(values);
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(mValues);
    }

    @Override
    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    @Override
    public ReadableType getType(String name) {
        Object value = mValues.get(name);
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof Map) {
            return ReadableType.Map;
        } else if (value instanceof List) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("Not a JavaScript value: " + name);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) mValues.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) mValues.get(name)).doubleValue();
    }

    @Override
    public String getString(String name) {
        return (String) mValues.get(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ReadableMap getMap(String name) {
        Object value = mValues.get(name);
        return value == null ? null : new ReadableNativeMap((Map<String, Object>) value);
    }

    /** Arrays inside the map are not carried without the native bridge. */
    @Override
    public ReadableArray getArray(String name) {
        throw new UnsupportedOperationException("no native bridge: arrays are not carried");
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = mValues.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }
}
