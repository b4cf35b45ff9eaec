/*
 * The three entries of a stored session; clearActiveExchange removes each one.
 */
package com.philips.platform.authsatk

enum class StorageKey {
    ACCESS_TOKEN, USER_ID, REFRESH_TOKEN
}
