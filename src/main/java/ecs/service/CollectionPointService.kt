/*
 * Validates and dispatches store pick-up operations: listing collection points for a postal code
 * and setting the cart's delivery mode. Each method throws the first ECSException from an Elvis
 * chain of ECSValidator checks, then builds its request and submits it on this instance's
 * RequestDispatcher.
 */
package ecs.service

import com.philips.platform.ecs.integration.CollectionPointsInput
import com.philips.platform.ecs.microService.manager.APIType
import com.philips.platform.ecs.microService.model.cart.DeliveryMode
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint
import com.philips.platform.ecs.microService.request.CollectionPointsRequest
import com.philips.platform.ecs.microService.request.SetDeliveryModeRequest
import ecs.discovery.EcsCallback
import error.ECSError

/**
 * Service for Store Pick up
 */
internal class CollectionPointService {

    private val requestManager = RequestDispatcher()

    /**
     * Needs only locale, site and API key, not a session, and checks them before the postal code.
     * A delivery mode with a null id passes; only an empty id is rejected.
     */
    fun fetchCollectionPoints(
        collectionPointsInput: CollectionPointsInput,
        ecsCallback: EcsCallback<List<CollectionPoint>, ECSError>
    ) {

        (ECSValidator().validateForApi(APIType.LocaleAndHybris)
            ?: ECSValidator().validatePostalCode(collectionPointsInput.postalCode)
            ?: ECSValidator().validateDeliveryMode(collectionPointsInput.deliveryMode))?.let {
            throw it
        }
        val request = CollectionPointsRequest(collectionPointsInput, ecsCallback)
        requestManager.submit(request)
    }

    fun setDeliveryMode(
            deliveryMode: DeliveryMode,
            ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
    ) {

        (ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth) ?: ECSValidator().validateDeliveryMode(deliveryMode))?.let {
            throw it
        }

        // A null id passed validation, so it is sent as an empty string.
        val request = SetDeliveryModeRequest(deliveryMode.id ?: "", ecsCallback)
        requestManager.submit(request)
    }
}
