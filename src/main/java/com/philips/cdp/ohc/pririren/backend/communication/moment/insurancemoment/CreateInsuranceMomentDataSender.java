/*
 * Create-request wrapper for an insurance moment. It keeps the Insurance record and a context, and
 * when the base request asks for an HTTP client for a connection, it supplies a
 * CreateInsuranceMomentClient that builds the request body from them.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;

import java.net.HttpURLConnection;

public class CreateInsuranceMomentDataSender extends CreateMomentRequest {
    private Insurance insurance;
    private Context context;

    public CreateInsuranceMomentDataSender(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener responseListener, Insurance insurance, Context context) {
        super(dataCoreManager, handler, responseListener);
        this.insurance = insurance;
        this.context = context;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        // The client holds the same Insurance reference, so changes made to the record before the
        // body is built show up in the posted JSON.
        return new CreateInsuranceMomentClient(dataCoreManager, connection, insurance, context);
    }
}
