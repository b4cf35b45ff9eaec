package app.dimensions

import n1.h_2

class ScaledMargins(dimensions: DimensionTokens) {

    /**
     * Values are fixed at construction; later changes to the tokens are not reflected here.
     */
    val left = h_2.n(dimensions.dimension2.toFloat())
    val top = h_2.n(dimensions.dimension4.toFloat())
    val right = h_2.n(dimensions.dimension8.toFloat())
    val bottom =  h_2.n(dimensions.dimension12.toFloat())

    val width =  h_2.n(dimensions.dimension16.toFloat())
    val height =  h_2.n(dimensions.dimension32.toFloat())
}
