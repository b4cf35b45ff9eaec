/*
 * Gives typed get and put access to one named SharedPreferences file, using the preferences and
 * editor that SecurePreferencesStorageWrapper sets up. Reads fall back to the caller's default
 * when a key is absent. Each put commits synchronously on the shared editor before returning, so
 * the value is written to disk by the time the call ends.
 */
package com.philips.cdp.ohc.utility.helper;

import android.content.Context;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Set;

/**
 * Storage for various small settings.
 */
public class PreferenceStorage extends SecurePreferencesStorageWrapper {

    public PreferenceStorage(Context context) {
        super(context);
    }

    public PreferenceStorage(Context context, String preferenceName) {
        super(context, preferenceName);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferencesEditor.putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        preferencesEditor.putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        preferencesEditor.putLong(key, value).commit();
    }

    public void putString(String key, String value) {
        preferencesEditor.putString(key, value).commit();
    }

    public void putStringSet(String key, Set<String> values) {
        preferencesEditor.putStringSet(key, values).commit();
    }

    /**
     * Checking first skips a commit when the key is already absent.
     */
    public void remove(String key) {
        if (preferences.contains(key)) {
            preferencesEditor.remove(key).commit();
        }
    }

    /**
     * Each matching key is removed with its own commit. An empty prefix matches every non-null
     * key, so removeStartWithKey("") empties the file.
     */
    public void removeStartWithKey(String startWithKey) {
        for (String removeKey : preferences.getAll().keySet()) {
            // The null check comes first because startsWith cannot be called on a null key.
            if (removeKey != null && removeKey.startsWith(startWithKey)) {
                PririrenLog.d(PreferenceStorage.class.getSimpleName(), "removing: " + removeKey);
                remove(removeKey);
            }
        }
    }

}
