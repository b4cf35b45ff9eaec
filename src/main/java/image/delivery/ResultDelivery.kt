/*
 * Wraps a target and an image result into one ResultData and routes it to the target's success or
 * error callback.
 */
package image.delivery

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import image.data.ResultData

/** deliver reads both target and result, so both are given when the delivery is made. */
internal class ResultDelivery(
    private val target: DeliveryTarget,
    private val result: ImageResult
) : Delivery {

    /**
     * The setter is private, so only this class can change it.
     */
    var attemptCount = 0
        private set

    var fromCache = false
        private set

    @Suppress("CognitiveComplexMethod", "LongMethod")
    override fun deliver() {
        // The fifth argument is false only when the result is a SuccessResult whose d() returns
        // true.
        val resultDataObject = ResultData(
            target.currentContent(),
            result.a(),
            result.b().J(),
            attemptCount,
            !((result is SuccessResult) && (result as SuccessResult).d()),
            fromCache
        )
        // If the result is neither type, the target gets no callback.
        when {
            result is SuccessResult -> target.onSuccess(resultDataObject)
            result is ErrorResult -> target.onError(resultDataObject)
        }
    }
}
