package insurance

import android.content.Context
import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest
import com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment.CreateInsuranceMomentClient
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import java.net.HttpURLConnection

class InsuranceRequestFactory(
    dataCoreManager: DataCoreManager,
    responseHandler: Handler,
    httpClientResponseListener: HttpResponseListener,
    private val insurance: Insurance,
    private val context: Context
) : CreateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener) {

    /**
     * Creates a new insurance moment; a null connection gives a null client.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        return httpURLConnection?.let { CreateInsuranceMomentClient(dataCoreManager, it, insurance, context) }
    }
}
