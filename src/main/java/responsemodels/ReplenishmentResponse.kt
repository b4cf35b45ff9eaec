/*
 * Top-level serializable response: a nullable list of Property entries, each wrapping a
 * PropertyValue.
 */
package responsemodels

import kotlinx.serialization.Serializable

@Serializable
data class ReplenishmentResponse(
    val properties: ArrayList<Property<PropertyValue>>?=null,
)
