package com.philips.platform.mec.utils

/** The signed-in user's name, as the address form fills it in. */
data class UserInfo(val firstName: String = "", val lastName: String = "")
