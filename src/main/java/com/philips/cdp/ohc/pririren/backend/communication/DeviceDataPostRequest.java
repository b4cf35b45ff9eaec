/*
 * Turns a flat string map into a moment JSON body. getBody makes a MomentPostData of type
 * PririrenDeviceData, stamped with the current ISO time. Each map entry becomes a MomentType with
 * the key as type and the value as value. Gson then serializes the whole object, and the JSON is
 * logged before it is returned.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentPostData;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentType;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a PririrenDeviceData moment body, stamped with the current time, from a flat string map.
 */
public class DeviceDataPostRequest extends MomentRequest {
    private final Map<String,String> details;
    public DeviceDataPostRequest(DataCoreManager session, HttpURLConnection mURLConnection,Map<String,String> details) {
        super(session, mURLConnection);
        this.details=details;
    }

    @Override
    public String getBody() {
        List<MomentType> list = new ArrayList<>();
        MomentPostData momentPostData = new MomentPostData();

        momentPostData.type = "PririrenDeviceData";
        momentPostData.timestamp = PririrenDateUtils.getCurrentIsoTimestamp();

        // Details follow the map's iteration order. For example, a map holding "fw" to "1.2" gives
        // one detail with type "fw" and value "1.2", and an empty map gives an empty details list.
        for (Map.Entry<String, String> entry : details.entrySet()) {
            MomentType momentType = new MomentType();
            momentType.type = entry.getKey();
            momentType.value = entry.getValue();
            list.add(momentType);
        }

        momentPostData.details = list;
        // A new Gson instance is made on each call, and the timestamp is taken when the body is
        // built, not when the request was made.
        String json = new Gson().toJson(momentPostData);

        PririrenLog.d("Backend", "PririrenDeviceData Post Data:" + json);
        return json;
    }
}
