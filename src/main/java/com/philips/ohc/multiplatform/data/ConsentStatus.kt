/*
 * Defines three fixed consent values that callers can store or compare.
 */
package com.philips.ohc.multiplatform.data

enum class ConsentStatus {
    ACCEPTED,
    REJECTED,
    UNKNOWN
}
