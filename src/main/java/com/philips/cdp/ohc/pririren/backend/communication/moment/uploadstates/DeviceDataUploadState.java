/*
 * Uploads stored raw sensor packet sets one at a time. startSync loads the list, and each
 * uploadNextMoment call turns one entry's sensor samples and results into gzip-compressed,
 * Base64-encoded JSON streams and adds fixed and preference values. It then looks up the entry's
 * session and adds session fields before sending. The shared uploadParams map and currentIndex
 * carry one moment across these asynchronous callbacks, so the chain handles one moment at a time.
 * A 201 deletes the packets and continues from the delete callback, and any failure skips to the
 * next moment. Running out of entries, or having no cached profile at session lookup, ends the run
 * through onAllSyncComplete.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;
import android.util.Base64;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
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
import java.util.zip.GZIPOutputStream;

public class DeviceDataUploadState extends UploadState {
    /**
     * Starts at -1 so the first increment in uploadNextMoment lands on index 0. It is reset to -1
     * whenever startSync loads a new list.
     */
    private int currentIndex = -1;
    private ArrayList<RawSensorPacketsContent> contents;
    /**
     * Holds the parameters for the moment being built. The map is cleared at the start of every
     * uploadNextMoment and filled in two stages: first from the packets, then from the session in
     * uploadMomentWithSession.
     */
    HashMap<String, String> uploadParams;
    /**
     * Passed to the raw-packet delete call so that the next moment starts only once the uploaded
     * session's packets have been deleted.
     */
    final CallerDataCallback uploadNextCallback = this::onNextMomentResponse;

    public DeviceDataUploadState(Context context, DataUploadManager stateListener) {
        super(context, stateListener);
        uploadParams = new HashMap<>(4);
    }

    private String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * The GZIPOutputStream must be closed before toByteArray is read, because closing writes the
     * remaining compressed data and the gzip trailer. The nested try-with-resources guarantees
     * that order.
     */
    public static byte[] gzip(byte[] content) throws IOException {
        try (InputStream is = new ByteArrayInputStream(content)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try (OutputStream os = new GZIPOutputStream(baos, 1)) {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = is.read(buffer, 0, buffer.length)) != -1) {
                    os.write(buffer, 0, length);
                }
            }

            return baos.toByteArray();
        }

    }

    /**
     * Writes one JSON object per packet, each followed by a comma, and passes the text to
     * wrapAndCompress. A packet whose conversion throws is logged and left out. The method returns
     * null for a null or empty list, or when every packet failed, and uploadNextMoment then skips
     * the moment.
     */
    private String buildSensorDataString(List<RawSensorPackets> rawSensorDataList) {
        PririrenLog.i("Backend", "getSensorDataString");
        StringBuilder builder = new StringBuilder();

        if (rawSensorDataList == null) {
            return null;
        }
        for (RawSensorPackets rawSensorData : rawSensorDataList) {
            try {
                String sensorDataString = buildSensorJson(rawSensorData.getSensorData());
                builder.append(sensorDataString);
                builder.append(",");
            } catch (Exception e) {
                PririrenLog.i("Backend", e.getMessage());
            }
        }

        if (builder.length() == 0) {
            return null;
        }

        return wrapAndCompress(builder, "sensorstream");
    }

    /**
     * With no cached profile, onComplete ends the whole run, so remaining moments are not
     * attempted. Otherwise the session row is read asynchronously and uploadMomentWithSession
     * continues.
     */
    private void fetchSessionDetails(final long sessionId) {
        if (UtilityAppContext.getApplicationCache().getProfile() == null) {
            onComplete();
            return;
        }
        PririrenLog.d("Backend", "getSessionDetails");
        final CallerDataCallback sessionCallback = (responseId, response) -> {
            uploadMomentWithSession(sessionId, responseId, response);
        };
        AppServices.getBackendService(context).getTaskHandler().getSessionContainerHelper()
                .getSessionById(context.getContentResolver(), sessionCallback, sessionId);
    }

    /**
     * Only results with a SubSegment above zero are included. A null list, or one with no
     * qualifying result, gives null and the moment is skipped.
     */
    private String buildResultString(List<WatsonResult> watsonResults) {
        if (watsonResults == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (WatsonResult watsonResult : watsonResults) {
            if (watsonResult.getSubSegment() > 0) {
                String resultString = buildResultJson(watsonResult);
                builder.append(resultString);
                builder.append(",");
            }
        }
        if (builder.length() == 0) {
            return null;
        }

        return wrapAndCompress(builder, "resultstream");
    }

    /**
     * Turns the comma-terminated list into a named JSON array: for {a},{b}, and the name
     * sensorstream it yields { "sensorstream" : [{a},{b}] }. deleteCharAt removes that trailing
     * comma, so the builder must not be empty. The text is UTF-8 encoded, gzipped and
     * Base64-encoded with Base64.DEFAULT, whose output is wrapped with line breaks. An IOException
     * returns null.
     */
    private String wrapAndCompress(StringBuilder builder, String resultStream) {
        PririrenLog.i("Backend", "jsonToUTF8GZIP()");
        builder.insert(0, " { \"" + resultStream + "\" : [");
        builder.deleteCharAt(builder.length() - 1);
        builder.append("] }");
        String mResultDataString = null;
        try {
            byte[] inputBytes = builder.toString().getBytes(StandardCharsets.UTF_8);
            byte[] gzippedResults = gzip(inputBytes);
            mResultDataString = (encodeBase64(gzippedResults));
            PririrenLog.i("Watson", "SensorDataStream :" + mResultDataString);
        } catch (IOException e) {
            PririrenLog.e("Backend", "Error while compressing sensor data!!!");
        }

        return mResultDataString;
    }

    /**
     * With no session, the moment is skipped. Otherwise the session's device and duration fields
     * are added to the parameters built in uploadNextMoment and the request is sent.
     * DeviceDataUploadCallback keeps the session id so it can delete that session's packets on a
     * 201.
     */
    private void uploadMomentWithSession(final long sessionId,
                                         final int responseId, final Object response) {
        if (response == null) {
            PririrenLog.e("Backend", "Session not available!!");
            uploadNextMoment();
            return;
        }
        Session session = (Session) response;
        uploadParams.put("HandleCTN", PririrenUtils.getCtnNumber(context, session.getSourceType()));
        uploadParams.put("HandleSessionID", String.valueOf(session.getSessionId()));
        uploadParams.put("DeviceSerialNumber", session.getSourceId());
        uploadParams.put("Duration", String.valueOf(session.getDuration()));
        PririrenLog.d("Backend", "session: " + session.getSessionId());
        AppServices.getBackendService(context).sendDeviceData(new DeviceDataUploadCallback(this, stateListener, sessionId), uploadParams);

    }

    private void onNextMomentResponse(final int responseId, final Object o) {
        uploadNextMoment();
    }

    /**
     * Advances to the next entry and builds its parameters. Once the index passes the end of
     * contents, the run completes. If an entry's sensor or result stream is null, the method skips
     * that entry by calling itself again.
     */
    void uploadNextMoment() {
        uploadParams.clear();
        currentIndex++;
        PririrenLog.d("Backend", "Device data uploadNextMoment");
        if (currentIndex < contents.size()) {

            RawSensorPacketsContent rawSensorPacketsContent = contents.get(currentIndex);
            String sensorData = buildSensorDataString(rawSensorPacketsContent.getRawSensorPacketsList());
            PririrenLog.d("Backend", "SensorData: " + sensorData);

            if (sensorData == null) {
                PririrenLog.e("Backend", "Error while processing sensor data!!!");
                uploadNextMoment();
                return;
            }
            uploadParams.put("SensorData", sensorData);

            String resultData = buildResultString(rawSensorPacketsContent.getWatsonResultList());
            PririrenLog.d("Backend", "SensorData: " + resultData);
            if (resultData == null) {
                PririrenLog.e("Backend", "Error while processing WatsonResult!!!");
                uploadNextMoment();
                return;
            }
            uploadParams.put("WatsonResult", resultData);
            // The correction model is optional. Without one, the CorrectionModel key is absent
            // from the request.
            if (rawSensorPacketsContent.getWatsonCorrectionModel() != null) {
                uploadParams.put("CorrectionModel", buildCorrectionJson(rawSensorPacketsContent.getWatsonCorrectionModel()));
            }

            String calibrationVersion = SharedPreferencesHelper.getInstance(context).syncPreference.getCalibrationVersion();
            uploadParams.put("WatsonVersion", calibrationVersion);
            uploadParams.put("Platform", "Android");
            uploadParams.put("AppVersion", "10.17.2");
            uploadParams.put("KAcc", String.valueOf(0.0023936400000000003));
            uploadParams.put("KGyro", String.valueOf(0.0005833333333333334));
            uploadParams.put("DeltaTime", String.valueOf(0.031512605042016806));
            PririrenLog.d("Backend", "devicedata: " + uploadParams);
            // The request is not sent here. fetchSessionDetails continues asynchronously and the
            // send happens once the session is known.
            fetchSessionDetails(rawSensorPacketsContent.getSessionID());
        } else {
            onComplete();
        }
    }

    /**
     * Builds a one-element JSON array. The timestamp is in ISO form, and every gyro term and
     * temperature bound is written as a quoted string.
     */
    private String buildCorrectionJson(final WatsonCorrectionModel watsonCorrectionModel) {
        String watsonGyroDataJsonString = "[{\"timestamp\":\"" + PririrenDateUtils.formatIsoTimestamp(watsonCorrectionModel.getTimeStamp()) + "\"," +
                "\"gxT0\":\"" + watsonCorrectionModel.getGxT0() + "\"," +
                "\"gxT1\":\"" + watsonCorrectionModel.getGxT1() + "\"," +
                "\"gyT0\":\"" + watsonCorrectionModel.getGyT0() + "\"," +
                "\"gyT1\":\"" + watsonCorrectionModel.getGyT1() + "\"," +
                "\"gzT0\":\"" + watsonCorrectionModel.getGzT0() + "\"," +
                "\"gzT1\":\"" + watsonCorrectionModel.getGzT1() + "\"," +
                "\"tempMax\":\"" + watsonCorrectionModel.getValidTempMax() + "\"," +
                "\"tempMin\":\"" + watsonCorrectionModel.getValidTempMin() + "\"}]";
        PririrenLog.d("Model", " watsonGyroDataJsonString " + watsonGyroDataJsonString);
        return watsonGyroDataJsonString;
    }

    /**
     * Splits the millisecond timestamp into seconds and milliseconds, using Locale.US so the
     * separator is a dot. For example, 12345 becomes 12.345 and 5007 becomes 5.007. Every value is
     * emitted as a JSON string.
     */
    private String buildResultJson(WatsonResult watsonResult) {
        return "{ \n" +
                "\"Timestamp\" : \"" + String.format(Locale.US, "%d.%03d", watsonResult.getTimestamp()/1000, watsonResult.getTimestamp() % 1000) + "\" , \n" +
                "\"GuidedSegment\" : \"" + watsonResult.getGuidedSegment() + "\" , \n" +
                "\"SubSegment\" : \"" + watsonResult.getSubSegment() + "\" , \n" +
                "\"Scrubbing\" : \"" + watsonResult.getScrubbing() + "\" , \n" +
                "\"Pressure\" : \"" + watsonResult.getPressure() + "\" \n" +
                " }\n";
    }

    /**
     * Uses the same timestamp formatting as buildResultJson. Each accelerometer, gyro, pressure
     * and temperature reading is written as a quoted string.
     */
    private String buildSensorJson(WatsonSensorData sensorData) {
        String sensorDataString = "{ \"Timestamp\" : \"" + String.format(Locale.US, "%d.%03d", sensorData.getTime()/1000, sensorData.getTime() % 1000) + "\" , " +
                "\"Ax\" : \"" + sensorData.getAccX() + "\" , " +
                "\"Ay\" : \"" + sensorData.getAccY() + "\" , " +
                "\"Az\" : \"" + sensorData.getAccZ() + "\" , " +
                "\"Gx\" : \"" + sensorData.getGyroX() + "\" , " +
                "\"Gy\" : \"" + sensorData.getGyroY() + "\" , " +
                "\"Gz\" : \"" + sensorData.getGyroZ() + "\" , " +
                "\"P1\" : \"" + sensorData.getPressure1() + "\" , " +
                "\"P2\" : \"" + sensorData.getPressure2() + "\" , " +
                "\"temperature\" : \"" + sensorData.getTemperature() + "\" }";
        PririrenLog.i("Backend", "sensorDataString : " + sensorDataString);
        return sensorDataString;
    }

    @Override
    public void startSync() {
        PririrenLog.d("Backend", "Device data checkForLocalModification");
        final CallerDataCallback uploadCheckCallback = new CallerDataCallback() {
            private void resetCurrentIndex() {
                currentIndex = -1;
            }

            @Override
            public void onContainerResponse(final int responseId, final Object o) {
                PririrenLog.d("Backend", "Device data onContainerResponse");
                if (o != null) {
                    resetCurrentIndex();
                    contents = (ArrayList<RawSensorPacketsContent>) o;
                    uploadNextMoment();
                } else {
                    PririrenLog.d("Backend", "No Device data to upload");
                    onComplete();
                }
            }
        };

        AppServices.getBackendService(context).getTaskHandler().getRawSensorPacketContainerHelper()
                .getRawPacketsBySyncState(uploadCheckCallback, context.getContentResolver(), 0);
    }

    @Override
    public void onComplete() {
        stateListener.onAllSyncComplete();
    }

}
