/*
 * Groups the hyperlink color, size and typography tokens into one value. Equality and hashing are
 * delegated to those three parts.
 */
package calvavia

public class DlsHyperlinkTokens(
    private val color: DlsHyperlinkColorTokens,
    private val size: DlsHyperlinkSizeTokens,
    private val typography: DlsHyperlinkTypographyTokens,
) {
    /**
     * Comparison uses each part's own equals, so separately built instances with matching tokens
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DlsHyperlinkTokens) return false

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
        return "DlsHyperlinkTokens(color=$color, size=$size, typography=$typography)"
    }
}
