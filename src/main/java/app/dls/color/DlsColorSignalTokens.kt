/*
 * Background, border and label use flat status colors, while element uses per-state color sets.
 */
package app.dls.color

data class DlsColorSignalTokens(
    val background: DlsColorSignalStatusTokens,
    val border: DlsColorSignalStatusTokens,
    val label: DlsColorSignalStatusTokens,
    val element: DlsColorSignalElementTokens
)
