/*
 * Gson-mapped holder of two optional device lists, one for scan issues and one for pairing issues.
 */
package cairo.devices

import com.google.gson.annotations.SerializedName

data class CairoIssueDevices(
        @SerializedName("scanIssueDevices") val scanIssueDevices: List<IssueDevice>? = null,
        @SerializedName("pairingIssueDevices") val pairingIssueDevices: List<IssueDevice>? = null
)
