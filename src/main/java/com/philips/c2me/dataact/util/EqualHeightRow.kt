/*
 * Lays children out in a row where every child gets the height of the tallest one. It measures in
 * two subcompositions: the first only finds the tallest height, and the second measures every
 * child again with min and max height fixed to that value. placeAll then puts the children side by
 * side, starting from x = 0 at y = 0.
 */
package com.philips.c2me.dataact.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

@Composable
fun EqualHeightRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val maxHeight = Ref.IntRef()
    val positionMap = remember { HashMap<Int, Int>() }

    SubcomposeLayout(modifier = modifier) { constraints ->
        val childConstraints: Constraints = constraints.copy(minWidth = 0)
        var slotId = 0
        // A zero height means no height has been found yet, so the first pass runs. Content must
        // emit at least one child, because maxOf throws on an empty list.
        if (maxHeight.element == 0) {
            // First pass only finds the height of the tallest child
            val measurables = subcompose(0, content)

            // Children are measured with the incoming constraints but minWidth 0, e.g. heights 20,
            // 48 and 30 give a row height of 48.
            maxHeight.element = measurables
                .map { it.measure(childConstraints) }
                .maxOf {
                    it.height
                }

            // The second subcompose needs a slot id other than 0, which the first pass already
            // used in this measurement.
            slotId = measurables.size
        }

        val measuredWithHeight = subcompose(slotId, content).map { measureable ->
            measureable.measure(
                childConstraints.copy(
                    minHeight = maxHeight.element,
                    maxHeight = maxHeight.element
                )
            )
        }

        // When the width is fixed, the row takes that width. Otherwise it sums the child widths
        // and clamps them, e.g. widths 40 and 60 with maxWidth 80 give 80.
        val fillMaxHeight = constraints.hasBoundedWidth and constraints.hasFixedWidth
        val width = if (fillMaxHeight) {
            constraints.maxWidth
        } else {
            measuredWithHeight
                .sumOf { it.width }
                .coerceIn(
                    minimumValue = constraints.minWidth,
                    maximumValue = constraints.maxWidth,
                )
        }

        val xPos = Ref.IntRef()
        layout(
            width = width,
            height = maxHeight.element
        ) {
            placeAll(measuredWithHeight, positionMap, xPos)
        }
    }
}

private fun PlacementScope.placeAll(
    placesables: List<Placeable>,
    positionMap: HashMap<Int, Int>,
    xPos: Ref.IntRef
) {
    for ((index, placeable) in placesables.withIndex()) {
        // Each index records the x of its latest placement, so changed child widths move it.
        val position = positionMap[index]
        if (position != xPos.element) {
            positionMap[index] = xPos.element
        }
        placeable.place(xPos.element, 0)
        xPos.element += placeable.width
    }
}
