/*
 * Sends the changed values of an already stored ElviVik moment through the shared update flow. The
 * guid naming the moment goes to the base class. The body comes from the same
 * CreateElviVikMomentClient used when creating, so an update carries the full moment, with every
 * detail, rather than only the changed fields.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentDataSender;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

import java.net.HttpURLConnection;

public class UpdateElviVikMomentDataSender extends UpdateMomentDataSender {

    ElviVik elviVik;

    public UpdateElviVikMomentDataSender(DataCoreManager dataCoreManager, Handler
            mMomentServiceHandler,
                                           HttpClientResponseListener clientResponseListener, String guid,
                                           ElviVik elviVik) {

        super(dataCoreManager, mMomentServiceHandler, clientResponseListener, guid);
        this.elviVik = elviVik;

    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        // Reuses the create client, so the update body has the same type, version and seven
        // details as a newly created moment.
        return new CreateElviVikMomentClient(dataCoreManager, connection, elviVik);
    }
}
