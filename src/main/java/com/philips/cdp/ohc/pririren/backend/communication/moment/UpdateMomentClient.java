/*
 * Produces the JSON body for moment updates. The body is a fixed Note-type moment, version "1",
 * stamped with the current UTC time, with exactly one MomentType detail, serialized by Gson from
 * UpdateMomentPostData. DeleteMomentClient extends this class but replaces the body with an empty
 * string.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UpdateMomentClient extends CreateMomentClient {

    public UpdateMomentClient(DataCoreManager dataCoreManager, HttpURLConnection httpURLConnection) {
        super(dataCoreManager, httpURLConnection);
    }

    @Override
    protected String getMomentPostData() {
        UpdateMomentPostData updateMomentPostData = new UpdateMomentPostData();
        // A new formatter is created on every call, so no SimpleDateFormat instance is shared. The
        // output is year-month-day, a literal T, then hours:minutes:seconds. Locale.US keeps the
        // digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
        Locale.US);
        // The literal 'Z' marks the timestamp as UTC
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        updateMomentPostData.timestamp = sdf.format(new Date());
        updateMomentPostData.type = "Note";
        updateMomentPostData.version = "1";

        MomentType momentType = new MomentType();
        momentType.type = "Note";
        momentType.value = "This is a note";

        // details is set to a fresh list holding one entry, so Gson writes it as a one-element
        // array.
        updateMomentPostData.details = new ArrayList<>();
        updateMomentPostData.details.add(momentType);

        Gson gson = new Gson();
        String data = gson.toJson(updateMomentPostData);
        PririrenLog.d("Backend", "Moment Post Data:"+data);
        return data;
    }
}
