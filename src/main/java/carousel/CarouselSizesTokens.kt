/*
 * Holds the carousel's spacing token and compares instances by that spacing alone, so two token
 * sets with equal spaceBetween are equal and hash alike.
 */
package carousel

import androidx.compose.ui.unit.Dp

class CarouselSizesTokens(
    /** Space between items. */
    private val spaceBetween: Dp,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselSizesTokens) return false

        if (spaceBetween != other.spaceBetween) return false

        return true
    }

    override fun hashCode(): Int {
        return spaceBetween.hashCode()
    }

    override fun toString(): String {
        return "DlsCarouselSizesTokens(" +
            "spaceBetween=$spaceBetween)"
    }
}
