/*
 * Configures a DataSender that creates moments: a POST to the user's moments collection, with
 * headers and body supplied by a CreateMomentClient built on the given connection.
 * UpdateMomentDataSender extends it, and DeleteMomentDataSender extends that in turn; both reuse
 * the dataCoreManager field.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;

import java.net.HttpURLConnection;

public class CreateMomentDataSender extends DataSender {

    /**
     * Protected so that subclasses can pass the same manager into the clients and URLs they build.
     */
    protected DataCoreManager dataCoreManager;

    public CreateMomentDataSender(DataCoreManager dataCoreManager, Handler handler,
                                  HttpClientResponseListener httpClientResponseListener) {
        super(handler, httpClientResponseListener);
        this.dataCoreManager = dataCoreManager;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new CreateMomentClient(dataCoreManager, httpURLConnection);
    }

    @Override
    protected String getUrl(String baseUrl) {
        // Example: base "B" and user id "u1" give "B/api/users/u1/moments". The user id is read on
        // each call, not cached.
        return baseUrl + "/api/users" +
                "/" + dataCoreManager.getUserId2() + "/moments";
    }


    @Override
    protected String getHttpRequestMethod() {
        return "POST";
    }
}
