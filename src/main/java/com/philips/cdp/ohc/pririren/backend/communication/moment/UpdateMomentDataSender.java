/*
 * Specializes the create sender for one existing moment. The URL gains the moment id, the method
 * becomes PUT, and the body comes from UpdateMomentClient. handleETag saves the response's ETag
 * header through MomentUtil. DeleteMomentDataSender inherits the URL but overrides that ETag step.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public class UpdateMomentDataSender extends CreateMomentDataSender {

    /**
     * Appended as the last path segment of the URL; it is set once, at construction.
     */
    private String momentId;

    private final static String ETAG = "ETag";

    public UpdateMomentDataSender(DataCoreManager dataCoreManager, Handler handler,
                                  HttpClientResponseListener httpClientResponseListener, String momentId) {
        super(dataCoreManager, handler, httpClientResponseListener);
        this.momentId = momentId;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new UpdateMomentClient(dataCoreManager, httpURLConnection);
    }

    @Override
    protected String getUrl(String baseUrl) {
        // Example: base "B", user "u1" and moment "m9" give "B/api/users/u1/moments/m9".
        return baseUrl + "/api/users" +
                "/" + dataCoreManager.getUserId2() + "/moments"
                + "/"+ momentId;
    }

    @Override
    protected void handleETag(HttpsURLConnection httpsURLConnection) {
        // A null connection is skipped. If the response has no ETag header, getHeaderField returns
        // null, and that null is what gets passed to storeEtag.
        if (null != httpsURLConnection) {
            MomentUtil.Companion.storeEtag(httpsURLConnection.getHeaderField(ETAG));
        }
    }

    @Override
    protected String getHttpRequestMethod() {
        return "PUT";
    }
}
