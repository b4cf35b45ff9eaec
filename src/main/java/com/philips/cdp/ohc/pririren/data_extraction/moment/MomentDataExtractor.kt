/*
 * Wraps the moment use cases for one type at a time. downloadData builds credentials from the
 * current user id, access token, base URL and a type label, then fetches moments. filterData runs
 * a fetched response through the filter use case with the same label. Results leave only through
 * the callbacks the caller supplies.
 */
package com.philips.cdp.ohc.pririren.data_extraction.moment

import responsemodels.MomentResponse2
import app.oblania.ApiCredentials
import app.oblania.NetworkError
import app.oblania.StringListHolder
import usecase.MomentFilterUseCase
import usecase.MomentUseCase
import io.ktor.http.HttpStatusCode
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.utility.log.PririrenLog

class MomentDataExtractor(
    private val momentUseCase: MomentUseCase,
    private val momentFilterUseCase: MomentFilterUseCase,
    private val coCoManager: CoCoManager
) {

    /**
     * Maps a type to the moment type name used for both fetching and filtering; any type other
     * than the two listed gets one shared fallback label.
     */
    private fun typeLabel(type: DataExtractionType): String {
        return when (type) {
            DataExtractionType.BRUSHING_MOMENT -> "Brushing"
            DataExtractionType.BRUSH_HEAD_MOMENT -> "ElviVik"
            else -> ""
        }
    }

    suspend fun downloadData(
        type: DataExtractionType,
        baseUrl: String,
        onSuccess: (MomentResponse2) -> Unit,
        onFailure: (isUnauthorized: Boolean, error: NetworkError) -> Unit
    ) {
        val momentTypeName = typeLabel(type)
        // The user id and token are read from coCoManager on each call, not cached here.
        val apiCredentials = ApiCredentials(
            coCoManager.plfAuthSatk.userId,
            coCoManager.plfAuthSatk.accessToken,
            baseUrl,
            momentTypeName
        )

        momentUseCase.fetchMoments(
            apiCredentials,
            { response -> onSuccess(response) },
            { error ->
                PririrenLog.d(
                    "BLE_DATA_EXTRACTION",
                    "MomentDataExtractor downloadData ${error.errorCode} ${error.errorDescription}"
                )
                // Only exactly 401 or 403 counts as unauthorized; a 402 or a connection timeout is
                // passed on with false.
                val unAuthorized =
                    (error.errorCode == HttpStatusCode.Unauthorized
                        .value) || (error.errorCode == HttpStatusCode.Forbidden.value)
                onFailure(unAuthorized, error)
            }
        )
    }

    suspend fun filterData(
        type: DataExtractionType,
        data: MomentResponse2,
        onComplete: (StringListHolder?) -> Unit
    ) {
        val momentTypeName = typeLabel(type)
        val res = momentFilterUseCase.filterMoments(momentTypeName, data)
        // The filter result goes straight to onComplete, even when it is null.
        onComplete(res)
    }
}
