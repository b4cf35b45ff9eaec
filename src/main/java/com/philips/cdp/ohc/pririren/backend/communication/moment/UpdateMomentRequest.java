/*
 * Targets one moment by its id with PUT, building the URL from the user id and the moment id. When
 * given a non-null connection, it passes that connection's ETag header to MomentUtil.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;

import javax.net.ssl.HttpsURLConnection;

public abstract class UpdateMomentRequest extends CreateMomentRequest {

    private String momentId;

    public UpdateMomentRequest(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener listener, String momentId) {
        super(dataCoreManager, handler, listener);
        this.momentId = momentId;
    }

    @Override
    protected String getHttpRequestMethod() {
        return "PUT";
    }

    @Override
    protected String getUrl(String baseUrl) {
        // For example, user id 42 and moment id m give /api/users/42/moments/m appended to the
        // base URL.
        return baseUrl + "/api/users/" + dataCoreManager.getUserId2() + "/moments/" + momentId;
    }

    /**
     * Hands the ETag header value to MomentUtil and skips a null connection; if the header is
     * absent, getHeaderField returns null and that null is passed on.
     */
    @Override
    protected void handleETag(HttpsURLConnection connection) {
        if (connection != null) {
            MomentUtil.Companion.storeEtag(connection.getHeaderField("ETag"));
        }
    }
}
