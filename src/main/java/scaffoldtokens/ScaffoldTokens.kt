package scaffoldtokens

/**
 * Color and size tokens of the scaffold.
 */
data class ScaffoldTokens(
    val scaffoldColorTokens: ScaffoldColorTokens,
    val scaffoldSizeTokens: ScaffoldSizeTokens,
)
