/*
 * Holds one background color set for each button style: primary, secondary, outline and quiet.
 */
package dls.newbutton.tokens

data class BackgroundColorTokens(
    val primary: ColorVariantsTokens,
    val secondary: ColorVariantsTokens,
    val outline: ColorVariantsTokens,
    val quiet: ColorVariantsTokens
) {
    /**
     * Replaces the generated string so it uses the DlsNewButton prefix.
     */
    override fun toString(): String =
        "DlsNewButtonBackgroundColorTokens(primary=$primary, secondary=$secondary, outline=$outline, quiet=$quiet)"
}
