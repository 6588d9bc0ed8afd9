/*
 * Static wrappers around one SharedPreferences file reached through App.getInstance(), so they
 * work only once the application object exists. Writes use apply, so they return before the value
 * reaches disk, but later reads in the same process already see it.
 */
package com.vr9.cv62.tvl.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vr9.cv62.tvl.application.App;

/**
 * The app's one preference store. PrefsUtil, PreferenceUtil and the backend library's
 * PreferenceUtil are this class under other names, so a key written by one is read by all.
 */
public class SpUtil {

    public static SharedPreferences prefs() {
        // Looked up on every call rather than cached; the framework returns the same instance for
        // the same name.
        return App.getInstance().getSharedPreferences("tvl_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The stored value of any type, or defaultValue when the key is not stored. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = prefs().getAll().get(key);
        // The cast is unchecked, so a stored value of a type other than T fails with a
        // ClassCastException where the caller uses it, not here.
        return value == null ? defaultValue : (T) value;
    }

    public static void put(String key, Object value) {
        // Booleans and ints keep their types. Anything else, longs included, is stored as its
        // String.valueOf text, and null becomes the text "null", so get with a Long default would
        // later return a String.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }
}
