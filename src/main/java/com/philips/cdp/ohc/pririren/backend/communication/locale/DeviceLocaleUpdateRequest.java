/*
 * Sends the device locale to the user's settings endpoint with PUT. It fits into DataSender by
 * supplying the HTTP method, a URL built from the base URL and the session's user id, and a
 * DeviceLocaleBodyClient that writes the locale body and headers onto the given connection.
 */
package com.philips.cdp.ohc.pririren.backend.communication.locale;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;

import java.net.HttpURLConnection;

public class DeviceLocaleUpdateRequest extends DataSender {

    private DataCoreManager session;
    private DeviceLocale deviceLocale;

    public DeviceLocaleUpdateRequest(DataCoreManager session, Handler handler, HttpResponseListener httpResponseListener, DeviceLocale deviceLocale) {
        super(handler, httpResponseListener);
        this.session = session;
        this.deviceLocale = deviceLocale;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        return new DeviceLocaleBodyClient(session, connection, deviceLocale);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "PUT";
    }

    @Override
    protected String getUrl(String baseUrl) {
        // For example, base URL b and user id 42 give b/api/users/42/settings.
        return baseUrl + "/api/users/" + session.getUserId2() + "/settings";
    }
}
