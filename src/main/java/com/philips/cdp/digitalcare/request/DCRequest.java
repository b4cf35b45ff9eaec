/*
 * Adapts a DCAbstractRequest's method, URL, headers, params and optional body to the app-infra
 * StringRequest. A non-null body string is sent as its bytes; otherwise the superclass supplies
 * the body.
 */
package com.philips.cdp.digitalcare.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.philips.platform.appinfra.rest.request.StringRequest;

import java.util.Map;

public class DCRequest extends StringRequest {
    private final String body;

    public DCRequest(int method, String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> requestHeaders, Map<String, String> requestParams) {
        super(method, url, listener, errorListener, requestHeaders, requestParams, null);
        this.body = body;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body != null) {
            // String.getBytes with no argument encodes with the platform default charset.
            return body.getBytes();
        }
        return super.getBody();
    }
}
