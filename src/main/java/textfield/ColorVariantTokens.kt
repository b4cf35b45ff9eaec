/*
 * Holds one color for each interaction state (default, hover, active, focused and error) and
 * compares instances field by field, so two token sets built separately from the same colors are
 * equal and hash alike. The hash folds in each color in declaration order with a multiplier of 31,
 * so swapping two colors normally changes it.
 */
package textfield

import androidx.compose.ui.graphics.Color

class ColorVariantTokens(
    private val defaultValue: Color,
    private val hover: Color,
    private val active: Color,
    private val focused: Color,
    private val error: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorVariantTokens) return false

        if (defaultValue != other.defaultValue) return false
        if (hover != other.hover) return false
        if (active != other.active) return false
        if (focused != other.focused) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultValue.hashCode()
        result = 31 * result + hover.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + focused.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {

        return "DlsDigitTextFieldColorVariantsTokens(default=$defaultValue, hover=$hover, active=${
            active
        }, focused=$focused, error=$error)"
    }


}
