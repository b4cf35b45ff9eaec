package tagtokens


/**
 * Color tokens of the tag.
 */
data class DlsTagColorTokens(
    val brand: DlsTagStateColorTokens,
    val basic: DlsTagStateColorTokens,
    val feedback: DlsTagStateColorTokens
)
