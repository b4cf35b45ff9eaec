/*
 * Carries the device-data map into the create-moment flow; when the base class asks for a client
 * for a connection, it returns a DeviceDataPostRequest that builds the body from that map.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest;

import java.net.HttpURLConnection;
import java.util.Map;

public class DeviceDataRequest extends CreateMomentRequest {
    private final Map<String,String> details;
    public DeviceDataRequest(DataCoreManager session, Handler handler, HttpResponseListener listener, Map<String, String> details) {
        super(session, handler, listener);
        this.details = details;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection mUrlConnection) {
        return new DeviceDataPostRequest(dataCoreManager, mUrlConnection,details);
    }
}
