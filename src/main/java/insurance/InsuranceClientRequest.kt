package insurance

import android.content.Context
import android.os.Handler
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest
import com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment.CreateInsuranceMomentClient
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import java.net.HttpURLConnection

class InsuranceClientRequest(
    dataCoreManager: DataCoreManager,
    responseHandler: Handler,
    httpClientResponseListener: HttpResponseListener,
    private val insurance: Insurance,
    private val context: Context
) : UpdateMomentRequest(dataCoreManager, responseHandler, httpClientResponseListener, insurance.guid) {

    /**
     * Updates the insurance moment stored under the insurance's guid with the same body a create
     * sends.
     */
    override fun getHttpBaseClient(httpURLConnection: HttpURLConnection?): HttpBaseClient? {
        return httpURLConnection?.let { CreateInsuranceMomentClient(dataCoreManager, it, insurance, context) }
    }
}
