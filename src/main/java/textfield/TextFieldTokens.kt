/*
 * Bundles the color, size and typography token sets of a text field into one value. Equality and
 * hashing delegate to those three objects, so two bundles match only when every nested token
 * matches.
 */
package textfield

class TextFieldTokens( private val color: ColorTokens, private val size: SizeTokens, private val typography: TypographyTokens) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldTokens) return false

        if (color != other.color) return false
        if (size != other.size) return false
        if (typography != other.typography) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + typography.hashCode()
        return result
    }

    override fun toString(): String {
        return "DlsDigitTextFieldTokens(color=$color, size=$size, typography=$typography)"
    }


}
