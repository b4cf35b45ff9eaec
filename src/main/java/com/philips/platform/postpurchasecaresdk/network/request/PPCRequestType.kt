package com.philips.platform.postpurchasecaresdk.network.request

import com.android.volley.Request

/**
 * The HTTP method of a post-purchase care request, as Volley's method number.
 */
enum class PPCRequestType(private val method: Int) {
    GET(Request.Method.GET),
    POST(Request.Method.POST);

    fun method(): Int = method
}
