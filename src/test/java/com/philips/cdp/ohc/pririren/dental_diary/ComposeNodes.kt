package com.philips.cdp.ohc.pririren.dental_diary

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Compose content under a view, found and tapped through its semantics (the test tags the app sets), as accessibility does. */
object ComposeNodes {

    /** Compose roots under [view], those inside another one's Android views (a ScrollView holding Compose) too. */
    private fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    fun tagged(view: View, tag: String): List<SemanticsNode> = roots(view)
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun text(view: View, tag: String, index: Int = 0): String? = tagged(view, tag).getOrNull(index)
        ?.config?.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    fun click(view: View, tag: String, index: Int = 0) {
        val node = tagged(view, tag).getOrNull(index) ?: error("no node tagged $tag[$index]")
        // The tag may sit on the button's outer node and the click on a node inside it.
        val action = node.all().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
            ?: error("$tag takes no click")
        action()
    }
}
