/*
 * Gson-mapped device record of manufacturer, model and SDK integer, all mutable after parsing.
 */
package cairo.devices

import com.google.gson.annotations.SerializedName

data class IssueDevice(
        @SerializedName("manufacturer") var manufacturer: String,
        @SerializedName("model")var model: String,
        @SerializedName("sdkInt") var sdkInt: Int
)
