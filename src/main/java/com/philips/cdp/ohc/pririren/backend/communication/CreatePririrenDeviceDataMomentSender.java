/*
 * Supplies the moment sender with a client for each connection it opens, passing on the data core
 * manager and the device data map so the request body is built by
 * CreatePririrenDeviceDataMomentClient.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentDataSender;

import java.net.HttpURLConnection;
import java.util.Map;

public class CreatePririrenDeviceDataMomentSender extends CreateMomentDataSender {

    private final Map<String,String> deviceData;

    public CreatePririrenDeviceDataMomentSender(DataCoreManager dataCoreManager, Handler mainThreadHandler,
                                               HttpClientResponseListener callback, Map<String,String> deviceData) {
        super(dataCoreManager, mainThreadHandler, callback);
        this.deviceData = deviceData;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        // A new client is created on each call, all of them sharing the same map reference.
        return new CreatePririrenDeviceDataMomentClient(dataCoreManager,httpURLConnection,deviceData);
    }
}
