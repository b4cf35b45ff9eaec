package image.delivery

import coil.request.ImageResult

/** Delivers the [ImageResult] to the [DeliveryTarget]. */
internal interface Delivery {

    /** Deliver the result to the target. */
    @Suppress("UnnecessaryAbstractClass")
    fun deliver()

    /** Creates a new [Delivery]. */
    fun interface FactoryContract {
        fun create(target: DeliveryTarget, result: ImageResult): Delivery

        // EMPTY is a plain DefaultFactory, and any two DefaultFactory instances are equal, so a
        // new one compares equal to EMPTY.
        companion object {
            @Suppress("ObjectPropertyName")
            @JvmField
            val EMPTY: FactoryContract = TargetDelivery.DefaultFactory()
        }
    }

}
