package com.philips.platform.ecs.microService.request

import app.ecs.EcsSettings
import app.ecs.appendQueryParams
import app.ecs.replacePlaceholders
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import org.json.JSONObject

/**
 * One call to the e-commerce service. The RequestDispatcher looks up the URL of getOperation()
 * in service discovery and sets resolvedUrl before execute(); the URL gets the query parameters of
 * getParams(). A failed call reaches whichever error callback the request was built with.
 */
internal abstract class EcsRequest<T>(
    private val ecsErrorCallback: EcsCallback<*, ECSError>?,
    private val ecsErrorsCallback: EcsCallback<*, List<ECSError>>?
) : Response.ErrorListener {

    var resolvedUrl: String = ""

    /** The service discovery id of the call, such as "ecs.getCart". */
    abstract fun getOperation(): String

    abstract fun execute()

    open fun getMethod(): Int = Request.Method.GET

    fun getServiceUrl(): String = resolvedUrl

    /** Values for the "%key%" placeholders of the service URL. */
    open fun getReplaceableParams(): MutableMap<String, String> = HashMap()

    /** Query parameters; every call names the shop's site. */
    open fun getParams(): MutableMap<String, String> =
        linkedMapOf("siteId" to (EcsSettings.ecsConfig.siteId ?: ""))

    open fun getUrl(): String =
        getServiceUrl().replacePlaceholders(getReplaceableParams()).appendQueryParams(getParams())

    /** The JSON body, or null for none. */
    open fun getBody(): Map<String, String>? = null

    fun encodeBody(body: Map<String, String>?): JSONObject? = body?.let { JSONObject(it) }

    open fun getHeaders(): MutableMap<String, String>? = HashMap()

    /** Form fields, for requests that post a form instead of JSON. */
    open fun getTag(): MutableMap<String, String>? = null

    open fun shouldCache(): Boolean = false

    fun getLocaleKey(): String = "lang"

    fun getLocaleValue(): String = EcsSettings.sectorCatalogKey ?: ""

    override fun onErrorResponse(error: VolleyError?) {
        ecsErrorCallback?.onFailure(EcsErrorFactory().createError(error))
        ecsErrorsCallback?.onFailure(EcsErrorFactory().createErrors(error))
    }
}
