/*
 * Wraps one named SharedPreferences file in private mode behind overloaded putValue and getValue
 * methods, which Java selects by the value's type. Each call looks the file up again from the
 * stored Context and name. Each write uses a fresh Editor and apply(), so the method returns
 * without waiting for the save to finish.
 */
package com.prisanex.elf.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtils {
    private final Context mContext;
    private final String mName;

    /**
     * The name selects the preferences file, so instances built with the same name read and write
     * the same data.
     */
    public SharedPreferencesUtils(Context context, String name) {
        this.mContext = context;
        this.mName = name;
    }

    public void putValue(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    /**
     * defaultS is returned only when the key is absent.
     */
    public String getValue(String key, String defaultS) {
        return getSharedPreferences().getString(key, defaultS);
    }

    public void putValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    /**
     * Reading a key with a different type from the one it was stored with throws
     * ClassCastException.
     */
    public int getValue(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    public void putValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public boolean getValue(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public void putValue(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    public float getValue(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    public long getValue(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public void putValue(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putValue(String key, Set<String> sets) {
        SharedPreferences.Editor editor = getEditor();
        editor.putStringSet(key, sets);
        editor.apply();
    }

    /**
     * The default set is returned as given when the key is missing.
     */
    public Set<String> getValue(String key, Set<String> defaultValue) {
        return getSharedPreferences().getStringSet(key, defaultValue);
    }

    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    /**
     * Removes every key in this named file only; other preference files are untouched.
     */
    public void clear() {
        getEditor().clear().apply();
    }

    public boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    /**
     * Gives every stored key with its value, whatever its type.
     */
    public Map<String, ?> getAll() {
        return getSharedPreferences().getAll();
    }

    private SharedPreferences getSharedPreferences() {
        // MODE_PRIVATE limits the file to this app.
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }
}
