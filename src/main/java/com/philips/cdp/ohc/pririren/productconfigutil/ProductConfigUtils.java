/*
 * Resolves a URL for a service id through AppInfra service discovery with country preference, and
 * hands it to a ServiceDiscoveryUrlListener. If the first lookup comes back empty or fails with a
 * retryable error, one service discovery refresh runs, followed by a second lookup. Every other
 * outcome, and every outcome of that second attempt, ends in one onUrlReceived call carrying
 * either the found config URL or the caller's default. At most one refresh happens per request.
 */
package com.philips.cdp.ohc.pririren.productconfigutil;

import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import gartavik.AppInfraHolder;

import java.util.ArrayList;
import java.util.Map;

public class ProductConfigUtils {
    public static final String TAG = "ProductConfigUtils";

    private ProductConfigUtils() {

    }

    static void retryRefresh(String serviceId, ServiceDiscoveryUrlListener urlListener, String defaultUrl) {
        refreshAppInfraAndRetryOnce(serviceId, urlListener, defaultUrl);
    }

    public static void getProductUrl(String serviceId, ServiceDiscoveryUrlListener urlListener, String defaultUrl) {
        ArrayList<String> serviceIdList = new ArrayList<>();
        serviceIdList.add(serviceId);
        AppInfraHolder.getAppInfra().getServiceDiscovery().getServicesWithCountryPreference(serviceIdList, new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
            @Override
            public void onSuccess(Map<String, ServiceDiscoveryService> map) {
                // Only the first map entry is read, and a null getConfigUrls value falls back to
                // defaultUrl.
                if (map.size() == 0) {
                    retryRefresh(serviceId, urlListener, defaultUrl);
                } else {
                    String urlString = map.entrySet().iterator().next().getValue().getConfigUrls();
                    if(urlString != null){
                        urlListener.onUrlReceived(urlString);
                    } else {
                        urlListener.onUrlReceived(defaultUrl);
                    }
                }
                // Logging runs only after the listener has been notified.
                if (!map.isEmpty()) {
                    PririrenLog.i(TAG, "onSuccess: " + map.entrySet().iterator().next().getKey() + ": " + map.entrySet().iterator().next().getValue().toString());
                }
            }

            @Override
            public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES errorvalues, String s) {
                // These four error values get one refresh and retry, and any other error goes
                // straight to defaultUrl. For example, CONNECTION_TIMEOUT triggers a refresh,
                // while any value outside the four returns the default at once.
                if ((errorvalues == ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES.INVALID_RESPONSE)
                        || (errorvalues == ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES.UNKNOWN_ERROR)
                        || (errorvalues == ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES.CONNECTION_TIMEOUT)
                        || (errorvalues == ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES.SERVER_ERROR)) {
                    retryRefresh(serviceId, urlListener, defaultUrl);
                } else {
                    urlListener.onUrlReceived(defaultUrl);
                }
                PririrenLog.i(TAG, "onError: " + serviceId + ": " + errorvalues.name());
            }
        }, null);
    }

    /**
     * Maps the three recognized device types to their shop-now service ids, all with the same
     * default URL. Any other string makes no call, so the listener is never notified, and a null
     * string throws NullPointerException.
     */
    public static void launchNonOwnerFlowShopNowURL(String elviVikDeviceType, ServiceDiscoveryUrlListener urlListener){
        switch (elviVikDeviceType){
            case "Pririren":
                getProductUrl("nonownerflow.pririren.shopnow", urlListener, "https://www.shop.example");
                break;
            case "Viking":
                getProductUrl("nonownerflow.viking.shopnow", urlListener, "https://www.shop.example");
                break;
            case "Shanghai":
                getProductUrl("nonownerflow.shanghai.shopnow", urlListener, "https://www.shop.example");
                break;
        }
    }

    /**
     * Forces a service discovery refresh, then repeats the lookup once. A failed refresh, and
     * every result of that lookup, ends with the config URL or defaultUrl, and nothing here
     * retries again.
     */
    private static void refreshAppInfraAndRetryOnce(String serviceId, ServiceDiscoveryUrlListener urlListener, String defaultUrl) {
        ArrayList<String> serviceIdList = new ArrayList<>();
        serviceIdList.add(serviceId);
        AppInfraHolder.getAppInfra().getServiceDiscovery().refresh(new ServiceDiscoveryInterface.OnRefreshListener() {
            @Override
            public void onSuccess() {
                PririrenLog.d(TAG, "Service discovery refresh success");
                AppInfraHolder.getAppInfra().getServiceDiscovery().getServicesWithCountryPreference(serviceIdList, new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
                    @Override
                    public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES errorvalues, String message) {
                        urlListener.onUrlReceived(defaultUrl);
                        PririrenLog.i(TAG, "onError: " + serviceId + ": " + errorvalues.name());
                    }

                    @Override
                    public void onSuccess(Map<String, ServiceDiscoveryService> map) {
                        // An empty map after the refresh gives defaultUrl instead of another
                        // retry.
                        if (map.size() == 0) {
                            urlListener.onUrlReceived(defaultUrl);
                        } else {
                            String url = map.entrySet().iterator().next().getValue().getConfigUrls();
                            urlListener.onUrlReceived(url != null ? url : defaultUrl);
                        }
                        if (!map.isEmpty()) {
                            PririrenLog.i(TAG, "onSuccess: " + serviceId + ": " + map.entrySet().iterator().next().getValue().toString());
                        }
                    }
                }, null);
            }

            @Override
            public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES errorvalues, String errorMessage) {
                urlListener.onUrlReceived(defaultUrl);
                PririrenLog.d(TAG, "Service discovery refresh error: " + errorvalues.name());
            }
        }, true);
    }
}
