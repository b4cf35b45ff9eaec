/*
 * Holds the Gson-parsed allModels object and looks up a model's CTN string by key, returning null
 * when the object or the key is missing.
 */
package com.philips.cdp.ohc.utility.productconfig

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.philips.cdp.ohc.utility.log.PririrenLog

data class Cairo(
    @SerializedName("allModels")
    val allModels: JsonObject? = null
) {
    fun getSelectedModelCTN(selectedModel: String): String? {
        val selectedCairoCtn = allModels?.takeIf { it.has(selectedModel) }
            ?.get(selectedModel)?.asString
        PririrenLog.i("Cairo","selected cairo CTN: $selectedCairoCtn")
        return selectedCairoCtn
    }
}
