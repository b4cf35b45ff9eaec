package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import com.philips.filament.components.icon.DlsIcon
import com.philips.cdp.ohc.pririren.R
import dls.DlsIconKind

/**
 * Draws one entry of items, which holds Int and Boolean pairs. Only the last index of itemsInlined
 * can animate.
 */
class BrushingIconsItemContent(private val items: List<Pair<*,*>>,
                               private val itemsInlined: List<Pair<*,*>>,
                               private val shouldAnimate: Boolean,
                               private val onAnimationComplete:() -> Unit
): (LazyItemScope, Int, Composer, Int) -> Unit{

    override fun invoke(lazyItem: LazyItemScope, i: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // These bits are filled only when the caller left them zero. Caller-supplied bits are
        // kept.
        if (changed and 0xe == 0) {
            dirty = dirty or if (composer.R(lazyItem)) 4 else 2
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or if (composer.c(i)) 32 else 16
        }
        // The body runs unless the masked bits equal 0x92 and composer.h() is true. Otherwise
        // composer.G() is the only call.
        if (dirty and 0x2db != 0x92 || !composer.h()) {
            if (ComposerKt.J()) {
                // This call is matched by ComposerKt.R() at the end under the same J() check. Keep
                // both guarded alike.
                ComposerKt.S(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
            }
            // An index outside items throws before any call on composer.
            val item: Pair<*, *> = items[i]
            composer.S(-481043658)
            // The check uses itemsInlined, not items. An empty itemsInlined has lastIndex -1,
            // which never equals an index, so nothing animates.
            if (itemsInlined.lastIndex == i && shouldAnimate) {
                // Every S call is closed by an L call on the same path. Keep the pairs balanced
                // when adding branches.
                composer.S(-481043595)
                animateIcon(onAnimationComplete, composer, 0)
                composer.L()
            } else {
                composer.S(-481043529)
                val modifier = Modifier
                val boxModifier = SizeKt.n(
                    modifier,
                    PrimitiveResources_androidKt.a(R.dimen.smart_brush_37dp, composer, 6),
                    PrimitiveResources_androidKt.a(R.dimen.reg_dimen_24dp, composer, 6)
                )
                // Box layout node emitted by hand
                composer.x(733328855)
                val alignment = Alignment
                val measurePolicy = BoxKt.g(alignment.m(), false, composer, 0)
                composer.x(-1323940314)
                val compositeKeyHash = ComposablesKt.a(composer, 0)
                val localMap = composer.o()
                val uiNode = ComposeUiNode.Companion
                val constructor = uiNode.a()
                val materializer = LayoutKt.a(boxModifier)
                // This check runs before D(), so it happens before anything is emitted for this
                // entry.
                if (composer.i() !is Applier<*>) {
                    ComposablesKt.c()
                }
                composer.D()
                // Exactly one of H(constructor) or p() runs, chosen by composer.e().
                if (composer.e()) {
                    composer.H(constructor)
                } else {
                    composer.p()
                }
                val nodeComposer = Updater.a(composer)
                Updater.b(nodeComposer, measurePolicy, uiNode.c())
                Updater.b(nodeComposer, localMap, uiNode.e())
                val setCompositeKeyHash = uiNode.b()
                // The hash is written only when e() is true or the stored value differs, so an
                // unchanged hash is not rewritten.
                if (nodeComposer.e() || nodeComposer.y() != compositeKeyHash) {
                    nodeComposer.q(compositeKeyHash)
                    nodeComposer.P(compositeKeyHash, setCompositeKeyHash)
                }
                materializer(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                // A first value that is not an Int throws here.
                val iconId = item.first as Int
                composer.x(2058660585)
                val boxScope = BoxScopeInstance
                // A null or non-Boolean second value throws. True draws the checked icon, and
                // false draws the disabled icon.
                if (item.second as Boolean)   {
                    composer.S(762749338)
                    DrawIconWithCheckMark(iconId, composer, 0)
                    composer.L()
                } else {
                    composer.S(762749421)
                    DlsIcon(
                        DlsIconKind.Standard,
                        iconId,
                        Color.e(),
                        SemanticsModifierKt.d(
                            with(boxScope) { modifier.b(alignment.f()) },
                            false,
                            BrushingDisabledIconSemantics,
                            1,
                            null
                        ),
                        composer,
                        DlsIconKind.Standard.c or 0x180,
                        0
                    )
                    composer.L()
                }
                composer.Q()
                composer.s()
                composer.Q()
                composer.Q()
                composer.L()
            }
            composer.L()
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        } else {
            composer.G()
        }
    }
}
