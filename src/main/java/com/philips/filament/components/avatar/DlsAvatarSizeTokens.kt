/*
 * Holds the specific size token sets for small and large avatars.
 */
package com.philips.filament.components.avatar

data class DlsAvatarSizeTokens(
    val small: DlsAvatarSpecificSizeTokens,
    val large: DlsAvatarSpecificSizeTokens,
)
