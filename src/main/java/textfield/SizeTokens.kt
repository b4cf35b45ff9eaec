/*
 * Holds the dimensions of a text field as Dp values: left and right padding, corner radius, border
 * width, overall width and height, and horizontal spacing. Instances have value equality, so
 * separately built sets with the same sizes match.
 */
package textfield

import androidx.compose.ui.unit.Dp

class SizeTokens(
    private val paddingLeft: Dp,
    private val paddingRight: Dp,
    private val radius: Dp,
    private val border: Dp,
    private val width: Dp,
    private val height: Dp,
    private val hSpacing: Dp
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeTokens) return false

        if (paddingLeft != other.paddingLeft) return false
        if (paddingRight != other.paddingRight) return false
        if (radius != other.radius) return false
        if (border != other.border) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (hSpacing != other.hSpacing) return false

        return true
    }

    /**
     * Combines the seven field hashes in declaration order with a multiplier of 31; it stays
     * consistent with equals, which checks the same seven fields.
     */
    override fun hashCode(): Int {
        var result = paddingLeft.hashCode()
        result = 31 * result + paddingRight.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + hSpacing.hashCode()
        return result
    }

    override fun toString(): String {
        return "DlsDigitTextFieldSizeTokens(paddingLeft=$paddingLeft" +
                ", paddingRight=$paddingRight" +
                ", radius=$radius" +
                ", border=$border" +
                ", width=$width" +
                ", height=$height" +
                ", hSpacing=$hSpacing" +
                ")"
    }


}
