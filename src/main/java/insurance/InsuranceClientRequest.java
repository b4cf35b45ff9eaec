package insurance;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment.CreateInsuranceMomentClient;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;

import java.net.HttpURLConnection;

/**
 * Updates the insurance moment addressed by the insurance's guid, with the same body as a create.
 */
public class InsuranceClientRequest extends UpdateMomentRequest {
    private final Insurance insurance;
    private final Context context;

    public InsuranceClientRequest(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener listener, Insurance insurance, Context context) {
        super(dataCoreManager, handler, listener, insurance.getGuid());
        this.insurance = insurance;
        this.context = context;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new CreateInsuranceMomentClient(dataCoreManager, httpURLConnection, insurance, context);
    }
}
