/*
 * Gson-mapped payer record holding an insurance id, provider, program code and PayerSubGroup
 * properties, each left null when its JSON key is absent.
 */
package com.philips.cdp.ohc.pririren.payers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PayersResponse (
    @Expose @SerializedName("insuranceId") val insuranceId : String? = null,
    @Expose @SerializedName("insuranceProvider") val insuranceProvider : String? = null,
    @Expose @SerializedName("programCode") val programCode : String? = null,
    @Expose @SerializedName("properties") val properties : List<PayerSubGroup>? = null
)
