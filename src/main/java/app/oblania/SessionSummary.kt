/*
 * Serializable record of upper and lower pressure, scrubbing and coverage values, each nullable
 * and defaulting to null.
 */
package app.oblania

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin package, identifies this type in serialized output.
 */
@Serializable
@SerialName("com.philips.ohc.multiplatform.data.SessionSummary")
data class SessionSummary(
    var upperPressure: Float?  = null,
    var lowerPressure: Float?  = null,
    var upperScrubbing: Float?  = null,
    var lowerScrubbing: Float?  = null,
    var upperCoverage: Float?  = null,
    var lowerCoverage: Float?  = null,
)
