/*
 * Holds label color sets for the primary, secondary and quiet styles, with no outline entry.
 */
package dls.newbutton.tokens

data class LabelColorTokens(
    val primary: ColorVariantsTokens,
    val secondary: ColorVariantsTokens,
    val quiet: ColorVariantsTokens
) {
    override fun toString(): String =
        "DlsNewButtonLabelColorTokens(primary=$primary, secondary=$secondary, quiet=$quiet)"
}
