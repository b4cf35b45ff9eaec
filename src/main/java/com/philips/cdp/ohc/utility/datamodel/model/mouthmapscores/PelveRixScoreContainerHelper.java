/*
 * Queues score-database requests on a TaskHandler. When called back through onResponse, it runs
 * the matching PelveRixScoreContainer method and passes the result to the caller's callback. Each
 * request method packs a Message with the request code in arg1 and, in obj, a list holding this
 * helper at index 0, the caller callback at 1, the resolver at 2 and the request parameters from
 * index 3 on. onResponse unpacks that list by the same fixed positions, so the slot order used
 * when queuing and the casts in onResponse must stay in step. One container instance serves every
 * request.
 */
package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.DbUtils;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class PelveRixScoreContainerHelper implements ContainerHelperCallback {

    private PelveRixScoreContainer pelveRixScoreContainer = createNewPelveRixScoreContainerHelper();
    protected TaskHandler taskHandler;

    public PelveRixScoreContainerHelper(TaskHandler taskHandler) {
        this.taskHandler = taskHandler;
    }

    /**
     * This runs from the field initializer, before the constructor body. An override therefore
     * executes before a subclass's own fields are initialized.
     */
    protected PelveRixScoreContainer createNewPelveRixScoreContainerHelper() {
        return new PelveRixScoreContainer();
    }


    public void deletePelveRixScoresBySessionID(String sessionID, CallerDataCallback callerDataCallback, final ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.DELETE_PELVERIX_SCORES_BY_SESSION_ID;

        // The slot order [helper, callback, resolver, sessionID] must match the delete case in
        // onResponse, which reads index 3 as a String.
        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callerDataCallback);
        arrayList.add(resolver);
        arrayList.add(sessionID);

        message.obj = arrayList;
        taskHandler.addMessages(message);
    }

    public void getPelveRixPacketsAll(CallerDataCallback callerDataCallback, final ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.GET_PELVERIX_ALL;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callerDataCallback);
        arrayList.add(resolver);
        message.obj = arrayList;
        taskHandler.addMessages(message);
    }

    public void getPelveRixPacketsBySessionId(int sessionId, CallerDataCallback callerDataCallback, final ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.GET_PELVERIX_SESSIONID;
        // onResponse reads the session id at index 3 and unboxes it to int, so the list DbUtils
        // builds must place it there.
        message.obj = DbUtils.getCallBacksList(sessionId, callerDataCallback, resolver, this);
        taskHandler.addMessages(message);


    }

    public void getPelveRixPacketsBySessionIds(int[] sessionId, CallerDataCallback callerDataCallback, final ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.GET_PELVERIX_SESSIONIDS;
        // onResponse casts index 3 to int[].
        message.obj = DbUtils.getCallBacksList(sessionId, callerDataCallback, resolver, this);
        taskHandler.addMessages(message);


    }

    public void getPelveRixPacketsUsingRawQuery(String uid, long timestampInMillis, int numberOfPackets, CallerDataCallback callerDataCallback,final ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.GET_PELVERIX_BY_PROFILE_ID;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callerDataCallback);
        arrayList.add(resolver);
        // The long and the int are autoboxed to Long and Integer here. onResponse unboxes indices
        // 4 and 5 with matching casts, so changing either type would throw ClassCastException.
        arrayList.add(uid);
        arrayList.add(timestampInMillis);
        arrayList.add(numberOfPackets);

        message.obj = arrayList;
        taskHandler.addMessages(message);
    }

    public PelveRixScoreContainer getPelveRixScoreContainer() {
        return pelveRixScoreContainer;
    }

    @Override
    public void onResponse(Object data, int requestType, ContentResolver resolver) {
        PririrenLog.v("DBTaskHandler", "Request Received for " + requestType + " " + data);
        Object result;
        // data must be the ArrayList built when the request was queued. The resolver argument, not
        // slot 2, is what each case passes to the container.
        ArrayList arrayList = (ArrayList) data;
        int response = 0;
        ArrayList pelveRixScoreList = new ArrayList<>();
        // Each case makes exactly one container call and reports its result to the callback in
        // slot 1, tagged with requestType. An unknown code only logs.
        switch (requestType) {
            case HelperConstants.STORE_PELVERIX:
                ArrayList packets = (ArrayList) arrayList.get(3);
                // Gives 0 for an empty packet list. Slot 4, the Context, is not read.
                response = pelveRixScoreContainer.insertBulkPelveRixPackets(resolver, packets);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, response);
                break;

            case HelperConstants.GET_PELVERIX_ALL:
                result = pelveRixScoreContainer.getPelveRixPacketsAll(resolver);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, result);
                break;

            case HelperConstants.GET_PELVERIX_SESSIONID:
                int sessionId = (int) arrayList.get(3);
                result = pelveRixScoreContainer.getPelveRixPacketBySessionId(resolver, sessionId);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, result);
                break;

            case HelperConstants.GET_PELVERIX_SESSIONIDS:
                int[] sessionIds = (int[]) arrayList.get(3);
                // The result is a SparseArray keyed by session id, not a list.
                result = pelveRixScoreContainer.getPelveRixPacketBySessionIds(resolver, sessionIds);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, result);
                break;

            case HelperConstants.GET_PELVERIX_BY_PROFILE_ID:
                String uid = (String) arrayList.get(3);
                long timeStampInMillis = (long) arrayList.get(4);
                int numberOfPackets = (int) arrayList.get(5);
                result = pelveRixScoreContainer.getPelveRixPacketUsingRawQuery(resolver, uid, timeStampInMillis, numberOfPackets);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, result);
                break;

            case HelperConstants.GET_PELVERIX_AVG_BY_PROFILE_ID:
                // Expects the profile id String at slot 3, and the start and end times in
                // milliseconds as boxed Longs at slots 4 and 5.
                String avgPacketsId = (String) arrayList.get(3);
                long startTime = (long) arrayList.get(4);
                long endTime = (long) arrayList.get(5);
                // The cast holds because the container returns either an ArrayList or null. Null
                // reaches the callback when no day matches.
                ArrayList<PelveRixScoresAvg> pelveRixScoresAverages =
                        (ArrayList<PelveRixScoresAvg>) pelveRixScoreContainer.
                                getAvgPelveRixScoreUsingRawQuery(resolver, avgPacketsId, startTime, endTime);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, pelveRixScoresAverages);
                break;

            case HelperConstants.DELETE_PELVERIX_SCORES_BY_SESSION_ID:
                int count1 = 0;
                String sessionID = (String) arrayList.get(3);
                count1 = pelveRixScoreContainer.deleteMMPacketsBySessionId(resolver, sessionID);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, count1);
                break;

            case HelperConstants.GET_MMSCORES_CONSOLIDATED_FROM_TIME:
                // Expects a boxed Long start time at slot 3.
                long consolidateFromTime = (long) arrayList.get(3);
                pelveRixScoreList = (ArrayList) pelveRixScoreContainer.getConsolidatedPelveRixScoresFromTime(resolver, consolidateFromTime);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, pelveRixScoreList);
                break;

            case HelperConstants.GET_MMSCORES_CONSOLIDATED_WITHIN_TIME:
                // Expects boxed Long start and end times at slots 3 and 4. Both bounds are
                // inclusive in the query.
                long consolidatedStartTime = (long) arrayList.get(3);
                long consolidatedEndTime = (long) arrayList.get(4);
                pelveRixScoreList = (ArrayList) pelveRixScoreContainer.
                        getConsolidatedPelverixScoresWithinTime(resolver, consolidatedStartTime, consolidatedEndTime);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, pelveRixScoreList);
                break;

            default:
                PririrenLog.v("DBTaskHandler", "Mouth Map Score ContainerHelper no matching case");
                break;
        }
    }

    /**
     * The Context is stored in slot 4, but onResponse never reads it.
     */
    public void storeBulkPelveRixScorePackets(final List<PelveRixScores> pelveRixPackets, CallerDataCallback callerDataCallback,final ContentResolver resolver,final Context context) {
        Message message = new Message();
        message.arg1 = HelperConstants.STORE_PELVERIX;
        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callerDataCallback);
        arrayList.add(resolver);
        arrayList.add(pelveRixPackets);
        arrayList.add(context);
        message.obj = arrayList;
        taskHandler.addMessages(message);
    }
}
