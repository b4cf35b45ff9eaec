/*
 * Tags a Dp with a size category that callers can match on. Auto always carries Dp.Unspecified,
 * and each other subtype exposes the value it was given as both value and size.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

sealed class DlsFixedSize(val size: Dp) {

    object Auto : DlsFixedSize(Dp.Unspecified)

    class Compact(val value: Dp) : DlsFixedSize(value)

    class Regular(val value: Dp) : DlsFixedSize(value)

    class Wide(val value: Dp) : DlsFixedSize(value)

    class Tiny(val value: Dp) : DlsFixedSize(value)

    class Jumbo(val value: Dp) : DlsFixedSize(value)
}
