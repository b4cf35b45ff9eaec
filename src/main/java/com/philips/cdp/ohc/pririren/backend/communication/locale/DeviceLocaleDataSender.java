/*
 * Sends the device locale to the backend as an HTTP PUT to the user's settings resource. It
 * supplies its DataSender base with the target URL, the HTTP method and a client for each
 * connection, which carries the locale.
 */
package com.philips.cdp.ohc.pririren.backend.communication.locale;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;

import java.net.HttpURLConnection;

public class DeviceLocaleDataSender extends DataSender {

    private DeviceLocale deviceLocale;
    private DataCoreManager dataCoreManager;

    public DeviceLocaleDataSender(DataCoreManager dataCoreManager,
                      Handler mainHandler,
                      HttpClientResponseListener httpClientResponseListener,
                      DeviceLocale deviceLocale)
    {
        super(mainHandler,httpClientResponseListener);
        this.dataCoreManager=dataCoreManager;
        this.deviceLocale=deviceLocale;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        // A new client is made for every connection, so no client state is shared between
        // requests.
        return new DeviceLocaleDataSenderClient(dataCoreManager, httpURLConnection, deviceLocale);
    }
    @Override
    protected String getUrl(String serverUrl) {
        // Appends the settings path for the current user, so a serverUrl of host gives
        // host/api/users/<id>/settings. A serverUrl ending in a slash would produce a double
        // slash.
        return serverUrl + "/api/users/" + dataCoreManager.getUserId2() + "/settings";
    }

    @Override
    protected String getHttpRequestMethod() {
        return "PUT";
    }
}
