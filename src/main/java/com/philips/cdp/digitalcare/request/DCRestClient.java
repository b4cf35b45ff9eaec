/*
 * Turns a DCAbstractRequest into a DCRequest and adds it to the request queue of the app-infra
 * rest client fetched in the constructor. The request's getters are read when it is queued, so url
 * must already be resolved. DCAbstractRequest.executeRequest runs only after service discovery
 * succeeds.
 */
package com.philips.cdp.digitalcare.request;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.platform.appinfra.rest.RestInterface;

public class DCRestClient {
    private RestInterface restInterface;

    public DCRestClient() {
        restInterface = DigitalCareConfigManager.getInstance().getAppInfraInstance().getRestClient();
    }

    private DCRequest makePimRequest(final DCAbstractRequest abstractRequest, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        // getUrl is called once here per invokeRequest; this matters for DCFAQFetchRequest, whose
        // getUrl appends to the stored url on every call.
        return new DCRequest(abstractRequest.getMethodType(), abstractRequest.getUrl(), abstractRequest.getBody(), listener, errorListener, abstractRequest.getHeader(), abstractRequest.getParams());
    }

    public void invokeRequest(final DCAbstractRequest abstractRequest, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        DCRequest request = makePimRequest(abstractRequest, listener, errorListener);
        RequestQueue requestQueue = restInterface.getRequestQueue();
        requestQueue.add(request);
    }

}
