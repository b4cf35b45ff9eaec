/*
 * Pairs the background and border color token groups for default containers.
 */
package app.dls.color

data class DlsColorContainerDefaultTokens(
    val background: DlsColorBackgroundContainerDefaultTokens,
    val border: DlsColorBorderContainerDefaultTokens,
)
