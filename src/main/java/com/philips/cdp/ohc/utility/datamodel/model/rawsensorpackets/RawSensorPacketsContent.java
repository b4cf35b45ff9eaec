/*
 * Carries one RawSensorPackets row in memory: the session id, plus the packet list, correction
 * model and result list that RawSensorPacketContainer decodes from JSON blobs and that
 * getContentValues encodes back into them.
 */
package com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult;
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel;

import java.util.List;

public class RawSensorPacketsContent {

    private List<RawSensorPackets> rawSensorPacketsList;
    private long sessionID;
    private WatsonCorrectionModel watsonCorrectionModel;
    private List<WatsonResult> watsonResultList;

    /**
     * returns instance of ContentValues with the complete table data.
     *
     * @return the values of this row, with lists and models as JSON bytes
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        Gson gson = new Gson();
        // Gson writes a null list as the text null, not as SQL NULL, so the column always holds
        // bytes after an insert; reading those bytes back gives a null list again. An empty list
        // is written as [].
        byte[] rawSensorData = gson.toJson(rawSensorPacketsList).getBytes();
        values.put("RawSensorData", rawSensorData);
        // Only session_id and the three blobs are set, so on insert active, synced, dc_id and
        // version take their table defaults of 1, 0, NULL and 0.
        values.put("session_id", sessionID);

        byte[] correctionModel = gson.toJson(watsonCorrectionModel).getBytes();
        values.put("CorrectionModel", correctionModel);

        byte[] watsonresult = gson.toJson(watsonResultList).getBytes();
        values.put("WatsonResult", watsonresult);

        return values;
    }


    public List<RawSensorPackets> getRawSensorPacketsList() {
        return rawSensorPacketsList;
    }

    public long getSessionID() {
        return sessionID;
    }

    public WatsonCorrectionModel getWatsonCorrectionModel() {
        return watsonCorrectionModel;
    }

    public List<WatsonResult> getWatsonResultList() {
        return watsonResultList;
    }


    public void setRawSensorPacketsList(List<RawSensorPackets> rawSensorPacketsList) {
        this.rawSensorPacketsList = rawSensorPacketsList;
    }

    public void setSessionID(long queryID) {
        this.sessionID = queryID;
    }

    public void setWatsonCorrectionModel(WatsonCorrectionModel watsonCorrectionModel) {
        this.watsonCorrectionModel = watsonCorrectionModel;
    }

    public void setWatsonResultList(List<WatsonResult> watsonResultList) {
        this.watsonResultList = watsonResultList;
    }
}
