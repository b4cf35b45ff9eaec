package ui.dls.slider

/**
 * Slider colors that do not change with the interaction state.
 */
internal data class DlsSliderStatelessColorTokens(
    val enDisabled: DlsSliderStatelessEnDisabledColorTokens
)
