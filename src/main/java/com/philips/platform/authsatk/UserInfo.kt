/*
 * Holds the user id that AuthSatk.getUserInfo returns.
 */
package com.philips.platform.authsatk

data class UserInfo(val userId: String)
