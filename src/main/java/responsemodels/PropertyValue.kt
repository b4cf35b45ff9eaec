/*
 * Holds one property's payload for serialization; each field defaults to null, so a missing JSON
 * key decodes as null.
 */
package responsemodels

import kotlinx.serialization.Serializable

@Serializable
data class PropertyValue(
    val subscriptions: ArrayList<ReplenishmentData>?=null,
    val sensors: ArrayList<ReplenishmentData>?=null,
    val links: ReplenishmentData?=null
)
