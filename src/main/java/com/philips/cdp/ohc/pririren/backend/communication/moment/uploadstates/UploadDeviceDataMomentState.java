/*
 * Uploads each locally stored raw sensor packet content to the backend, one at a time, and then
 * ends the upload cycle. checkForLocalModification fetches the contents with sync state 0.
 * rawPacketsCallback stores the list and starts uploadNextMoment. uploadNextMoment advances count
 * and fills deviceData with bzip2-compressed, Base64-encoded JSON streams and fixed values, then
 * hands off to getSessionDetails. getSessionDetails looks up the session, adds its fields and
 * posts deviceData. A 201 response deletes that session's raw packets, and the delete callback
 * calls uploadNextMoment again. Any other response calls it directly. count, deviceData and
 * rawSensorPacketsContents are shared across these callbacks, so only one content may be in flight
 * at a time.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;
import android.util.Base64;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketsContent;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel;
import com.philips.cdp.ohc.watson.model.WatsonSensorData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

public class UploadDeviceDataMomentState extends UploadState {

    private static final String TAG = "Backend";

    /**
     * Index of the RawSensorPacketsContent currently being uploaded
     */
    private int count = -1;

    /**
     * listener called after the raw packets of an uploaded session are deleted
     */
    private final CallerDataCallback deleteCallback = (statusCode, container) -> uploadNextMoment();

    /**
     * to hold values for upload
     */
    HashMap<String, String> deviceData;

    /**
     * To hold list of RawSensorPacket objects
     */
    private ArrayList<RawSensorPacketsContent> rawSensorPacketsContents;


    /**
     * @param context     Context
     * @param dataUploadManager DataUploadManager
     */
    public UploadDeviceDataMomentState(Context context, DataUploadManager dataUploadManager) {
        super(context, dataUploadManager);
        deviceData = new HashMap<>(4);
    }

    /**
     * Receives the raw packet contents found by checkForLocalModification and starts the
     * per-content loop.
     */
    private final CallerDataCallback rawPacketsCallback = new CallerDataCallback() {

        private void resetCount() {
            count = -1;
        }

        @Override
        public void onContainerResponse(int statusCode, Object container) {
            PririrenLog.d(TAG, "Device data onContainerResponse");
            // With nothing to upload, the whole cycle ends at once through checkForNextMoment.
            if (container == null) {
                PririrenLog.d(TAG, "No Device data to upload");
                checkForNextMoment();
                return;
            }
            // count starts at -1 because uploadNextMoment increments it before use, so the first
            // content uploaded is index 0.
            resetCount();
            /**
             * Upload contents starts from here
             */
            rawSensorPacketsContents = (ArrayList<RawSensorPacketsContent>) container;
            uploadNextMoment();
        }
    };

    /**
     * Returns the compressed bytes with their first four bytes set to the ASCII bytes "BZh1",
     * which the compressor already writes there, so the result has the same length. Example: 100
     * compressed bytes give 100 bytes, "BZh1" followed by compressed bytes 4 to 99.
     */
    public static byte[] bzip2(byte[] data) throws IOException {
        InputStream in = new ByteArrayInputStream(data);
        byte[] data1;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Block size 1 selects 100,000-byte blocks, so the header the compressor writes
            // already ends in '1'.
            OutputStream bzip2Out = new BZip2CompressorOutputStream(out, 1);
            try {
                byte[] buffer = new byte[4096];
                int n;
                // Copies the whole input through the compressor in chunks of up to 4096 bytes
                // until read returns -1.
                while ((n = in.read(buffer, 0, buffer.length)) != -1)
                    bzip2Out.write(buffer, 0, n);
            } finally {
                // Closing finishes the bzip2 stream and writes its trailer; it must happen before
                // toByteArray, or the output would be incomplete.
                bzip2Out.close();
            }
            // The parameter is reused to hold the compressed bytes, and the original input is no
            // longer needed.
            data = out.toByteArray();

            // Needs at least four compressed bytes. With fewer, the indexing below throws
            // ArrayIndexOutOfBoundsException, since data1 then has fewer than four slots.
            data1 = new byte[data.length];

            data1[0] = 'B';
            data1[1] = 'Z';
            data1[2] = 'h';
            data1[3] = '1';

            System.arraycopy(data, 4, data1, 4, data.length - 4);
        } finally {
            in.close();
        }

        return data1;
    }

    /**
     * Base64-encodes the bytes with flags 0 (Base64.DEFAULT), so the text is padded and broken
     * into lines.
     */
    private String decodeUTF8(final byte[] compressedData) {
        return Base64.encodeToString(compressedData, 0);
    }

    /**
     * Turns each packet into one JSON object followed by a comma. The list is then wrapped as the
     * "sensorstream" array, compressed and encoded. Returns null when the list is empty or
     * compression fails.
     */
    private String getSensorDataString(List<RawSensorPackets> rawSensorDataList) {
        PririrenLog.i(TAG, "getSensorDataString");

        StringBuilder sensorDataString = new StringBuilder();
        WatsonSensorData watsonSensorData;
        for (RawSensorPackets rawSensorDatum : rawSensorDataList) {
            watsonSensorData = rawSensorDatum.getSensorData();
            sensorDataString.append(watsonSensorDataJsonString(watsonSensorData));
            sensorDataString.append(",");
        }
        // An empty builder means no packets; the null makes uploadNextMoment skip this content.
        if (sensorDataString.length() == 0) {
            return null;
        }
        return jsonToUTF8BZIP(sensorDataString, "sensorstream");
    }

    private void getSessionDetails(long sessionID) {
        // Without a profile the session cannot be looked up, so the whole cycle ends rather than
        // only this content.
        if (UtilityAppContext.getApplicationCache().getProfile() == null) {
            checkForNextMoment();
            return;
        }
        PririrenLog.d(TAG, "getSessionDetails");
        // Runs once the session lookup finishes; it completes deviceData and posts it.
        final CallerDataCallback sessionCallback = (statusCode, container) -> {
            if (container == null) {
                // Session not found; move on to the next content
                PririrenLog.e(TAG, "Session not available!!");
                uploadNextMoment();
                return;
            }
            /**
             * getting all required details for current sessionID.
             */
            Session session = (Session) container;
            deviceData.put("HandleCTN", PririrenUtils.getCtnNumber(context, session.getSourceType()));
            deviceData.put("HandleSessionID", String.valueOf(session.getSessionId()));
            deviceData.put("DeviceSerialNumber", session.getSourceId());
            PririrenLog.d(TAG, "session: " + session.getSessionId());
            // deviceData already holds the sensor, result and constant fields set by
            // uploadNextMoment, so this post sends the complete set.
            AppServices.getBackendService(context).createPririrenDeviceDataMoment(new HttpClientResponseListener(dataUploadManager) {
                @Override
                public void onResponse(int statuscode, String data) {
                    boolean uploadSuccessful = false;

                    // Only 201 counts as success. Deleting the raw packets then continues the loop
                    // through deleteCallback, so uploadNextMoment still runs exactly once per
                    // response.
                    if (201 == (statuscode)) {
                        uploadSuccessful = true;
                        AppServices.getBackendService(context)
                                .getDataCoreTaskHandler()
                                .getRawSensorPacketContainerHelper()
                                .deleteRawPacketsForSession(sessionID, deleteCallback, context.getContentResolver());
                    }
                    PririrenLog.d(TAG, "Upload response code: " + statuscode);
                    if (!uploadSuccessful)
                        uploadNextMoment();
                }
            }, deviceData);
        };
        // The lookup is scoped to the current profile's id as well as the session id.
        AppServices.getBackendService(context).getDataCoreTaskHandler()
                .getSessionContainerHelper()
                .getSessionById(
                        context.getContentResolver(),
                        sessionCallback,
                        UtilityAppContext.getApplicationCache().getProfile().getId(),
                        sessionID);
    }

    /**
     * Collects only results whose sub-segment is above 0 into the "resultstream" array. Returns
     * null for a null list, for a list with no such result, or on a compression failure.
     */
    private String getWatsonResultDataString(List<WatsonResult> watsonResultList) {
        if (watsonResultList == null) return null;
        StringBuilder watsonResultJson = new StringBuilder();
        for (WatsonResult watsonResultObj : watsonResultList) {
            if (watsonResultObj.getSubSegment() > 0) {
                watsonResultJson.append(watsonResultJsonString(watsonResultObj));
                watsonResultJson.append(",");
            }
        }
        if (watsonResultJson.length() == 0) {
            return null;
        }
        String json = jsonToUTF8BZIP(watsonResultJson, "resultstream");
        return json;
    }

    /**
     * Wraps comma-terminated objects, e.g. "{a},{b}," with key "k" becomes ` { "k" : [{a},{b}] }`.
     * It then compresses the text as UTF-8 with bzip2 and Base64-encodes it. Returns null on
     * IOException.
     */
    private String jsonToUTF8BZIP(StringBuilder json, final String key) {
        PririrenLog.i(TAG, "jsonToUTF8BZIP()");
        json.insert(0, " { \"" + key + "\" : [");
        // Drops the trailing comma; callers pass only non-empty builders that end with a comma.
        json.deleteCharAt(json.length() - 1);
        json.append("] }");
        byte[] bytes;
        String compressedStringData = null;
        try {
            bytes = bzip2(json.toString().getBytes(StandardCharsets.UTF_8));
            compressedStringData = decodeUTF8(bytes);
            PririrenLog.i("Watson", "SensorDataStream :" + compressedStringData);
        } catch (IOException e) {
            PririrenLog.e(TAG, "Error while compressing sensor data!!!");
        }
        return compressedStringData;
    }

    private void uploadNextMoment() {

        // Clearing is needed because CorrectionModel is optional; without it, a previous content's
        // model would be sent with the next one.
        deviceData.clear();
        count++;
        PririrenLog.d(TAG, "Device data uploadNextMoment");

        // Once count reaches the list size, every content has been tried and the cycle ends.
        if (count < rawSensorPacketsContents.size()) {
            /**
             * For Sensor Data
             */
            RawSensorPacketsContent rawSensorPacketsContent = rawSensorPacketsContents.get(count);
            String data = getSensorDataString(rawSensorPacketsContent.getRawSensorPacketsList());
            PririrenLog.d(TAG, "SensorData: " + data);
            if (data == null) {
                PririrenLog.e(TAG, "Error while processing sensor data!!!");
                // A content without sensor data is skipped, not deleted, and the loop moves to the
                // next index.
                uploadNextMoment();
                return;
            } else {
                deviceData.put("SensorData", data);
            }
            /**
             * for Watson result data
             */
            data = getWatsonResultDataString(rawSensorPacketsContent.getWatsonResultList());
            PririrenLog.d(TAG, "SensorData: " + data);

            // A content with no Watson result of positive sub-segment is also skipped, so its
            // packets stay stored.
            if (data == null) {
                PririrenLog.e(TAG, "Error while processing WatsonResult!!!");
                uploadNextMoment();
                return;
            } else {
                deviceData.put("WatsonResult", data);
            }

            /**
             * For Gyro Data
             */
            WatsonCorrectionModel watsonCorrectionModel = rawSensorPacketsContent.getWatsonCorrectionModel();
            // The CorrectionModel field is sent only when the content has a correction model.
            if (watsonCorrectionModel != null) {

                data = watsonGyroDataJsonString(watsonCorrectionModel);
                deviceData.put("CorrectionModel", data);
            }

            /**
             * For Watson Version
             */
            data = SharedPreferencesHelper.getInstance(context)
                    .syncPreference
                    .getCalibrationVersion();
            deviceData.put("WatsonVersion", data);
            /**
             * Platform is android. so hard coded.
             */
            deviceData.put("Platform", "Android");
            // These fixed values are sent with every content.
            deviceData.put("AppVersion", "10.9.0");
            deviceData.put("KAcc", String.valueOf(0.0023936400000000003));
            deviceData.put("KGyro", String.valueOf(0.0005833333333333334));
            deviceData.put("DeltaTime", String.valueOf(0.031512605042016806));
            PririrenLog.d(TAG, "devicedata: " + deviceData);
            // The post happens inside the session lookup callback, so the loop continues from
            // there.
            getSessionDetails(rawSensorPacketsContent.getSessionID());
        } else {
            // No more moments available
            checkForNextMoment();
        }

    }

    /**
     * Builds a one-element JSON array holding the correction model. Every value is written as a
     * quoted string, and the timestamp is formatted by TimeUtils.formatTimestamp.
     */
    private String watsonGyroDataJsonString(WatsonCorrectionModel watsonCorrectionModel) {
        StringBuilder gyroDataString = new StringBuilder();
        gyroDataString.append("[");
        gyroDataString.append("{");
        gyroDataString.append("\"timestamp\":").append("\"").append(TimeUtils.formatTimestamp(watsonCorrectionModel.getTimeStamp())).append("\"");
        gyroDataString.append(",");
        gyroDataString.append("\"gxT0\":").append("\"").append(watsonCorrectionModel.getGxT0()).append("\"");
        gyroDataString.append(",");
        gyroDataString.append("\"gxT1\":").append("\"").append(watsonCorrectionModel.getGxT1()).append("\"");
        gyroDataString.append(",");
        gyroDataString.append("\"gyT0\":").append("\"").append(watsonCorrectionModel.getGyT0()).append("\"");
        gyroDataString.append(",");
        gyroDataString.append("\"gyT1\":").append("\"").append(watsonCorrectionModel.getGyT1()).append("\"");
        gyroDataString.append(",");
        gyroDataString.append("\"gzT0\":").append("\"").append(watsonCorrectionModel.getGzT0()).append("\"");
        gyroDataString.append(",");
        gyroDataString.append("\"gzT1\":").append("\"").append(watsonCorrectionModel.getGzT1()).append("\"");
        gyroDataString.append(",");
        gyroDataString.append("\"tempMax\":").append("\"").append(watsonCorrectionModel.getValidTempMax()).append("\"");
        gyroDataString.append(",");
        gyroDataString.append("\"tempMin\":").append("\"").append(watsonCorrectionModel.getValidTempMin()).append("\"");
        gyroDataString.append("}");
        gyroDataString.append("]");
        PririrenLog.d("Model", " watsonGyroDataJsonString " + gyroDataString.toString());
        return gyroDataString.toString();
    }

    private String watsonResultJsonString(WatsonResult watsonResultObj) {
        StringBuilder watsonResultJson = new StringBuilder();
        // The timestamp is written as the quotient by 1000, a dot, then the remainder padded to
        // three digits; for example, 1612345 gives "1612.345" and 1612005 gives "1612.005".
        watsonResultJson.append("{ \n\"Timestamp\" : ").append("\"").append(watsonResultObj.getTimestamp() / 1000);
        watsonResultJson.append(".").append(String.format(Locale.US, "%03d", watsonResultObj.getTimestamp() % 1000)).append("\"");
        watsonResultJson.append(" , \n\"GuidedSegment\" : ").append("\"").append(watsonResultObj.getGuidedSegment()).append("\"");
        watsonResultJson.append(" , \n\"SubSegment\" : ").append("\"").append(watsonResultObj.getSubSegment()).append("\"");
        watsonResultJson.append(" , \n\"Scrubbing\" : ").append("\"").append(watsonResultObj.getScrubbing()).append("\"");
        watsonResultJson.append(" , \n\"Pressure\" : ").append("\"").append(watsonResultObj.getPressure()).append("\"");
        watsonResultJson.append("\n }\n");
        return watsonResultJson.toString();
    }

    /**
     * Writes one packet as a JSON object of quoted strings. The time uses the same
     * seconds.milliseconds form as the results, e.g. 1612005 gives "1612.005".
     */
    private String watsonSensorDataJsonString(WatsonSensorData wSensorData) {
        StringBuilder sDataBuilder = new StringBuilder();
        sDataBuilder.append("{ ").append("\"Timestamp\" : ").append("\"").append(wSensorData.getTime() / 1000);
        sDataBuilder.append(".").append(String.format(Locale.US, "%03d", wSensorData.getTime() % 1000)).append("\"");
        sDataBuilder.append(" , ").append("\"Ax\" : ").append("\"").append(wSensorData.getAccX()).append("\"");
        sDataBuilder.append(" , ").append("\"Ay\" : ").append("\"").append(wSensorData.getAccY()).append("\"");
        sDataBuilder.append(" , ").append("\"Az\" : ").append("\"").append(wSensorData.getAccZ()).append("\"");
        sDataBuilder.append(" , ").append("\"Gx\" : ").append("\"").append(wSensorData.getGyroX()).append("\"");
        sDataBuilder.append(" , ").append("\"Gy\" : ").append("\"").append(wSensorData.getGyroY()).append("\"");
        sDataBuilder.append(" , ").append("\"Gz\" : ").append("\"").append(wSensorData.getGyroZ()).append("\"");
        sDataBuilder.append(" , ").append("\"P1\" : ").append("\"").append(wSensorData.getPressure1()).append("\"");
        sDataBuilder.append(" , ").append("\"P2\" : ").append("\"").append(wSensorData.getPressure2()).append("\"");
        sDataBuilder.append(" , ").append("\"temperature\" : ").append("\"").append(wSensorData.getTemperature()).append("\"");
        sDataBuilder.append(" }");
        PririrenLog.i(TAG, "sensorDataString : " + sDataBuilder.toString());
        return sDataBuilder.toString();
    }


    /**
     * Entry point of this state; it asks for raw packet contents with sync state 0 and continues
     * in rawPacketsCallback.
     */
    @Override
    public void checkForLocalModification() {
        PririrenLog.d(TAG, "Device data checkForLocalModification");
        AppServices.getBackendService(context).getDataCoreTaskHandler()
                .getRawSensorPacketContainerHelper()
                .getRawPacketsBySyncState(rawPacketsCallback, context.getContentResolver(), 0);
    }


    /**
     * Unlike the other states, this one reports the whole upload cycle as completed instead of
     * switching to another state.
     */
    @Override
    public void checkForNextMoment() {
        dataUploadManager.uploadCycleCompleted();
    }
}
