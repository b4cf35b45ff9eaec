/*
 * Partner register request. It takes the body built by InsuranceStatusRequest and adds a fixed
 * insuranceProvider property to it.
 */
package partner;

import android.os.Handler;

import app.splash.InsuranceStatusRequest;

import com.google.gson.JsonObject;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;

public class PartnerRegisterRequest extends InsuranceStatusRequest {

    public PartnerRegisterRequest(Handler handler,
                                  HttpResponseListener httpResponseListener, DdPayload model) {
        super(handler, httpResponseListener, model);
    }

    @Override
    protected JsonObject buildRequestBody() {
        // The base body is built first. Gson's addProperty replaces any insuranceProvider value
        // that body may already hold.
        JsonObject body = super.buildRequestBody();
        body.addProperty("insuranceProvider", "henryschein_pilot");
        return body;
    }


}
