/*
 * Update-request wrapper for an insurance moment. It hands the record's GUID to the update request
 * base and, for each connection, returns the same client used for creating, so update and create
 * send an identical JSON body.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insurancemoment;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;

import java.net.HttpURLConnection;

public class UpdateInsuranceMomentDataSender extends UpdateMomentRequest {

    private final Insurance insurance;
	private final Context context;

	public UpdateInsuranceMomentDataSender(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener responseListener, Insurance insurance, Context context) {
        // insurance must be non-null, because its GUID is read here before any field is assigned.
        super(dataCoreManager, handler, responseListener, insurance.getGuid());
        this.insurance = insurance;
        this.context = context;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        // Reuses the create client, so the body matches the one sent when the moment was first
        // created.
        return new CreateInsuranceMomentClient(dataCoreManager, connection, insurance,context);
    }
}
