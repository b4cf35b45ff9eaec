/*
 * Generic serializable value paired with a type string, which is serialized under the name
 * "@type".
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Property<T> (
    @SerialName("@type")
    var type: String? = null,
    var value: T? = null,
)
