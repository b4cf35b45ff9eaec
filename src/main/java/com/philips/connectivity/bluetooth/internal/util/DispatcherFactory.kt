/*
 * Builds a coroutine dispatcher backed by one new thread, so tasks dispatched to it never run in
 * parallel.
 */
package com.philips.connectivity.bluetooth.internal.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

internal fun createSingleThreadDispatcher(): CoroutineDispatcher {
    return Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
