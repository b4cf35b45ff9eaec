package app.dimensions

import n1.h_2

class ScaledDimensions(dimensions: DimensionTokens) {

    /**
     * Every value is computed once, at construction, from the token's integer converted to Float.
     */
    val left = h_2.n(dimensions.dimension16.toFloat())
    val top = h_2.n(dimensions.dimension24.toFloat())
    private val right = h_2.n(dimensions.dimension32.toFloat())
    val bottom = h_2.n(dimensions.dimension40.toFloat())

    val startPadding = h_2.n(dimensions.dimension60.toFloat())
    val endPadding = h_2.n(dimensions.dimension80.toFloat())
    val gap = h_2.n(dimensions.dimension128.toFloat())
}
