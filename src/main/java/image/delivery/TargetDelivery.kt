/*
 * Delivers the result's a() value to the target's success or error callback, according to the
 * result type.
 */
package image.delivery

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/** Sets the result of the request to the [DeliveryTarget]. */
internal class TargetDelivery(
    private val target: DeliveryTarget,
    private val result: ImageResult
) : Delivery {

    override fun deliver() {
        when {
            result is SuccessResult -> target.onSuccess(result.a())
            result is ErrorResult -> target.onError(result.a())
        }
    }

    /**
     * Holds no state, so every instance builds identical deliveries.
     */
    internal class DefaultFactory : Delivery.FactoryContract {

        override fun create(target: DeliveryTarget, result: ImageResult): Delivery {
            return TargetDelivery(target, result)
        }

        /**
         * Any two DefaultFactory instances count as equal.
         */
        override fun equals(other: Any?): Boolean = other is DefaultFactory

        /**
         * Uses the class hash, so equal instances also have equal hash codes.
         */
        override fun hashCode(): Int = DefaultFactory::class.java.hashCode()
    }
}
