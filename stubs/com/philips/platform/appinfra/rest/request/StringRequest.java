// Stand-in for the maker's AppInfra string request (not served by any registry): a Volley string
// request that carries its own headers and form parameters.
package com.philips.platform.appinfra.rest.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

public class StringRequest extends com.android.volley.toolbox.StringRequest {
    private final Map<String, String> headers;
    private final Map<String, String> params;

    /**
     * shouldCache null keeps Volley's default (cached).
     */
    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, Map<String, String> headers,
                         Map<String, String> params, Boolean shouldCache) {
        super(method, url, listener, errorListener);
        this.headers = headers;
        this.params = params;
        if (shouldCache != null) {
            setShouldCache(shouldCache);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params != null ? params : super.getParams();
    }
}
