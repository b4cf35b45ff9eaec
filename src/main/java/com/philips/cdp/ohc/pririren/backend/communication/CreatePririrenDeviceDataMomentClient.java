/*
 * Turns a map of device data into the JSON body of a moment post. Each entry becomes one detail
 * whose type is the key and whose value is the value, and Gson serializes the result into the
 * string that getMomentPostData logs and returns.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentPostData;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentType;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a "PririrenDeviceData" moment whose details are the entries of deviceData.
 */
public class CreatePririrenDeviceDataMomentClient extends CreateMomentClient {

    /**
     * Kept as the caller's reference and read only when getMomentPostData runs, so changes made to
     * the map after construction still reach the post.
     */
    private final Map<String,String> deviceData;

    public CreatePririrenDeviceDataMomentClient(DataCoreManager dataCoreManager, HttpURLConnection connection, Map<String,String> deviceData) {
        super(dataCoreManager, connection);
        this.deviceData = deviceData;
    }

    @Override
    public String getMomentPostData() {
        List<MomentType> momentTypeList = new ArrayList<>();
        MomentPostData momentPostData = new MomentPostData();
        momentPostData.type = "PririrenDeviceData";
        // Details follow the map's own iteration order; an empty map gives an empty details list.
        for (Map.Entry<String,String> entry : deviceData.entrySet()){
            MomentType momentType = new MomentType();
            momentType.type = entry.getKey();
            momentType.value = entry.getValue();
            momentTypeList.add(momentType);
        }
        momentPostData.details = momentTypeList;
        Gson gson = new Gson();
        String deviceDataPostData = gson.toJson(momentPostData);
        PririrenLog.d("Backend", "PririrenDeviceData Post Data:" + deviceDataPostData);
        return deviceDataPostData;
    }
}
