/*
 * Combines the badge background colour sets with the colour variants for its label.
 */
package dls.badge

data class DlsBadgeColorTokens(
    val background: DlsBadgeBackground,
    val label: DlsBadgeColorVariants
)
