/*
 * Base for requests whose URL is resolved through service discovery before sending. handleRequest
 * looks up the subclass's service ID, may update the shared locale in DigitalCareConfigManager,
 * and stores the URL in url. It then passes this object to DCRestClient, which reads
 * getMethodType, getUrl, getBody, getHeader and getParams to build the HTTP request. Success or
 * failure of either the lookup or the HTTP call ends in the listener given to the constructor. By
 * default the request is a GET with no params, headers or body.
 */
package com.philips.cdp.digitalcare.request;

import com.android.volley.Request;
import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.cdp.digitalcare.listeners.DCRequestListener;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import java.util.ArrayList;
import java.util.Map;

public abstract class DCAbstractRequest {
    private static final String TAG = DCAbstractRequest.class.getSimpleName();

    private DCRequestListener requestListener;

    /**
     * Null until service discovery succeeds; it is set in handleRequest's success callback and
     * read through getUrl.
     */
    protected String url;

    public DCAbstractRequest(DCRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public int getMethodType() {
        return Request.Method.GET;
    }

    public Map<String, String> getParams() {
        return null;
    }

    public Map<String, String> getHeader() {
        return null;
    }

    public String getBody() {
        return null;
    }


    /**
     * The key sent to service discovery and also used to pick this service's entry out of the
     * returned map.
     */
    protected abstract String getServiceID();

    public void handleRequest() {
        final String serviceID = getServiceID();
        ArrayList<String> serviceIdList = new ArrayList<>();
        serviceIdList.add(serviceID);
        ServiceDiscoveryInterface servicediscoveryInterface = DigitalCareConfigManager.getInstance().getAppInfraInstance().getServiceDiscovery();
        // The lookup is asynchronous, so handleRequest returns before url is set; the HTTP request
        // is sent from the callback.
        servicediscoveryInterface.getServicesWithCountryPreference(serviceIdList, new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
            @Override
            public void onSuccess(Map<String, ServiceDiscoveryService> sdServiceUrlMap) {
                ServiceDiscoveryService serviceDiscoveryService = sdServiceUrlMap.get(serviceID);
                if (serviceDiscoveryService != null && serviceDiscoveryService.getConfigUrls() != null) {
                    // This overwrites the shared locale before executeRequest runs, so
                    // DCFAQFetchRequest.getLocale sees the locale that service discovery resolved.
                    if (serviceDiscoveryService.getLocale() != null) {
                        DigitalCareConfigManager.getInstance().setLocale(serviceDiscoveryService.getLocale());
                    }
                    DigitalCareConfigManager.getInstance().getLoggerInterface().log(LoggingInterface.LogLevel.DEBUG, TAG, "SD Url for service : " + serviceID + " : " + serviceDiscoveryService.getConfigUrls());
                    url = serviceDiscoveryService.getConfigUrls();
                    executeRequest();
                } else {
                    DigitalCareConfigManager.getInstance().getLoggerInterface().log(LoggingInterface.LogLevel.DEBUG, TAG, "SD Url not Found for service : " + serviceID);
                    // A missing entry or a missing URL is reported with a fixed message instead of
                    // sending the request.
                    if (requestListener != null) {
                        requestListener.onError("ServiceDiscovery cannot find the url");
                    }
                }
            }

            @Override
            public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES error, String message) {
                DigitalCareConfigManager.getInstance().getLoggerInterface().log(LoggingInterface.LogLevel.DEBUG, TAG, "Failed to download SD Url for : " + serviceID + " error : " + message);
                requestListener.onError(message);
            }
        },null);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Sends this object through a new DCRestClient. Success passes the raw response text to the
     * listener; failure passes the Volley error's message, which is empty when the error is null.
     */
    private void executeRequest() {
        DCRestClient restClient = new DCRestClient();
        restClient.invokeRequest(DCAbstractRequest.this, response -> {
            requestListener.onSuccess(response);
        }, volleyError -> {
            String errorMessage = "";
            if (volleyError != null) {
                errorMessage = volleyError.getMessage();
            }
            DigitalCareConfigManager.getInstance().getLoggerInterface().log(LoggingInterface.LogLevel.DEBUG, TAG, "Request failed with error : " + errorMessage);
            requestListener.onError(errorMessage);
        });
    }
}
