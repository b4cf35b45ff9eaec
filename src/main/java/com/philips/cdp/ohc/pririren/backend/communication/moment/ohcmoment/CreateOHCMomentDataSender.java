/*
 * Create-request wrapper that keeps a moment and its type name. When the base request asks for an
 * HTTP client for a connection, it returns a CreateOHCMomentClient that serializes them.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.ohcmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentDataSender;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;

import java.net.HttpURLConnection;

public class CreateOHCMomentDataSender extends CreateMomentDataSender {
    private final Moment moment;
	private String type;

	public CreateOHCMomentDataSender(DataCoreManager dataCoreManager, Handler handler, HttpClientResponseListener responseListener, Moment moment, final String type) {
        super(dataCoreManager, handler, responseListener);
        this.moment = moment;
		this.type = type;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        // Both values are passed through unchanged; the type string becomes the top-level type of
        // the posted moment.
        return new CreateOHCMomentClient(dataCoreManager, connection, moment, type);
    }
}
