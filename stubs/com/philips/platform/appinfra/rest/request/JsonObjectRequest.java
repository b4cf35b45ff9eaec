// Stand-in for the maker's AppInfra JSON request (not served by any registry): a Volley JSON object
// request that carries its own headers and parameters.
package com.philips.platform.appinfra.rest.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {
    private final Map<String, String> headers;
    private final Map<String, String> params;

    /**
     * shouldCache null keeps Volley's default (cached).
     */
    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, Map<String, String> headers,
                             Map<String, String> params, Boolean shouldCache) {
        super(method, url, body, listener, errorListener);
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
