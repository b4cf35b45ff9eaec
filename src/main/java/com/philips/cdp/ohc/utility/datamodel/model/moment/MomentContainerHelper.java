/*
 * Turns moment requests into queued messages, then later runs them against a MomentContainer. Each
 * public request method builds a Message whose arg1 is a HelperConstants code and whose obj is a
 * list: this helper, the caller's callback, the ContentResolver, then the request's own arguments.
 * That message goes to the shared TaskHandler. onResponse takes such a list with its request code,
 * reads the arguments back by position from index 3, runs the matching MomentContainer call and
 * passes the result to the callback at index 1. The order in which each request method adds
 * arguments must therefore match the indexes its case in onResponse reads.
 */
package com.philips.cdp.ohc.utility.datamodel.model.moment;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class MomentContainerHelper implements ContainerHelperCallback {

    /**
     * Created from the uri in the constructor. Every case in onResponse goes through it, and
     * getMomentContainer exposes the same instance for direct synchronous calls.
     */
    private MomentContainer momentContainer;
    /**
     * The request methods only enqueue on it; none of them touches momentContainer.
     */
    private TaskHandler taskHandler;

    public MomentContainerHelper(TaskHandler taskHandler, Uri uri) {
        this.taskHandler = taskHandler;
        momentContainer = new MomentContainer(uri);
    }

    /**
     * Queues the guid at index 3. onResponse then deactivates by dc_id and reports the updated row
     * count.
     */
    public void deactivateMomentByMomentGUID(String momentGUID, CallerDataCallback callerDataCallback, ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.DEACTIVATE_MOMENT_BY_MOMENT_GUID;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(momentGUID);
        message.obj = objectsArray;
        taskHandler.addMessages(message);

    }

    /**
     * The int id is boxed to Integer at index 3, which the (int) cast in onResponse unboxes.
     */
    public void deleteMomentByMomentId(int momentId, CallerDataCallback callerDataCallback, ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.DELETE_MOMENT_BY_MOMENT_ID;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(momentId);
        message.obj = objectsArray;
        taskHandler.addMessages(message);

    }

    /**
     * The long parameters are boxed to Long at indexes 4 and 5, which is what the (long) casts in
     * onResponse require. Both bounds are inclusive when the delete runs.
     */
    public void deleteMomentInRange(String profileId, CallerDataCallback callerDataCallback, ContentResolver resolver, long startTimeStamp, long endTimeStamp) {
        Message message = new Message();
        message.arg1 = HelperConstants.DELETE_MOMENT_IN_RANGE;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(profileId);
        objectsArray.add(startTimeStamp);
        objectsArray.add(endTimeStamp);
        message.obj = objectsArray;
        taskHandler.addMessages(message);

    }

    /**
     * The callback receives a List of the rows with that _id. profileId is only copied onto the
     * results and does not filter them.
     */
    public void getMomentByMomentId(String profileId, int momentId, CallerDataCallback callerDataCallback, ContentResolver resolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.GET_MOMENT;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(profileId);
        objectsArray.add(momentId);
        message.obj = objectsArray;
        taskHandler.addMessages(message);
    }

    public MomentContainer getMomentContainer() {
        return momentContainer;
    }

    /**
     * Uses the GET_MOMENT_COUNT_IN_RANGE code, and the callback receives an int count of distinct
     * days, not of moments. The list layout matches getMomentInRange, even though the callback
     * comes first in this parameter list.
     */
    public void getMomentCountWIthDistinctDate(CallerDataCallback callerDataCallback, ContentResolver resolver, String profileId, long startTimeStamp, long endTimeStamp){

        Message message = new Message();
        message.arg1 = HelperConstants.GET_MOMENT_COUNT_IN_RANGE;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(profileId);
        objectsArray.add(startTimeStamp);
        objectsArray.add(endTimeStamp);
        message.obj = objectsArray;
        taskHandler.addMessages(message);
    }

    /**
     * The callback later receives the active moments in the range, sorted by ascending timestamp,
     * or null if the resolver was null.
     */
    public void getMomentInRange(String profileId, CallerDataCallback callerDataCallback, ContentResolver resolver, long startTimeStamp, long endTimeStamp) {

        Message message = new Message();
        message.arg1 = HelperConstants.GET_MOMENT_IN_RANGE;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(profileId);
        objectsArray.add(startTimeStamp);
        objectsArray.add(endTimeStamp);
        message.obj = objectsArray;
        taskHandler.addMessages(message);
    }

    /**
     * The result is every moment of the profile with synced = 0, active or not.
     */
    public void getMomentToSyncWithCloud(String profileId, CallerDataCallback callerDataCallback, ContentResolver resolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.GET_OHC_MOMENT_FOR_SYNC;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(profileId);
        message.obj = objectsArray;
        taskHandler.addMessages(message);

    }

    /**
     * onResponse inserts the moment at index 3 using its full getContentValues and passes the
     * returned Uri to the callback.
     */
    public void insertMoment(Moment pushMoment, CallerDataCallback callerDataCallback, ContentResolver resolver, Context context) {

        Message message = new Message();
        message.arg1 = HelperConstants.STORE_MOMENT;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(pushMoment);
        objectsArray.add(context);
        message.obj = objectsArray;
        taskHandler.addMessages(message);

    }

    /**
     * Runs synchronously against the resolver parameter rather than the one stored at index 2.
     * Each case unpacks its arguments by position, calls the container once and notifies the
     * callback once.
     */
    @Override
    public void onResponse(Object mObject, int requestType, ContentResolver resolver) {

        PririrenLog.v("DBTaskHandler", "Request Received  " + requestType + " " + mObject);
        // Throws ClassCastException if mObject is not an ArrayList. The element casts below
        // likewise assume the layout written by the matching request method.
        ArrayList objectsArray = (ArrayList) mObject;
        switch (requestType) {
            case HelperConstants.STORE_MOMENT:

                Moment pushMoment = (Moment) objectsArray.get(3);
                Uri moments = momentContainer.storeMoment(resolver, pushMoment);
                CallerDataCallback callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                // The Uri may be null, since ContentResolver.insert can return null.
                callerDataCallback.onContainerResponse(requestType, moments);
                break;

            case HelperConstants.GET_MOMENT_IN_RANGE:

                String profileIdForRangeMoment = (String) objectsArray.get(3);
                // The (long) cast on an Object unboxes a Long and would fail on an Integer.
                long startTimeStampForMoment = (long) objectsArray.get(4);
                long endTimeStampForMoment = (long) objectsArray.get(5);

                List<Moment> moments12 = momentContainer.getMomentInRange(resolver, profileIdForRangeMoment, startTimeStampForMoment, endTimeStampForMoment);
                callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                callerDataCallback.onContainerResponse(requestType, moments12);
                break;

            case HelperConstants.GET_MOMENT:
                String profileIdForMomentById = (String) objectsArray.get(3);
                int momentId = (int) objectsArray.get(4);
                List<Moment> moments123 = momentContainer.getMoment(resolver, profileIdForMomentById, momentId);
                callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                callerDataCallback.onContainerResponse(requestType, moments123);
                break;

            case HelperConstants.DEACTIVATE_MOMENT_BY_MOMENT_GUID:
                String momentId123 = (String) objectsArray.get(3);
                // This is the count of rows updated; 0 means no row had that dc_id.
                int deactivateSuccess = momentContainer.deactivateMomentByMomentGUID(resolver, momentId123);
                callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                callerDataCallback.onContainerResponse(requestType, deactivateSuccess);
                break;

            case HelperConstants.DELETE_MOMENT_BY_MOMENT_ID:
                int momentId1234 = (int) objectsArray.get(3);
                int deleteSuccess = momentContainer.deleteMomentByMomentId(resolver, momentId1234);
                callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                callerDataCallback.onContainerResponse(requestType, deleteSuccess);
                break;
            case HelperConstants.DELETE_MOMENT_IN_RANGE:
                String profileIdForDelete = (String) objectsArray.get(3);
                long startTimeStamp = (long) objectsArray.get(4);
                long endTimeStamp = (long) objectsArray.get(5);

                int count = momentContainer.deleteMomentInRange(resolver, profileIdForDelete, startTimeStamp, endTimeStamp);
                PririrenLog.i("model", "count:" + count);
                callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                callerDataCallback.onContainerResponse(requestType, count);
                break;

            case HelperConstants.GET_MOMENT_COUNT_IN_RANGE:
                String pId = (String) objectsArray.get(3);
                long startTime = (long) objectsArray.get(4);
                long endTime = (long) objectsArray.get(5);
                // count1 is the number of distinct UTC days, not the number of moments.
                int count1 = momentContainer.getMomentCountWIthDistinctDate(resolver, pId, startTime, endTime);
                callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                callerDataCallback.onContainerResponse(requestType, count1);
                break;

            case HelperConstants.GET_OHC_MOMENT_FOR_SYNC:

                String profileIdForSync = (String) objectsArray.get(3);
                List<Moment> moments1234 = momentContainer.getMomentToSyncWithCloud(resolver, profileIdForSync);
                callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                callerDataCallback.onContainerResponse(requestType, moments1234);
                break;

            case HelperConstants.UPDATE_MOMENT:
                Moment moment12345 = (Moment) objectsArray.get(3);
                // Only the sync fields of the row matching moment.getId() change.
                int updateMoment = momentContainer.updateMomentFromCloud(resolver, moment12345);
                callerDataCallback = ((CallerDataCallback) objectsArray.get(1));
                callerDataCallback.onContainerResponse(requestType, updateMoment);
                break;

            // An unknown code is only logged. The callback is never invoked, so a caller waiting
            // on it gets no response.
            default:
                PririrenLog.v("DBTaskHandler", "Moment Helper no matching case");
                break;
        }
    }

    /**
     * The moment must carry its stored row id, because the update matches on _id. A Moment whose
     * id was never set has id 0.
     */
    public void updateMomentFromCloud(Moment moment, CallerDataCallback callerDataCallback, ContentResolver resolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_MOMENT;
        ArrayList objectsArray = new ArrayList();
        objectsArray.add(this);
        objectsArray.add(callerDataCallback);
        objectsArray.add(resolver);
        objectsArray.add(moment);
        message.obj = objectsArray;
        taskHandler.addMessages(message);
    }
}
