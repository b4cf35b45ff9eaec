/*
 * Maps each of five signal severities to its own default, hover and active color set.
 */
package app.dls.color

data class DlsColorSignalElementTokens(
    val information: DlsColorSignalElementStateTokens,
    val success: DlsColorSignalElementStateTokens,
    val warning: DlsColorSignalElementStateTokens,
    val error: DlsColorSignalElementStateTokens,
    val caution: DlsColorSignalElementStateTokens
)
