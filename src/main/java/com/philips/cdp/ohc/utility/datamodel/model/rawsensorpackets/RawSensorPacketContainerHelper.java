/*
 * Queues raw packet database requests and later runs them, passing results back through a
 * CallerDataCallback. Each public request method wraps its arguments in an ArrayList inside an
 * android Message, tags the message with a HelperConstants token in arg1 and hands it to the
 * TaskHandler. onResponse receives that list together with the token and a resolver, calls the
 * matching RawSensorPacketContainer method and reports to the callback held at list index 1. The
 * list is read only by position, so for every request index 1 must hold the callback and index 3
 * the payload.
 */
package com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.DbUtils;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class RawSensorPacketContainerHelper implements ContainerHelperCallback {


    private TaskHandler taskHandler;
    /**
     * Each helper owns one container, and getRawSensorPacketContainer hands out this same instance
     * for direct calls that bypass the queue.
     */
    private RawSensorPacketContainer rawSensorPacketContainer = new RawSensorPacketContainer();


    public RawSensorPacketContainerHelper(TaskHandler mTaskHandler) {
        this.taskHandler = mTaskHandler;
    }


    /**
     * Queues storing of the given raw sensor packets.
     *
     * @param rawSensorPacketsContent raw packets to store
     * @param dataCallback            entity responding to this call helper class
     *                                {@code DataCallback}
     */
    public void storeRawPackets(RawSensorPacketsContent rawSensorPacketsContent, CallerDataCallback dataCallback, ContentResolver resolver, Context oContext) {
        // List layout: 0 this helper, 1 the callback, 2 the resolver, 3 the content, 4 the
        // context. onResponse reads only indexes 1 and 3, so the context is carried but not used
        // by the code here.
        Message message = new Message();
        message.arg1 = HelperConstants.STORE_RAWPACKETS;
        ArrayList<Object> callBacksList = new ArrayList<>();
        callBacksList.add(this);
        callBacksList.add(dataCallback);
        callBacksList.add(resolver);
        callBacksList.add(rawSensorPacketsContent);
        callBacksList.add(oContext);
        message.obj = callBacksList;
        taskHandler.addMessages(message);
    }

    public void deleteRawPacketsForSession(long sessionid, CallerDataCallback dataCallaback, ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.DELETE_RAWPACKETS_FOR_SESSION;
        ArrayList<Object> callBacksList = new ArrayList<>();
        callBacksList.add(this);
        callBacksList.add(dataCallaback);
        callBacksList.add(resolver);
        // The id is autoboxed to Long. This matters because onResponse casts index 3 with (long),
        // and an Integer stored there would throw ClassCastException.
        callBacksList.add(sessionid);
        message.obj = callBacksList;
        taskHandler.addMessages(message);
    }

    /**
     * Queues a lookup of the raw packets of a session.
     *
     * @param sessionID    Session ID
     * @param dataCallback
     * @param resolver
     */
    public void getRawPackets(int sessionID, CallerDataCallback dataCallback, ContentResolver resolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.GET_RAWPACKETS_DATA;
        // The list comes from DbUtils.getCallBacksList, while onResponse expects the callback at
        // index 1 and the int session id at index 3, so that helper's ordering must match.
        message.obj = DbUtils.getCallBacksList(sessionID, dataCallback, resolver, this);
        taskHandler.addMessages(message);
    }

    public void getRawPacketsBySyncState(CallerDataCallback dataCallback, ContentResolver resolver, int synched) {

        Message message = new Message();
        message.arg1 = HelperConstants.GET_RAWPACKETS_DATA_BY_SYNC_STATE;
        // Uses the same list layout as getRawPackets, with the synced flag in place of the session
        // id.
        message.obj = DbUtils.getCallBacksList(synched, dataCallback, resolver, this);
        taskHandler.addMessages(message);
    }


    public RawSensorPacketContainer getRawSensorPacketContainer() {
        return rawSensorPacketContainer;
    }

    @Override
    public void onResponse(Object message, @HelperConstants int responseToken, ContentResolver resolver) {
        PririrenLog.v("DBTaskHandler", "Request Received  " + responseToken + " " + message);
        Uri uri;
        RawSensorPacketsContent rawSensorPacketsContent;
        int sessionID, synched;
        // The unchecked cast expects message to be a list built by one of the request methods
        // above. The resolver used below is the parameter, not the one stored at index 2.
        ArrayList<Object> callBacksList = (ArrayList<Object>) message;

        switch (responseToken) {
            case HelperConstants.STORE_RAWPACKETS:
                rawSensorPacketsContent = (RawSensorPacketsContent) callBacksList.get(3);
                // The URI of the inserted row is only logged. The callback receives the stored
                // packet list, so it never learns the new row's id.
                uri = rawSensorPacketContainer.insertRawPackets(resolver, rawSensorPacketsContent);
                PririrenLog.i("IMU_READ", "STORE_RAWPACKETS:" + uri);
                CallerDataCallback insertCallback = (CallerDataCallback) callBacksList.get(1);
                insertCallback.onContainerResponse(HelperConstants.STORE_RAWPACKETS, rawSensorPacketsContent.getRawSensorPacketsList());
                break;

            case HelperConstants.GET_RAWPACKETS_DATA:
                sessionID = (int) callBacksList.get(3);
                rawSensorPacketsContent = rawSensorPacketContainer.getRawPackets(resolver, sessionID);
                CallerDataCallback callBack = (CallerDataCallback) callBacksList.get(1);
                // The content passed on is null when no row matches the session.
                callBack.onContainerResponse(HelperConstants.GET_RAWPACKETS_DATA, rawSensorPacketsContent);
                break;
            case HelperConstants.GET_RAWPACKETS_DATA_BY_SYNC_STATE:
                synched = (int) callBacksList.get(3);
                List<RawSensorPacketsContent> rawSensorPacketsContents = rawSensorPacketContainer.getRawPacketsBySyncState(resolver, synched);
                CallerDataCallback getRawPacketsBySyncCallBack = (CallerDataCallback) callBacksList.get(1);
                // Passes null rather than an empty list when no row has that synced value.
                getRawPacketsBySyncCallBack.onContainerResponse(HelperConstants.GET_RAWPACKETS_DATA_BY_SYNC_STATE, rawSensorPacketsContents);
                break;

            case HelperConstants.DELETE_RAWPACKETS_FOR_SESSION:
                long sessionId = (long) callBacksList.get(3);
                int returnIndex = rawSensorPacketContainer.deleteRawPacketsContent(resolver, sessionId);
                CallerDataCallback parentDataCallaback = (CallerDataCallback) callBacksList.get(1);
                // Passes the number of rows deleted, which is 0 if the session had none.
                parentDataCallaback.onContainerResponse(HelperConstants.DELETE_RAWPACKETS_FOR_SESSION, returnIndex);
                break;


            // Tokens not handled here are logged and dropped, and no callback is called for them.
            default:
                PririrenLog.v("DBTaskHandler", "ProfileContainerHelper no matching case");
                break;
        }
    }
}
