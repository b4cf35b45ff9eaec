/*
 * Error body decoded by kotlinx.serialization; each field stays null when its JSON key is absent.
 */
package responsemodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: String? = null,
    @SerialName("error_description")
    val errorDescription: String? = null
)
