package com.zenvevio.chat.apad.react.bridge;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns React Native bridge maps and arrays into plain Java maps and lists, recursing into nested
 * values.
 */
final class ConversionUtil {

    /**
     * This method converts an item from {@link ReadableMap} with the specified key to the
     * corresponding object type and returns it.
     * @param readableMap The map from which the value should be retrieved.
     * @param key The key for the value.
     * @return The object stored for the key.
     */
    public static Object toObject(@Nullable ReadableMap readableMap, String key) {
        if (readableMap == null) {
            return null;
        }

        // The stored type selects which typed getter is safe to call for this key.
        ReadableType type = readableMap.getType(key);
        switch(type) {
            case Null:
                return null;
            case Boolean:
                return readableMap.getBoolean(key);
            case Number:
                // Can be int or double.
                double number = readableMap.getDouble(key);
                // JavaScript numbers arrive as doubles. Whole values within int range become
                // Integer, so 3.0 gives 3. Both 2.5 and 3e10 stay Double, because the cast of 3e10
                // clamps to 2147483647 and the comparison fails.
                if (number == (int) number) {
                    return (int) number;
                } else {
                    return number;
                }
            case String:
                return readableMap.getString(key);
            case Map:
                return toMap(readableMap.getMap(key));
            case Array:
                return toList(readableMap.getArray(key));
            default:
                throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
        }
    }

    /**
     * This method converts the React Native {@link ReadableMap} to a {@link Map}.
     * @param readableMap The React Native map that should be converted.
     * @return The converted map or null if the provided map was null or empty.
     */
    public static Map<String, Object> toMap(@Nullable ReadableMap readableMap) {
        if (null == readableMap) {
            return null;
        }

        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();

        // An empty map yields null rather than an empty HashMap, so callers must check for null
        // even when the input was non-null.
        if (!iterator.hasNextKey()) {
            return null;
        }

        Map<String, Object> result = new HashMap<>();

        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            result.put(key, toObject(readableMap, key));
        }

        return result;
    }

    /**
     * This method converts the React Native {@link ReadableArray} to a {@link List}.
     * @param readableArray The React Native array that should be converted.
     * @return The converted list or null if the provided array was null.
     */
    public static List<Object> toList(@Nullable ReadableArray readableArray) {
        if (null == readableArray) {
            return null;
        }

        // The list keeps the array's order and length, with one element per index.
        List<Object> array = new ArrayList<>(readableArray.size());

        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType indexType = readableArray.getType(i);
            switch (indexType) {
                case Null:
                    array.add(null);
                    break;
                case Boolean:
                    array.add(readableArray.getBoolean(i));
                    break;
                case Number:
                    // Can be int or double.
                    double number = readableArray.getDouble(i);
                    // Uses the same int-or-double rule as toObject: 4.0 becomes 4, and 4.5 stays
                    // 4.5.
                    if (number == (int) number) {
                        array.add((int) number);
                    } else {
                        array.add(number);
                    }
                    break;
                case String:
                    array.add(readableArray.getString(i));
                    break;
                case Map:
                    array.add(toMap(readableArray.getMap(i)));
                    break;
                case Array:
                    array.add(toList(readableArray.getArray(i)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert object with index: " + i + ".");
            }
        }

        return array;
    }
}
