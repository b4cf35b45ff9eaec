package com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

/**
 * HTTP client whose request body is a brush head moment.
 */
public class CreateElviVikMomentClient extends CreateMomentClient {

    ElviVik elviVik;

    public CreateElviVikMomentClient(DataCoreManager dataCoreManager, HttpURLConnection connection,
                                       ElviVik elviVik) {
        super(dataCoreManager, connection);
        this.elviVik = elviVik;
    }

    @Override
    public String getMomentPostData() {
        // A new creator per call, since it keeps state in fields. A head with version 3 gives a
        // moment of type "ElviVik", version "3" and seven details. The full payload is logged at
        // debug level.
        ElviVikMomentCreator elviVikMomentCreator = new ElviVikMomentCreator();
        Moments elviVikMoment = elviVikMomentCreator.createElviVikMoment(elviVik);
        Gson gson = new Gson();
        String momentPostData = gson.toJson(elviVikMoment);
        PririrenLog.d("Backend", "Moment Post Data:" + momentPostData);
        return momentPostData;
    }
}
