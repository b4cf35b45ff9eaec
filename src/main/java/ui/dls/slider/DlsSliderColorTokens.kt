/*
 * Groups the slider's stateless, stateful and focus-outline colour token sets.
 */
package ui.dls.slider

internal data class DlsSliderColorTokens(
    val stateless: DlsSliderStatelessColorTokens,
    val stateful: DlsSliderStatefulColorTokens,
    val outline: DlsSliderOutlineColorTokens
)
