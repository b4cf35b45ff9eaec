/*
 * Sends the insurance status POST for a DdPayload. sendData resolves the base URL for the
 * "insurance.backend" key, appends the status path and hands the URL to sendDataInWorkerThread.
 * When getHttpBaseClient is called, it serializes the body from the payload's current fields and
 * wraps it in an InsuranceStatusBodyWriter. The subgroups must therefore be set on the payload
 * before that point, not merely before construction.
 */
package app.splash;

import android.os.Handler;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

public class InsuranceStatusRequest extends DataSender {

    protected final DdPayload payload;

    public InsuranceStatusRequest(Handler handler, HttpResponseListener listener, DdPayload payload) {
        super(handler, listener);
        this.payload = payload;
    }

    /**
     * A null value becomes an empty string. For example, a missing subgroup2 yields
     * {"type":"subgroup2","value":""} instead of dropping the value field.
     */
    private JsonObject createNameValueJson(String name, String value) {
        JsonObject json = new JsonObject();
        json.addProperty("type", name);
        json.addProperty("value", (value == null) ? "" : value);
        return json;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection urlConnection) {
        String body = buildRequestBody().toString();
        PririrenLog.d("Backend", "DD Post Register Body:" + body);
        return new InsuranceStatusBodyWriter(urlConnection, payload, body);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "POST";
    }


    @Override
    protected String getUrl(String baseUrl) {
        return baseUrl + "/api/Onboard/status/user/insurance";
    }

    /**
     * The resulting shape is
     * {"insuranceId":…,"insuranceSubgroup":[{"type":"subgroup1","value":"A"},{"type":"subgroup2","value":""}]},
     * with the subgroups always in that order.
     */
    protected JsonObject buildRequestBody() {
        JsonObject body = new JsonObject();
        body.addProperty("insuranceId", payload.getDeltaDentalID());
        JsonArray entries = new JsonArray();
        entries.add(createNameValueJson("subgroup1", payload.getSubgroup1()));
        entries.add(createNameValueJson("subgroup2", payload.getSubgroup2()));
        body.add("insuranceSubgroup", entries);
        return body;
    }


    @Override
    public void sendData() {
        // The request starts only inside this lambda, after the base URL resolves; the third
        // argument is passed as null.
        ProductConfigUtils.getProductUrl("insurance.backend",
                baseUrl -> {
                    PririrenLog.d("Backend", "DD URL:" + baseUrl);
                    sendDataInWorkerThread(getUrl(baseUrl));
                },
                null);

    }
}
