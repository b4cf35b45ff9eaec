/*
 * Deletes one moment. It reuses the moment-specific URL from UpdateMomentRequest but switches the
 * method to DELETE and sends an empty body through EmptyBodyMomentRequest. It only logs the
 * connection instead of storing its ETag.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public class DeleteMomentRequest extends UpdateMomentRequest {

    public DeleteMomentRequest(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener listener, String momentId) {
        super(dataCoreManager, handler, listener, momentId);
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        return new EmptyBodyMomentRequest(dataCoreManager, connection);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "DELETE";
    }

    /**
     * Replaces the parent's ETag storing, so a delete leaves the ETag held by MomentUtil
     * untouched.
     */
    @Override
    protected void handleETag(HttpsURLConnection connection) {
        PririrenLog.i("DeleteMomentDataSender", "handleETag: " + connection);
    }
}
