/*
 * Serializable record pairing a sub-segment label with its pressure, scrubbing and location
 * scores, all optional.
 */
package app.oblania

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.data.SubSegment")
data class SubSegment(
    var subSegment: String?  = null,
    var pressureScore: Float?  = null,
    var scrubbingScore: Float?  = null,
    var locationScore: Float?  = null,
)
