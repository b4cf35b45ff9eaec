package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

class LazyRowIconItem(private val items: List<*>): (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItem: LazyItemScope, i: Int, composer: Composer, changed: Int) {
        var changed = changed
        if (changed and 0xe == 0) {
            changed = changed or if (composer.R(lazyItem)) 4 else 2
        }
        if (changed and 0x70 == 0) {
            changed = changed or if (composer.c(i)) 32 else 16
        }
        if (changed and 0x2db != 0x92 || !composer.h()) {
            if (ComposerKt.J()) {
                ComposerKt.S(-632812321, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // Items must be Int. Any other value throws here.
            val iconId = items[i] as Int
            composer.S(-1005882673)
            // Infix operators run left to right. With masked value 14, 14 shr 3 = 1, and 1 and 0xe
            // = 0, so this argument is always 0.
            DrawIconWithCheckMark(iconId, composer, changed and 0xe shr 3 and 0xe)
            composer.L()
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        } else {
            composer.G()
        }
    }
}
