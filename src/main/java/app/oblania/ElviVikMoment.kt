/*
 * Serializable record of six nullable strings that are compared field by field. Its hash mixes the
 * same fields with multiplier 31, and toString renders the object as JSON through its generated
 * serializer.
 */
package app.oblania

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@Suppress("LongParameterList")
class ElviVikMoment(
    var serialNumber: String? = null,
    var ringId: String? = null,
    var lifetimeUsage: String? = null,
    var type: String? = null,
    var lifeTimeLimit: String? = null,
    var remainingBrushingFromHandle: String? = null,
) {
    /**
     * Checks exactly the fields that hashCode uses, so equal objects always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElviVikMoment) return false
        if (serialNumber != other.serialNumber) return false
        if (ringId != other.ringId) return false
        if (lifetimeUsage != other.lifetimeUsage) return false
        if (type != other.type) return false
        if (lifeTimeLimit != other.lifeTimeLimit) return false
        if (remainingBrushingFromHandle != other.remainingBrushingFromHandle) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null, so an object with every field null hashes
        // to 0.
        var result = serialNumber.hashCode()
        result = 31 * result + ringId.hashCode()
        result = 31 * result + lifetimeUsage.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + lifeTimeLimit.hashCode()
        result = 31 * result + remainingBrushingFromHandle.hashCode()
        return result
    }

    /**
     * The default Json settings leave out properties still at their null default, so an object
     * with every field null prints "{}".
     */
    override fun toString(): String = Json.encodeToString(serializer(), this)
}
