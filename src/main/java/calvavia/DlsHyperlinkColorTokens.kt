/*
 * Holds the five hyperlink state colors (default, hover, focused, pressed, visited) as a value
 * type. The fields are private, so the shown code reads them only for equality, hashing and
 * toString.
 */
package calvavia

import androidx.compose.ui.graphics.Color

public class DlsHyperlinkColorTokens(
    private val `default`: Color,
    private val hover: Color,
    private val focused: Color,
    private val pressed: Color,
    private val visited: Color,
) {
    /**
     * Two instances are equal only when all five colors match; hashCode combines the same five
     * fields in the same order, so equal instances hash equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DlsHyperlinkColorTokens) return false

        if (`default` != other.`default`) return false
        if (hover != other.hover) return false
        if (focused != other.focused) return false
        if (pressed != other.pressed) return false
        if (visited != other.visited) return false

        return true
    }

    override fun hashCode(): Int {
        var result = `default`.hashCode()
        result = 31 * result + hover.hashCode()
        result = 31 * result + focused.hashCode()
        result = 31 * result + pressed.hashCode()
        result = 31 * result + visited.hashCode()
        return result
    }

    override fun toString(): String {
        return "DlsHyperlinkColorTokens(default=${`default`}, hover=$hover, focused=$focused, pressed=$pressed, visited=$visited)"
    }
}
