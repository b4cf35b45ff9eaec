/*
 * Sends an address as an authorized JSON POST and answers with the updated shopping cart. getBody
 * wraps the address in commerce address objects and turns them into a map through Gson. onResponse
 * parses the reply as a cart or reports a list of errors.
 */
package com.philips.platform.ecs.microService.request

import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.philips.platform.ecs.microService.model.address.CommerceAddress
import com.philips.platform.ecs.microService.model.address.ECSAddress
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.common.Address
import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import org.json.JSONObject
import app.ecs.fromJsonObject

internal class CreateAndUpdateAddressRequest(
    private val address: Address?,
    ecsCallback: EcsCallback<ECSShoppingCart, List<ECSError>>
) : AuthorizedEcsRequest(null, ecsCallback) {

    private val callback = ecsCallback

    override fun getBody(): Map<String, String> {
        // A null address still builds a body, and its id is then null too.
        val ecsAddress = ECSAddress(CommerceAddress(address, address?.id, "commerceAddress"))
        val gson = Gson().toJson(ecsAddress)
        // Round-trips through JSON so the nested objects become a map. The token's values are Any,
        // so nested entries are maps despite the String value type.
        @Suppress("UNCHECKED_CAST")
        return Gson().fromJson<Map<String, String>>(gson, AddressTypeToken().type)!!
    }

    override fun getHeaders(): MutableMap<String, String>? {
        // If the parent returns no headers, Content-Type is not set either.
        return super.getHeaders()?.apply {
            put("Content-Type", "application/json")
        }
    }

    override fun getParams(): MutableMap<String, String> {
        return super.getParams().apply {
            put(getLocaleKey(), getLocaleValue())
        }
    }

    override fun getMethod() = Request.Method.POST
    override fun getOperation(): String {
        return "ecs.createAndUpdateAddress"
    }

    override fun onResponse(response: JSONObject?) {
        (response?.fromJsonObject(ECSShoppingCart::class.java))?.let {
            callback.onResponse(it)
        } ?: callback.onFailure(EcsErrorFactory().createErrors(null))
    }

    private class AddressTypeToken : TypeToken<HashMap<String, Any>>()
}
