/*
 * Wraps the hyperlink gap Dp as a value type compared by that single field.
 */
package calvavia

import androidx.compose.ui.unit.Dp

public class DlsHyperlinkSizeTokens(
    private val gap: Dp,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DlsHyperlinkSizeTokens) return false

        if (gap != other.gap) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing the gap alone matches equals, which also compares only the gap.
        return gap.hashCode()
    }

    override fun toString(): String {
        return "DlsHyperlinkSizeTokens(gap=$gap)"
    }
}
