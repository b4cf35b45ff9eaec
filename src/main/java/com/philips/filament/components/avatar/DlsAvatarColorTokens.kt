/*
 * Groups avatar colours for the image, icon and initials variants.
 */
package com.philips.filament.components.avatar

data class DlsAvatarColorTokens(
    val image: DlsAvatarImageColorTokens,
    val icon: DlsAvatarVariantColorTokens,
    val initials: DlsAvatarVariantColorTokens,
)
