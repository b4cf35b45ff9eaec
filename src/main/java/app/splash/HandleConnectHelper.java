/*
 * Posts the handle-connected status in two steps. sendHandleConnect first asks the token helper
 * for a refresh, and only a non-null payload from it leads to createRequest(...).sendData(). A
 * null payload and a refresh failure both end in onTokenRefreshFailed, so the request is not sent
 * without fresh credentials. createResponseListener builds a listener that sorts the server's
 * answer into onHandleStatusUpdateSuccess or onHandleStatusUpdateFailed.
 */
package app.splash;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;

import java.net.HttpURLConnection;

/**
 * Sends the partner's handle-connected status: refreshes the access token, then posts the status
 * with the refreshed credentials. Subclasses give the request, the token helper and what a result
 * records.
 */
public abstract class HandleConnectHelper {

    protected final Handler handler;

    protected HandleConnectHelper(Handler handler) {
        this.handler = handler;
    }

    protected abstract HandleStatusRequest createRequest(DdPayload payload, Context context);

    protected abstract DdRefreshTokenHelper createTokenHelper(Context context);

    protected abstract void onHandleStatusUpdateFailed(int errorCode);

    protected abstract void onHandleStatusUpdateSuccess(Context context);

    protected abstract void onTokenRefreshFailed();

    protected HttpResponseListener createResponseListener(final Context context) {
        return new HttpResponseListener(null) {
            @Override
            public void onResponse(int statusCode, String response) {
                // Both 200 and 201 count as success; any other code, for example 400 or 500, goes
                // to onHandleStatusUpdateFailed with that code.
                if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
                    onHandleStatusUpdateSuccess(context);
                } else {
                    onHandleStatusUpdateFailed(statusCode);
                }
            }
        };
    }

    public void sendHandleConnect(final Context context) {
        createTokenHelper(context).refreshToken(new DdRefreshTokenHelper.RefreshListener() {
            @Override
            public void onRefreshed(DdPayload payload) {
                // A refresh that reports success but gives no payload is handled like a failed
                // refresh.
                if (payload != null) {
                    createRequest(payload, context).sendData();
                } else {
                    onTokenRefreshFailed();
                }
            }

            @Override
            public void onRefreshFailed() {
                onTokenRefreshFailed();
            }
        });
    }
}
