/*
 * Wraps a coroutine continuation so that it is resumed at most once, later results are ignored,
 * and an optional callback runs before the resume.
 */
package com.philips.connectivity.bluetooth.internal.util

import kotlin.coroutines.Continuation

internal class ContinuationWrapper<T>(
    private val continuation: Continuation<T>
) {
    private var onCancellation: ((Throwable?) -> Unit)? = null
    private var resumed = false

    fun setOnCancellation(additionalWork: (Throwable?) -> Unit) {
        this.onCancellation = additionalWork
    }

    fun resumeSafely(result: Result<T>) {
        if (resumed) {
            return
        }
        resumed = true

        // The callback gets the failure's exception, or null on success.
        onCancellation?.invoke(result.exceptionOrNull())
        continuation.resumeWith(result)
    }
}
