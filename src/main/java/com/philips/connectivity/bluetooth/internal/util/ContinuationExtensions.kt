/*
 * Shorthands that resume a ContinuationWrapper with a success value or a failure, both through
 * resumeSafely.
 */
package com.philips.connectivity.bluetooth.internal.util

internal fun <T> ContinuationWrapper<T>.resumeWithValue(value: T) {
    resumeSafely(Result.success(value))
}

internal fun <T> ContinuationWrapper<T>.resumeWithException(exception: Throwable) {
    resumeSafely(Result.failure(exception))
}
