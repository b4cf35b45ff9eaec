/*
 * Wraps the text style used for the input value, and delegates equality and hashing to that
 * TextStyle, so equal styles give equal tokens.
 */
package textfield

import androidx.compose.ui.text.TextStyle

class TypographyTokens (private val inputValue: TextStyle) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypographyTokens) return false

        if (inputValue != other.inputValue) return false

        return true
    }

    override fun hashCode(): Int {
        return inputValue.hashCode()
    }

    override fun toString(): String {
        return "DlsDigitTextFieldTypographyTokens(inputValue=$inputValue)"
    }


}
