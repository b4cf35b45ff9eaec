/*
 * Builds the metadata lookup for one product: it extends BaseRequest directly, so it sends no
 * authorization headers, uses the default GET, and passes catalog, sector and CTN as form
 * parameters.
 */
package postpurchase.request

import com.google.gson.JsonObject
import com.philips.cdp.prxclient.PrxConstants
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData
import com.philips.platform.postpurchasecaresdk.model.response.PPCResponseData

class MetaDataRequest(private val catalog: PrxConstants.Catalog, private val sector: PrxConstants.Sector, private val productCTN: String) : BaseRequest() {

    /**
     * Returned by serviceId(); unlike the authorized requests, this id is fixed here rather than
     * taken from PPCServiceKeys.
     */
    private val serviceId = "urx.metadata"
    // Fixed microsite id sent with every metadata request
    private val microSiteId = "81282"

    override fun serviceId(): String {
        return serviceId
    }

    /**
     * Enum values go in by their Kotlin constant name, so catalog and sector send exactly those
     * names.
     */
    override fun formParams(): Map<String, String>? {

        return HashMap<String, String>().also {
            it["catalog"] = catalog.name
            it["sector"] = sector.name
            it["ctn"] = productCTN
            it["microSiteID"] = microSiteId
        }
    }

    override fun parseResponse(response: JsonObject): PPCResponseData {
        return PPCProductMetaData().parseJsonResponseData(response)
    }

    override fun createError(underlyingError: String): PPCError {
        return PPCError(3018, "Fetch Meta Data API request failed due to some error", underlyingError)
    }


}
