package com.philips.cdp.ohc.pririren.views.jetpackutils

import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

object JetPackUiUtil {
    /**
     * Hosts Compose content inside a view-based ScrollView. The factory runs once per view, so
     * content is captured at creation; with no update block, a new content lambda on recomposition
     * is not applied.
     */
    @Composable
    fun DrawScrollableView(
        content: @Composable () -> Unit,
        modifier: Modifier,
    ) =
        // Wrap Compose content in a ScrollView
        AndroidView(
            factory = { context ->
                // Create a ScrollView to host the Compose content
                val scrollView = ScrollView(context).apply {
                    // LinearLayout params match the LinearLayout that this ScrollView is added to
                    // below.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    isVerticalFadingEdgeEnabled = true // Enable fading edges
                    isScrollbarFadingEnabled = false // Show scrollbars fully
                }

                // Create a ComposeView and set the Compose content inside
                val composeView = ComposeView(context).apply {
                    // This ComposeView is the ScrollView's only child, and a ScrollView allows
                    // just one.
                    setContent {
                        content() // Scrollable Compose content
                    }
                }

                // Add the ComposeView into the ScrollView
                scrollView.addView(composeView)

                // Create a parent LinearLayout to wrap ScrollView
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    addView(scrollView)
                }
            },
            modifier = modifier
        )
}
