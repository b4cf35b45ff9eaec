/*
 * Sends one POST with the fixed body {"status": "HandleConnected"} to the handle-status path under
 * the insurance backend. sendData first looks up the base URL under the "insurance.backend" key
 * and then sends on a worker thread. InsuranceStatusBodyWriter writes the body and receives the
 * payload along with it.
 */
package app.splash;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils;

import java.net.HttpURLConnection;

/**
 * Tells the insurer's server that the user has connected a handle. Partners add their provider
 * name to the body.
 */
public class HandleStatusRequest extends DataSender {

    protected final DdPayload payload;

    public HandleStatusRequest(Handler handler, HttpResponseListener listener, DdPayload payload) {
        super(handler, listener);
        this.payload = payload;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection urlConnection) {
        String body = "{ \"status\": \"HandleConnected\" }";
        return new InsuranceStatusBodyWriter(urlConnection, payload, body);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "POST";
    }

    @Override
    protected String getUrl(String baseUrl) {
        return baseUrl + "/api/Onboard/status/user/handle";
    }

    @Override
    public void sendData() {
        // The URL is built inside the lookup callback, so nothing is sent until the lookup
        // answers; a base of X gives X/api/Onboard/status/user/handle.
        ProductConfigUtils.getProductUrl("insurance.backend",
                baseUrl -> sendDataInWorkerThread(getUrl(baseUrl)),
                null);
    }
}
