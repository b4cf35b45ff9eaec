/*
 * Serializable property descriptor in which every field has a default.
 */
package backend.models

import java.util.ArrayList
import kotlinx.serialization.Serializable

/**
 * JSON missing any key still decodes, and supported then stays null.
 */
@Serializable
data class Properties(
    var supported: ArrayList<SupportedValue>? = null,
    var proactivelyReported: Boolean = false,
    var retrievable: Boolean = false
)
