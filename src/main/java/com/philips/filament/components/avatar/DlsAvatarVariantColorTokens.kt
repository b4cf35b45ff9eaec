/*
 * Groups one variant's colour sets for the default, hover and active states.
 */
package com.philips.filament.components.avatar

data class DlsAvatarVariantColorTokens(
    val default: DlsAvatarStateVariantColorTokens,
    val hover: DlsAvatarStateVariantColorTokens,
    val active: DlsAvatarStateVariantColorTokens
)
