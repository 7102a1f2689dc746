package net.brivivan.mirror.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's SharedPreferences (one file), read and written by key.
 */
public class WrapperShared {

    private final SharedPreferences mPrefs;

    public WrapperShared(Context context) {
        mPrefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Removes the entries that hold an empty string. Every reader treats "" as "not set", so after
     * this the file holds only keys that carry a value.
     */
    public void maintain() {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            if ("".equals(entry.getValue())) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void deleteKey(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
