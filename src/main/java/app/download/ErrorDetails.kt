/*
 * Carries optional error texts for display and tagging, and every field may be null.
 */
package app.download

data class ErrorDetails(
    val title: String? = null,
    val subtitle: String? = null,
    val desc: String? = null,
    val taggingMessage: String? = null
)
