/*
 * Groups the background, border and label color variants of a text field into one value object.
 * Equality and hashing cover all three and delegate to ColorVariantTokens, which compares each
 * state's color.
 */
package textfield

class ColorTokens(
    private val background: ColorVariantTokens,
    private val border: ColorVariantTokens,
    private val label: ColorVariantTokens
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorTokens) return false

        if (background != other.background) return false
        if (border != other.border) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "DlsDigitTextFieldColorTokens(background=$background, border=$border, label=$label)"
    }


}
