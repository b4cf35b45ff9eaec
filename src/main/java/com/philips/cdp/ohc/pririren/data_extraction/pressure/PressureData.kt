/*
 * Holds one parsed pressure sample, and Gson writes its two fields under the annotated keys.
 */
package com.philips.cdp.ohc.pririren.data_extraction.pressure

import com.google.gson.annotations.SerializedName

internal data class PressureData(
    @SerializedName("pressureValueInGrams") private var pressureValueInGrams: Int = 0,
    @SerializedName("pressureState") private val pressureState: String = "",
)
