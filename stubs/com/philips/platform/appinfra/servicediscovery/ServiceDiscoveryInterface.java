// Stand-in for the maker's AppInfra service discovery API (not served by any registry): maps a
// service id such as "iam.base.url" to the URL and locale of that service for the home country.
package com.philips.platform.appinfra.servicediscovery;

import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import java.util.List;
import java.util.Map;

public interface ServiceDiscoveryInterface {

    interface OnErrorListener {
        enum ERRORVALUES { CONNECTION_TIMEOUT, SERVER_ERROR, INVALID_RESPONSE, UNKNOWN_ERROR }

        void onError(ERRORVALUES error, String message);
    }

    interface OnGetServiceUrlMapListener extends OnErrorListener {
        /** One entry per requested service id that is known; unknown ids are left out. */
        void onSuccess(Map<String, ServiceDiscoveryService> urlMap);
    }

    interface OnRefreshListener extends OnErrorListener {
        void onSuccess();
    }

    /**
     * Answers the given service ids for the home country. Each "%key%" in a URL is replaced by the
     * value of key in replacement, when replacement is given.
     */
    void getServicesWithCountryPreference(List<String> serviceIds, OnGetServiceUrlMapListener listener,
                                          Map<String, String> replacement);

    /** Reloads the settings; forceRefresh reloads even when they are already loaded. */
    void refresh(OnRefreshListener listener, boolean forceRefresh);

    String getHomeCountry();

    void setHomeCountry(String countryCode);
}
