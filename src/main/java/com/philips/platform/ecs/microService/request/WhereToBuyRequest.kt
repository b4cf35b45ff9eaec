/*
 * Fetches retailers for a ctn by filling the service URL's placeholders with ctn, plus locale when
 * EcsSettings.sectorCatalogKey is set. getHeaders returns null instead of the inherited headers.
 * The parsed ECSRetailerList goes to the callback, or an EcsErrorFactory error when parsing yields
 * null.
 */
package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import app.ecs.EcsSettings
import app.ecs.replacePlaceholders
import app.ecs.fromJsonObject
import com.philips.platform.ecs.microService.model.retailer.ECSRetailerList

import java.util.HashMap

import org.json.JSONObject

internal class WhereToBuyRequest(private val ctn: String, private val callback: EcsCallback<ECSRetailerList, ECSError>) : JsonEcsRequest(callback) {
    override fun getReplaceableParams(): MutableMap<String, String> {
        // The map is built from scratch, so none of the inherited replaceable params are included.
        val params: MutableMap<String, String> = HashMap()
        params["ctn"] = ctn
        EcsSettings.sectorCatalogKey?.let {
            params["locale"] = it
        }
        return params
    }

    override fun getHeaders(): MutableMap<String, String>? {
        return null
    }

    override fun getUrl(): String {
        // Uses getServiceUrl directly, with no query parameters appended.
        return getServiceUrl().replacePlaceholders(getReplaceableParams())
    }

    override fun getOperation(): String = "ecs.wtbURL"

    override fun onResponse(response: JSONObject?) {

        val ecsRetailerList = response?.fromJsonObject(ECSRetailerList::class.java)
        if (ecsRetailerList != null) callback.onResponse(ecsRetailerList) else callback.onFailure(EcsErrorFactory().createError(null))
    }
}
