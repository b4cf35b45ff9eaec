// Stand-in for the maker's AppInfra secure storage API (not served by any registry): encrypted
// key-value storage and encryption of byte arrays.
package com.philips.platform.appinfra.securestorage;

public interface SecureStorageInterface {

    /** Filled by an operation with what went wrong; null code means it succeeded. */
    class SecureStorageError {
        public enum secureStorageError { NoKeyFound, EncryptionError, DecryptionError }

        private secureStorageError errorCode;

        public secureStorageError getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(secureStorageError errorCode) {
            this.errorCode = errorCode;
        }
    }

    boolean storeValueForKey(String key, String value, SecureStorageError error);

    /** The stored value, or null when there is none (or it can't be decrypted). */
    String fetchValueForKey(String key, SecureStorageError error);

    boolean removeValueForKey(String key);

    byte[] encryptData(byte[] data, SecureStorageError error);

    byte[] decryptData(byte[] data, SecureStorageError error);
}
