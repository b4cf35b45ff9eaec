/*
 * Gson model holding the "state" and "id" strings of a response, with companion constants giving
 * the state values that stateOfUpdateDevice can be compared against.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response

import com.google.gson.annotations.SerializedName

data class ConnectIotUpdateDeviceResponse(
    @SerializedName("state")
    var stateOfUpdateDevice: String? = null,
    @SerializedName("id")
    var relationShipId: String? = null
) {
    companion object {
        const val ACTIVE = "active"
        const val CONFLICT = "conflict"
        const val INACTIVE = "inactive"
    }
}
