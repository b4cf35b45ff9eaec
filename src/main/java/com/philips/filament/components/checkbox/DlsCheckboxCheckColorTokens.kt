/*
 * Groups the checkbox colour tokens for the default, hover and active interaction states and gives
 * them value equality. Two instances with equal state tokens compare equal and hash alike.
 */
package com.philips.filament.components.checkbox

public class DlsCheckboxCheckColorTokens(
    public val default: DlsCheckboxCheckStateColorTokens,
    public val hover: DlsCheckboxCheckStateColorTokens,
    public val active: DlsCheckboxCheckStateColorTokens,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DlsCheckboxCheckColorTokens) return false

        if (default != other.default) return false
        if (hover != other.hover) return false
        if (active != other.active) return false

        return true
    }

    /**
     * Combines the three hashes by multiplying by 31, in the same field order that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = default.hashCode()
        result = 31 * result + hover.hashCode()
        result = 31 * result + active.hashCode()
        return result
    }

    override fun toString(): String {
        return "DlsCheckboxCheckColorTokens(default=$default, hover=$hover, active=$active)"
    }
}
