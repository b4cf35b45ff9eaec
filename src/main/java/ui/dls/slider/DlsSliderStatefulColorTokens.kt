/*
 * Holds one track and thumb colour set for each interaction state: default, hover and active.
 */
package ui.dls.slider

internal data class DlsSliderStatefulColorTokens(
    val default: DlsSliderStatefulStateColorTokens,
    val hover: DlsSliderStatefulStateColorTokens,
    val active: DlsSliderStatefulStateColorTokens
)
