/*
 * Serializable text with its locale; both fields default to null when absent.
 */
package backend.models

import kotlinx.serialization.Serializable

@Serializable
data class PropertyValue (
    var text: String? = null,
    var locale: String? = null
)
