package com.philips.platform.mec.screens.address

/**
 * Which control of an address card was tapped.
 */
enum class CLICKABLE_VIEW {
    EDIT
}
