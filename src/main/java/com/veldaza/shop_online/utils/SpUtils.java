/*
 * Wraps one preferences file behind a lazily created singleton. A single put picks the editor
 * method from the value's runtime type, and typed getters read values back with fallback defaults.
 * The file is looked up again from the application context on every call, so the singleton is the
 * only state kept. Writes and removals make the same choice between a synchronous commit and a
 * background apply.
 */
package com.veldaza.shop_online.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the same "sp_name" file that the activities' and fragments' sp read.
 */
public class SpUtils {
    private static SpUtils sInstance;

    private SpUtils() {
    }

    public static synchronized SpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtils();
        }
        return sInstance;
    }

    public void put(String key, Object value) {
        put(key, value, false);
    }

    /**
     * @param commit true writes at once, false in the background
     */
    public void put(String key, Object value, boolean commit) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double or String, is stored as its string form, so 1.5
            // becomes "1.5" and must be read back with getString; a getter of another type fails
            // on that key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply changes the in-memory values at once and writes the file later; commit blocks
        // until the file is written.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    private static SharedPreferences sp() {
        return UIUtils.getContext().getSharedPreferences("sp_name", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    public void remove(String key) {
        remove(key, false);
    }

    public void remove(String key, boolean commit) {
        SharedPreferences.Editor editor = sp().edit().remove(key);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
