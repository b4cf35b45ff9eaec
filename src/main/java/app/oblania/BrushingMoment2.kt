/*
 * Holds one brushing session's readings in nullable fields that default to null, and prints itself
 * as JSON through kotlinx.serialization.
 */
package app.oblania

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The serial name shows only as a type discriminator in polymorphic encoding, not in plain JSON
 * output.
 */
@SerialName("com.philips.ohc.multiplatform.data.BrushingMoment")
@Serializable
data class BrushingMoment2(
    var handleMode : String? = null,
    var handleSessionID : String? = null,
    val sourceType : String? = null,
    var bHId : String? = null,
    var handleIntensity : String? = null,
    var elviVikWear : Float? = null,
    var duration : Float? = null,
    var startTimestamp : String? = null,
    var endTimestamp : String? = null,
    var scrubbingCount : String? = null,
    var pressureCount : String? = null,
    var sessionID : String? = null,
    var subsegments : ArrayList<SubSegment>? = null,
    var sessionSummary : SessionSummary? = null,
){
    override fun toString(): String {
        // Default Json omits fields still at their default values, so an all-null record prints
        // {}.
        return Json.encodeToString(this)
    }
}
