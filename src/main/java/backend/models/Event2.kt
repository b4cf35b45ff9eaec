/*
 * Serializable event pairing an optional Header with a ReportPayLoad that is encoded and decoded
 * under the key payload.
 */
package backend.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.philips.ohc.multiplatform.backendcommunication.models.Event")
data class Event2(
    var header: Header? = null,
    @SerialName("payload")
    var reportPayload: ReportPayLoad? = null
) {
    /**
     * Prints Event, matching the serial name.
     */
    override fun toString(): String =
        "Event(header=" + header + ", reportPayload=" + reportPayload + ")"
}
