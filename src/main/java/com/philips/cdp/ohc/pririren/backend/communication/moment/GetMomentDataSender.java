/*
 * Builds a GET request that lists the current user's moments, filtered by a type query parameter.
 * It uses GetMomentClient, which sends headers and no body. The type string is fixed at
 * construction, while the user id is read from DataCoreManager each time the URL is built.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

public class GetMomentDataSender extends DataSender {

    protected DataCoreManager dataCoreManager;
    /**
     * Appended to the query string exactly as given.
     */
    protected String momentType;

    public GetMomentDataSender(DataCoreManager dataCoreManager, Handler handler,
                            HttpClientResponseListener httpClientResponseListener, String momentType) {
        super(handler, httpClientResponseListener);
        this.dataCoreManager = dataCoreManager;
        this.momentType = momentType;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new GetMomentClient(dataCoreManager, httpURLConnection);
    }

    @Override
    protected String getUrl(String baseUrl) {
        // Example: base "B", user "u1" and type "Note" give "B/api/users/u1/moments?type=Note".
        // The full URL is also logged at debug level.
        String data = baseUrl + "/api/users" +
                "/" + dataCoreManager.getUserId2() + "/moments"
                + "?type=" + momentType;
        PririrenLog.d("Backend", "URL:"+data);
        return data;
    }

    @Override
    protected String getHttpRequestMethod() {
        return "GET";
    }
}
