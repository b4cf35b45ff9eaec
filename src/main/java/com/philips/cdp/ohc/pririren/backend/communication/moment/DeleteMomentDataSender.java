/*
 * Turns the update sender into a delete. It keeps the per-moment URL that UpdateMomentDataSender
 * builds from the moment id, but uses the DELETE method and a DeleteMomentClient whose body is
 * empty.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public class DeleteMomentDataSender extends UpdateMomentDataSender {

    private static final String TAG = "DeleteMomentDataSender";

    public DeleteMomentDataSender(DataCoreManager dataCoreManager, Handler handler,
                                  HttpClientResponseListener httpClientResponseListener, String momentId) {
        super(dataCoreManager, handler, httpClientResponseListener, momentId);
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new DeleteMomentClient(dataCoreManager, httpURLConnection);
    }

    @Override
    protected void handleETag(HttpsURLConnection httpsURLConnection) {
        PririrenLog.i(TAG, "handleETag: "+httpsURLConnection);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "DELETE";
    }

}
