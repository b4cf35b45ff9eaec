package insurance;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment.CreateInsuranceMomentClient;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;

import java.net.HttpURLConnection;

/**
 * Creates a new insurance moment. The body is built by CreateInsuranceMomentClient from the
 * insurance when the connection is made.
 */
public class InsuranceRequestFactory extends CreateMomentRequest {
    private final Insurance insurance;
    private final Context context;

    public InsuranceRequestFactory(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener listener, Insurance insurance, Context context) {
        super(dataCoreManager, handler, listener);
        this.insurance = insurance;
        this.context = context;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new CreateInsuranceMomentClient(dataCoreManager, httpURLConnection, insurance, context);
    }
}
