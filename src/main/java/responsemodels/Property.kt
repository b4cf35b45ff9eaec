/*
 * Wraps a generic value whose type tag comes from the JSON key "@type".
 */
package responsemodels

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class Property<T>(
    @SerialName("@type")
    var type: String? = null,
    var value: T? = null,
)
