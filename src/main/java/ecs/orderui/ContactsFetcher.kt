/*
 * Fetches support contacts in two steps. fetchContactsForCtn asks the shared microservice for the
 * product, reads its summary subcategory and passes that to fetchContacts. fetchContacts then
 * sends a CDLS request through the PRX request manager. Results go to the supplied
 * PrxContactsCallback. A failed product lookup never reaches the CDLS step; it becomes a MEC error
 * event that is handed to the callback's view model instead.
 */
package ecs.orderui

import android.content.Context

import com.philips.cdp.prxclient.PRXDependencies
import com.philips.cdp.prxclient.RequestManager
import com.philips.cdp.prxclient.request.CDLSRequest
import com.philips.platform.appinfra.tagging.ErrorCategory
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.mec.common.MECError
import com.philips.platform.mec.common.MECErrorEvent
import com.philips.platform.mec.common.MECRequestType
import com.philips.platform.mec.utils.MECDataHolder

import constants.MecConstants
import ecs.discovery.EcsCallback
import ecserror.ECSError
import analytics6.ErrorConstants

class ContactsFetcher {
    /**
     * One manager per fetcher; fetchContacts calls init with fresh dependencies before every
     * request, so it needs no setup beforehand.
     */
    private val requestManager: RequestManager = RequestManager()
    fun fetchContacts(context: Context, productSubCategory: String, prxContactsResponseCallback: PrxContactsCallback) {
        val cdlsRequest = CDLSRequest(productSubCategory)
        val prxDependencies = PRXDependencies(context, MECDataHolder.appInfra, "MEC")
        requestManager.init(prxDependencies)
        requestManager.executeRequest(cdlsRequest, prxContactsResponseCallback)
    }

    // Looks up the product's subcategory first, then fetches the contacts for that subcategory
    fun fetchContactsForCtn(context: Context, ctn: String, prxContactsResponseCallback: PrxContactsCallback) {
        MECDataHolder.ecsServices.microService.fetchProduct(ctn, object : EcsCallback<ECSProduct, ECSError> {
            override fun onResponse(result: ECSProduct) {
                // A missing summary or subcategory does not stop the flow: the CDLS request still
                // goes out, with an empty subcategory.
                val subcategory = result.summary?.subcategory ?: ""
                fetchContacts(context, subcategory, prxContactsResponseCallback)
            }

            override fun onFailure(ecsError: ECSError) {
                val errorEventMessage = ecsError.errorMessage
                // Uses the default error code when the service gives none, and tags the request
                // type as the product fetch, since that call failed rather than the contacts
                // request.
                val mecError = MECError(null,
                        ErrorCategory.TECHNICAL_ERROR,
                        ecsError.errorCode ?: MecConstants.defaultErrorCode,
                        ErrorConstants.MEC_API_ERROR,
                        ecsError.errorType?.name,
                        MECRequestType.MEC_FETCH_PRODUCTS)
                val errorEvent = MECErrorEvent(errorEventMessage, mecError)
                // The error is delivered through the callback's view model, the same place the
                // successful path reports to.
                prxContactsResponseCallback.viewModel.mecError.q(errorEvent)

            }

        })
    }

}
