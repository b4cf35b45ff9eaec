/*
 * Adds no members to KeyValueStore and serves as a distinct type for internal storage layers.
 */
package com.philips.connectivity.bluetooth.internal.util

import com.philips.connectivity.bluetooth.api.KeyValueStore

interface InternalStorageProvider : KeyValueStore
