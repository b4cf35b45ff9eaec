/*
 * Lists the two avatar sizes that select size tokens.
 */
package com.philips.filament.components.avatar

enum class DlsAvatarSize {
    Small, Large
}
