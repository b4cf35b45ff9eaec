/*
 * Serializable replenishment entry whose inventory fields wrap Boolean or Int in Property; each
 * field defaults to null when its JSON key is absent.
 */
package responsemodels

import kotlinx.serialization.Serializable

@Serializable
data class ReplenishmentData(
    val replenishmentId: String?=null,
    val isSubscribed: Boolean?=null,
    val isInventoryLow: Property<Boolean>?=null,
    val onDeviceInventory: Property<Int>?=null,
    val householdInventory: Property<Int>?=null,
    val appLinks: ProductLinks?=null,
    val webLinks:ProductLinks?=null
)
