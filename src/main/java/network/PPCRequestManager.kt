/*
 * execute is the only entry point. It reads the app infrastructure from AppInfraHolder, asks
 * service discovery for the URL of the request's service id with country preference, and passes
 * that URL to send. send puts the query parameters (and, for a GET, the form parameters) on the
 * request's transformed URL and queues a Volley StringRequest. onResponse parses the reply into a
 * JSON object for request.parseResponse, and errorText chooses the text for a failed reply. Each
 * failure path wraps its text with request.createError before calling errorListener.
 */
package network

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.google.gson.JsonParser
import com.philips.platform.appinfra.rest.request.StringRequest
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCResponseData
import com.philips.platform.postpurchasecaresdk.network.request.PPCRequestType
import gartavik.AppInfraHolder
import postpurchase.request.BaseRequest
import java.nio.charset.StandardCharsets

/**
 * Sends one post-purchase care request: its service id is looked up in service discovery, the
 * request goes out on the app's Volley queue, and the answer is parsed by the request. A failure
 * reaches errorListener as the request's own error, carrying the server's error body.
 */
class PPCRequestManager(
    private val request: BaseRequest,
    private val successListener: (PPCResponseData) -> Unit,
    private val errorListener: (PPCError) -> Unit
) {

    /**
     * Without the app infrastructure nothing can be looked up or queued, so the request fails at
     * once and no lookup starts.
     */
    fun execute() {
        val appInfra = AppInfraHolder.getInstance().appInfra
        if (appInfra == null) {
            errorListener.invoke(request.createError("GartaVik is not set"))
            return
        }
        val serviceId = request.serviceId()
        appInfra.serviceDiscovery.getServicesWithCountryPreference(arrayListOf(serviceId),
            object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                override fun onSuccess(urlMap: Map<String, ServiceDiscoveryService>) {
                    // A missing map entry and a null or empty configUrls are treated alike: both
                    // end in the error below.
                    val url = urlMap[serviceId]?.configUrls
                    if (url.isNullOrEmpty()) {
                        errorListener.invoke(request.createError("No URL for service $serviceId"))
                    } else {
                        send(url)
                    }
                }

                // The library's message is preferred; when it is null, the enum name of the error
                // value becomes the error text.
                override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES, message: String?) {
                    errorListener.invoke(request.createError(message ?: error.name))
                }
            }, null)
    }

    private fun send(serviceUrl: String) {
        val method = request.requestType()
        val body = request.body()
        // A GET has no body, so its form parameters travel in the query like the query parameters.
        val query = HashMap<String, String>()
        request.queryParams()?.let { query.putAll(it) }
        if (method == PPCRequestType.GET.method()) request.formParams()?.let { query.putAll(it) }
        // The request may change the discovered URL before the parameters go on, and
        // appendQueryParameter encodes each key and value. Because query is a HashMap, a form
        // parameter with the same key as a query parameter replaces it, and the order of the
        // parameters in the URL is not fixed.
        val builder = Uri.parse(request.transformUrl(serviceUrl)).buildUpon()
        query.forEach { (key, value) -> builder.appendQueryParameter(key, value) }

        // For a GET the form parameters are already in the query, so null is passed here and they
        // are not sent twice.
        val volleyRequest = object : StringRequest(method, builder.build().toString(), { response ->
            onResponse(response)
        }, { error -> errorListener.invoke(request.createError(errorText(error))) },
            request.headers(), if (method == PPCRequestType.GET.method()) null else request.formParams(), false) {

            // A JSON string from request.body() wins over everything else, and getBodyContentType
            // switches to JSON to match. Without one, the superclass's body and content type are
            // kept.
            override fun getBody(): ByteArray = body?.toByteArray(StandardCharsets.UTF_8) ?: super.getBody()

            override fun getBodyContentType(): String =
                if (body != null) "application/json; charset=utf-8" else super.getBodyContentType()
        }
        // The !! relies on the null check in execute. The value is read again here, not carried
        // over from execute.
        AppInfraHolder.getInstance().appInfra!!.restClient.requestQueue.add(volleyRequest)
    }

    /**
     * An empty or non-object reply fails at asJsonObject with a RuntimeException, so it becomes an
     * error callback like a parse failure. successListener is called outside the try, so an
     * exception it throws is not turned into an error.
     */
    private fun onResponse(response: String?) {
        val parsed = try {
            request.parseResponse(JsonParser.parseString(response ?: "").asJsonObject)
        } catch (e: RuntimeException) {
            errorListener.invoke(request.createError(e.message ?: e.toString()))
            return
        }
        successListener.invoke(parsed)
    }

    /** The server's error body when it sent one, else Volley's message. */
    private fun errorText(error: VolleyError): String {
        val networkResponse: NetworkResponse? = error.networkResponse
        // An empty byte array counts as no body. For example, a 400 whose body is a JSON error
        // passes that JSON text on, while a reply with an empty body falls back to Volley's
        // message.
        if (networkResponse?.data != null && networkResponse.data.isNotEmpty()) {
            return String(networkResponse.data, StandardCharsets.UTF_8)
        }
        return error.message ?: error.toString()
    }
}
