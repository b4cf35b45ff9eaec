/*
 * Groups two sets of colour variants, one named default and one named dot.
 */
package dls.badge

data class DlsBadgeBackground(
    val default: DlsBadgeColorVariants,
    val dot: DlsBadgeColorVariants
)
