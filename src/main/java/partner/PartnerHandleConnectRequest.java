/*
 * Handle-connect status request for the partner. It replaces the HTTP client of
 * HandleStatusRequest with an InsuranceStatusBodyWriter that sends a fixed JSON body together with
 * the payload.
 */
package partner;

import android.os.Handler;

import app.splash.HandleStatusRequest;
import app.splash.InsuranceStatusBodyWriter;

import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;

import java.net.HttpURLConnection;

public class PartnerHandleConnectRequest extends HandleStatusRequest {

    public PartnerHandleConnectRequest(Handler handler,
                                       HttpResponseListener listener, DdPayload payload) {
        super(handler, listener, payload);
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection urlConnection) {
        String bodyTemplate =
                "{ \"status\": \"HandleConnected\", \"insuranceProvider\" : \"%s\" }";
        // The body is built on every call. %s is filled with a fixed provider value, and
        // PartnerRegisterRequest adds that same value as insuranceProvider.
        String body = String.format(bodyTemplate, "henryschein_pilot");
        return new InsuranceStatusBodyWriter(urlConnection, payload, body);
    }
}
