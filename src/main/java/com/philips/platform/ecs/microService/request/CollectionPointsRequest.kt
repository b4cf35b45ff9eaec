/*
 * Looks up collection points near a postal code for a given delivery mode and distance unit. The
 * parsed list, with nulls removed, goes to the callback; if nothing usable comes back, one error
 * is reported instead.
 */
package com.philips.platform.ecs.microService.request

import android.net.Uri
import com.philips.platform.ecs.integration.CollectionPointsInput
import com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint
import com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoints
import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import org.json.JSONObject
import app.ecs.fromJsonObject

internal class CollectionPointsRequest(private val collectionPointsInput: CollectionPointsInput,
                                       ecsCallback: EcsCallback<List<CollectionPoint>, ECSError>) :
    JsonEcsRequest(ecsCallback) {
    private val callback = ecsCallback

    override fun getParams(): MutableMap<String, String> {
        return super.getParams().apply {
            // A delivery mode without an id is sent as an empty string.
            put("deliveryMode", collectionPointsInput.deliveryMode.id?:"")
            put("unit", collectionPointsInput.distanceUnit.unit)
        }
    }

    override fun getOperation(): String {
        return "ecs.collectionPoints"
    }

    override fun getUrl(): String {
        // Appends the encoded postal code with "&", which assumes the parent URL already has a
        // query part.
        return "${super.getUrl()}&query=${Uri.encode(collectionPointsInput.postalCode)}"
    }

    override fun onResponse(response: JSONObject?) {
        val responseValue = response?.fromJsonObject(CollectionPoints::class.java)?.collectionPoints?.filterNotNull()
        // A null response, a failed parse and a list holding only nulls all end here as a failure.
        if(responseValue.isNullOrEmpty())
        {
            callback.onFailure(EcsErrorFactory().createError(null))
        }
        else {
            callback.onResponse(responseValue)
        }
    }
}
