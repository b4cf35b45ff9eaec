package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import app.ecs.fromJsonObject
import com.philips.platform.ecs.microService.model.common.Address

import org.json.JSONObject

internal class FetchAddressRequest(callback: EcsCallback<List<Address>, ECSError>) : AuthorizedEcsRequest(callback) {
    private val addressCallback: EcsCallback<List<Address>, ECSError> = callback

    override fun getOperation(): String = "ecs.fetchAddress"

    override fun onResponse(response: JSONObject?) {
        val addressList = mutableListOf<Address>()
        // Each commerceAddresses element holds its address fields under an attributes object.
        // A missing body or address list goes to onFailure.
        val commerceAddresses = response?.optJSONArray("commerceAddresses")
        if (commerceAddresses == null) {
            addressCallback.onFailure(EcsErrorFactory().createError(null))
            return
        }
        val intValue = commerceAddresses.length()

        for (i in 0 until intValue) {
            val commerceAddress = commerceAddresses.getJSONObject(i)
            val attributes = commerceAddress.getJSONObject("attributes")
            // Entries that fail to parse are dropped, and so are those with a null
            // isCollectionPoint, as only false passes.
            val address = attributes.fromJsonObject(Address::class.java)
            // Collection points are not returned as user addresses
            if (address != null && address.isCollectionPoint == false) {
                addressList.add(address)
            }
        }

        // Called with an empty list when the list holds no qualifying entry.
        addressCallback.onResponse(addressList)
    }
}
