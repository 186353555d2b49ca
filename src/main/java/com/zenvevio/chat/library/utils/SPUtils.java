/*
 * Wraps one named private SharedPreferences file with typed put and get methods and a process-wide
 * instance. init creates that instance and getSpUtils returns it, so getSpUtils returns null until
 * init has run, and a later init replaces it. Every put writes through the one Editor created in
 * the constructor and then calls apply. Objects are stored as Gson JSON strings and read back with
 * a Type supplied by the caller.
 */
package com.zenvevio.chat.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * @function SharedPreferences工具类, put getXxx方法强烈建议用 统一标准的类型, put传进去什么,get还是什么
 */
public class SPUtils {

    private static volatile SPUtils spUtils;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * 初始化指定名称的SharedPreferences
     *
     * @param context
     * @param name
     */
    public static void init(Context context, String name) {
        spUtils = new SPUtils(context, name);
    }

    public static SPUtils getSpUtils() {
        return spUtils;
    }

    public SPUtils(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.apply();
    }

    public void put(String key, String string) {
        editor.putString(key, string).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void put(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void put(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * Boxed values such as Integer or Boolean, passed as objects, resolve to this overload,
     * because subtype matching comes before unboxing. They are therefore stored as JSON strings
     * and must be read back with get.
     */
    public void put(String key, Object obj) {
        put(key, new Gson().toJson(obj));
    }

    public Object get(String key, Type type) {

        // A missing key yields null here, and Gson returns null for a null string.
        String objectData = getString(key);
        return new Gson().fromJson(objectData, type);
    }


    public void put(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

}
