// Stand-in for the maker's product data client (PRX, not served by any registry). The product data
// server is the local backend stand-in (stubs/backend, ProductDataService): a request is sent to the
// service discovery's "prxclient.base" URL plus the path of its data file (see each request), on
// the AppInfra Volley queue, and its JSON answer is read by the request. The answer comes on the
// main thread; a product without data fails with NOT_FOUND.
package com.philips.cdp.prxclient;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.philips.cdp.prxclient.error.PrxError;
import com.philips.cdp.prxclient.request.PrxRequest;
import com.philips.cdp.prxclient.response.ResponseListener;
import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.rest.request.StringRequest;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public class RequestManager {
    static final String SERVICE_ID = "prxclient.base";

    private PRXDependencies dependencies;

    public void init(PRXDependencies prxDependencies) {
        dependencies = prxDependencies;
    }

    public void executeRequest(PrxRequest request, ResponseListener listener) {
        AppInfraInterface appInfra = dependencies == null ? null : dependencies.getAppInfra();
        if (appInfra == null) {
            fail(listener, PrxError.PrxErrorType.NOT_INITIALIZED);
            return;
        }
        appInfra.getServiceDiscovery().getServicesWithCountryPreference(Collections.singletonList(SERVICE_ID),
                new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
                    @Override
                    public void onSuccess(Map<String, ServiceDiscoveryService> urlMap) {
                        ServiceDiscoveryService service = urlMap.get(SERVICE_ID);
                        if (service == null || service.getConfigUrls() == null) {
                            fail(listener, PrxError.PrxErrorType.NOT_FOUND);
                        } else {
                            send(appInfra, service.getConfigUrls() + Uri.encode(request.getDataFile(), "/"), request, listener);
                        }
                    }

                    @Override
                    public void onError(ERRORVALUES error, String message) {
                        fail(listener, PrxError.PrxErrorType.NOT_FOUND);
                    }
                }, null);
    }

    private void send(AppInfraInterface appInfra, String url, PrxRequest request, ResponseListener listener) {
        appInfra.getRestClient().getRequestQueue().add(new StringRequest(Request.Method.GET, url, response -> {
            try {
                listener.onResponseSuccess(request.getResponseData(new JSONObject(response)));
            } catch (JSONException e) {
                listener.onResponseError(new PrxError(e.getMessage(), PrxError.PrxErrorType.NOT_FOUND.getId()));
            }
        }, error -> {
            int status = error.networkResponse == null ? PrxError.PrxErrorType.NOT_FOUND.getId() : error.networkResponse.statusCode;
            listener.onResponseError(new PrxError(PrxError.PrxErrorType.NOT_FOUND.getDescription(), status));
        }, null, null, false));
    }

    private static void fail(ResponseListener listener, PrxError.PrxErrorType type) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResponseError(new PrxError(type.getDescription(), type.getId())));
    }
}
