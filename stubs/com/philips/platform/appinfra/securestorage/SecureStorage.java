// Stand-in for the maker's AppInfra secure storage (not served by any registry). Values are
// encrypted with AES-GCM (a fresh IV in front of each cipher text) and kept in SharedPreferences.
// The SDK keeps its key in the Android key store, which the JVM host can't offer; this stand-in
// keeps a random key in the app's private preferences instead.
package com.philips.platform.appinfra.securestorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureStorage implements SecureStorageInterface {
    private static final String PREFS = "appinfra_secure_storage";
    private static final String KEY_PREFS = "appinfra_secure_storage_key";
    private static final String KEY_NAME = "aes_key";
    private static final int IV_LENGTH = 12;

    private final Context context;
    private final SecureRandom random = new SecureRandom();
    private SecretKeySpec key;

    public SecureStorage(Context context) {
        this.context = context;
    }

    @Override
    public boolean storeValueForKey(String key, String value, SecureStorageError error) {
        if (key == null || value == null) {
            setError(error, SecureStorageError.secureStorageError.EncryptionError);
            return false;
        }
        byte[] encrypted = encryptData(value.getBytes(StandardCharsets.UTF_8), error);
        if (encrypted == null) {
            return false;
        }
        return values().edit().putString(key, Base64.encodeToString(encrypted, Base64.NO_WRAP)).commit();
    }

    @Override
    public String fetchValueForKey(String key, SecureStorageError error) {
        String stored = key == null ? null : values().getString(key, null);
        if (stored == null) {
            setError(error, SecureStorageError.secureStorageError.NoKeyFound);
            return null;
        }
        byte[] decrypted = decryptData(Base64.decode(stored, Base64.NO_WRAP), error);
        return decrypted == null ? null : new String(decrypted, StandardCharsets.UTF_8);
    }

    @Override
    public boolean removeValueForKey(String key) {
        return values().edit().remove(key).commit();
    }

    @Override
    public byte[] encryptData(byte[] data, SecureStorageError error) {
        if (data == null) {
            setError(error, SecureStorageError.secureStorageError.EncryptionError);
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return out;
        } catch (GeneralSecurityException e) {
            setError(error, SecureStorageError.secureStorageError.EncryptionError);
            return null;
        }
    }

    @Override
    public byte[] decryptData(byte[] data, SecureStorageError error) {
        if (data == null || data.length <= IV_LENGTH) {
            setError(error, SecureStorageError.secureStorageError.DecryptionError);
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            setError(error, SecureStorageError.secureStorageError.DecryptionError);
            return null;
        }
    }

    private synchronized SecretKeySpec key() {
        if (key == null) {
            SharedPreferences keyPrefs = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
            String stored = keyPrefs.getString(KEY_NAME, null);
            byte[] raw;
            if (stored == null) {
                raw = new byte[32];
                random.nextBytes(raw);
                keyPrefs.edit().putString(KEY_NAME, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
            } else {
                raw = Base64.decode(stored, Base64.NO_WRAP);
            }
            key = new SecretKeySpec(raw, "AES");
        }
        return key;
    }

    private SharedPreferences values() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void setError(SecureStorageError error, SecureStorageError.secureStorageError code) {
        if (error != null) {
            error.setErrorCode(code);
        }
    }
}
