/*
 * Supplies the shared create-moment sending flow with a client that posts one ElviVik as an
 * "ElviVik" moment. The base class asks getHttpBaseClient for a client once it has a connection,
 * and the returned CreateElviVikMomentClient builds the JSON body from the head kept here.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentDataSender;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

import java.net.HttpURLConnection;

public class CreateElviVikMomentDataSender extends CreateMomentDataSender {

    Context context;
    ElviVik elviVik;

    public CreateElviVikMomentDataSender(DataCoreManager dataCoreManager, Handler
            mMomentServiceHandler,
                                           HttpClientResponseListener clientResponseListener, ElviVik elviVik,
                                           Context context) {

        super(dataCoreManager, mMomentServiceHandler, clientResponseListener);
        this.elviVik = elviVik;
        this.context = context;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        // A new client is made for each connection, and its body is built from the head's values
        // at the time getMomentPostData runs, not when this sender was constructed.
        return new CreateElviVikMomentClient(dataCoreManager, connection, elviVik);
    }
}
