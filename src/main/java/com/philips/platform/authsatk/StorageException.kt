/*
 * Exception whose key names the storage entry that could not be stored.
 */
package com.philips.platform.authsatk

class StorageException(val key: StorageKey, message: String) : Exception(message)
