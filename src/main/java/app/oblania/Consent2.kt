/*
 * Serializable consent record; status defaults to UNKNOWN and version defaults to 1.
 */
package app.oblania

import com.philips.ohc.multiplatform.data.ConsentStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName encodes it under another class's name, not Consent2.
 */
@Serializable
@SerialName("com.philips.ohc.multiplatform.data.Consent")
data class Consent2(
    val type: String,
    val status: ConsentStatus = ConsentStatus.UNKNOWN,
    val version: Int = 1
)
