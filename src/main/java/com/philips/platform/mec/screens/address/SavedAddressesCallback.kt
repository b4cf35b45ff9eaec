/*
 * Handles the result of a saved-address fetch for AddressViewModel. On success, the list is
 * written to addressesLiveData. On failure, the request is retried through retryRequest if the
 * status code is retryable; otherwise a technical MECErrorEvent is posted to errorLiveData.
 */
package com.philips.platform.mec.screens.address

import analytics.ErrorTagging
import ecs.discovery.EcsCallback
import com.philips.platform.appinfra.tagging.ErrorCategory
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.mec.common.MECError
import com.philips.platform.mec.common.MECErrorEvent
import com.philips.platform.mec.common.MECRequestType
import errors.ECSError
import mec.ui.helpers.AddressFieldKeys
import mec.ui.helpers.ErrorUtils

class SavedAddressesCallback(private val addressViewModel: AddressViewModel) : EcsCallback<List<Address>, ECSError> {
    /**
     * This is public and mutable, so the owner can choose which request type is retried or
     * reported.
     */
    var requestType: MECRequestType = MECRequestType.MEC_FETCH_SAVED_ADDRESSES

    override fun onFailure(ecsError: ECSError) {
        val errorMessage = ecsError.message
        // A missing status code falls back to AddressFieldKeys.defaultErrorCode, both here and in
        // the retry check below.
        val mecError = MECError(null, ErrorCategory.TECHNICAL_ERROR, ecsError.statusCode
                ?: AddressFieldKeys.defaultErrorCode, ErrorTagging.errorMessageKey, ecsError.errorType?.name, requestType)
        val mecErrorEvent = MECErrorEvent(errorMessage, mecError)

        when {
            ErrorUtils.isRetryableError(ecsError.statusCode ?: AddressFieldKeys.defaultErrorCode) -> addressViewModel.retryRequest(requestType)
            else -> addressViewModel.errorLiveData.value = mecErrorEvent
        }
    }

    override fun onResponse(result: List<Address>) {
        addressViewModel.addressesLiveData.value = result
    }
}
