/*
 * Base class that opens a named SharedPreferences file and the app-infrastructure secure storage,
 * and offers two ways to keep secrets. putStringSecure and getStringSecure encrypt a value, store
 * it Base64-encoded in the preferences file and decrypt it on read. storeValueForKey and
 * fetchValueForKey keep values inside secure storage itself. Subclasses read and write plain
 * values through the protected preferences and editor fields.
 */
package com.philips.cdp.ohc.utility.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import gartavik.AppInfraHolder;
import com.philips.platform.appinfra.securestorage.SecureStorageInterface;

public class SecurePreferencesStorageWrapper {

    /**
     * One editor is obtained in initPreferences and shared by every write in this class and its
     * subclasses.
     */
    protected SharedPreferences.Editor preferencesEditor;
    protected SharedPreferences preferences;
    private SecureStorageInterface mSecureStorage;

    public SecurePreferencesStorageWrapper(Context context) {
        initAppInfra(context);
        // When no name is given, the file used is PririrenConstants.SHARED_PREFERENCES.
        initPreferences(context, PririrenConstants.SHARED_PREFERENCES);
    }

    public SecurePreferencesStorageWrapper(Context context, String preferenceName) {
        initAppInfra(context);
        initPreferences(context, preferenceName);
    }

    /**
     * Encrypts the input with secure storage.
     *
     * @param input data to encrypt
     * @return the Base64-encoded encrypted data, or an empty string if encryption gave nothing
     */
    private String encryptData(byte[] input) {
        SecureStorageInterface.SecureStorageError secureStorageError = new SecureStorageInterface.SecureStorageError();
        byte[] encryptedData = mSecureStorage.encryptData(input, secureStorageError);
        // getStringSecure later treats this empty result as a missing value.
        if (encryptedData == null || encryptedData.length == 0) {
            return "";
        }
        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }

    private void initAppInfra(Context context) {
        AppInfraHolder.init(context.getApplicationContext());
        mSecureStorage = AppInfraHolder.getAppInfra().getSecureStorage();
    }

    private void initPreferences(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    public void clear() {
        preferencesEditor.clear().commit();
    }

    /**
     * Decryption.
     *
     * @param encryptedData Base64-encoded encrypted data
     * @param defaultValue  returned if decryption gives nothing
     * @return the decrypted text or the default value
     */
    public String decryptData(String encryptedData, String defaultValue) {
        byte[] tmp = Base64.decode(encryptedData, Base64.DEFAULT);
        SecureStorageInterface.SecureStorageError secureStorageError = new SecureStorageInterface.SecureStorageError();
        byte[] decryptedData = mSecureStorage.decryptData(tmp, secureStorageError);
        // A failed decryption shows up only as null or empty output, and that falls back to
        // defaultValue.
        if (decryptedData == null || decryptedData.length == 0) {
            return defaultValue;
        }
        // Decoded with the platform default charset, which matches value.getBytes() in
        // putStringSecure, so the text comes back unchanged.
        return new String(decryptedData);
    }

    public String fetchValueForKey(String key, String defaultValue) {
        String value = null;
        SecureStorageInterface.SecureStorageError secureStorageError = new SecureStorageInterface.SecureStorageError();
        value = mSecureStorage.fetchValueForKey(key, secureStorageError);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return value;
    }

    public String getStringSecure(String key, String defaultValue) {
        // Reads the stored ciphertext with "" as the default, so both a missing key and a stored
        // empty string return defaultValue without any decryption.
        String value = preferences.getString(key, "");
        if (value.isEmpty()) {
            return defaultValue;
        } else {
            return decryptData(value, defaultValue);
        }
    }

    public void putStringSecure(String key, String value) {
        // A null value stores null, which SharedPreferences treats as removing the key. Otherwise
        // the bytes are encrypted and committed at once. For example, putStringSecure("k", "abc")
        // stores Base64 ciphertext, and getStringSecure("k", "x") then returns "abc".
        preferencesEditor.putString(key, (value != null) ? encryptData(value.getBytes()) : null).commit();
    }

    public void storeValueForKey(String key, String value) {
        SecureStorageInterface.SecureStorageError secureStorageError = new SecureStorageInterface.SecureStorageError();
        mSecureStorage.storeValueForKey(key, value, secureStorageError);
    }
}
