package com.philips.filament.components.avatar

import app.dimensions.DlsFixedSize

/**
 * Size of the icon shown inside an avatar.
 */
data class DlsAvatarIconSize(
    val size: DlsFixedSize,
)
