/*
 * Runs brush head database reads and writes off the caller's path by turning each public call into
 * a Message and queuing it on the TaskHandler. Every queued message carries a request code in arg1
 * and an ArrayList whose first three slots are always this helper, the caller's CallerDataCallback
 * and the ContentResolver, followed from slot 3 by the request's own values. onResponse receives
 * that list back with the request code, runs the matching ElviVikContainer operation and hands the
 * result to the callback from slot 1. Write requests that create the observer before queuing also
 * fire it after a successful change, so observer creation must precede the response.
 */
package com.philips.cdp.ohc.utility.datamodel.model.brushheads;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.customobserver.ElviVikObserver;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for sending messages and processing responses for performing ops on brush heads
 */
public class ElviVikContainerHelper implements ContainerHelperCallback {
    /**
     * Built once per helper through the overridable factory, and every database operation in
     * onResponse goes through this single instance.
     */
    private final ElviVikContainer elviVikContainer;
    /**
     * Receives every message the public methods build; nothing in this class runs the container
     * directly from a public method.
     */
    private final TaskHandler taskHandler;
    /**
     * Created lazily by createElviVikContentObserver and null until a write method runs.
     * Response cases that notify it rely on their enqueuing method having created it first.
     */
    protected ElviVikObserver elviVikObserver;

    /**
     * createNewElviVikContainer is called from the constructor, so a subclass override runs before
     * that subclass's own field initializers have executed.
     */
    public ElviVikContainerHelper(TaskHandler taskHandler) {
        elviVikContainer = createNewElviVikContainer();
        this.taskHandler = taskHandler;
    }

    /**
     * insert bulk brush heads
     *
     * @param elviVikList brush head list
     * @param callback      caller callback
     * @param contentResolver content resolver
     */
    public void insertBulkBrushHeads(List<ElviVik> elviVikList, CallerDataCallback callback, ContentResolver contentResolver) {
        // The observer must exist before the message is queued because the INSERT_BULK_BRUSH_HEADS
        // response calls it whenever the inserted count is above zero.
        createElviVikContentObserver();
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.INSERT_BULK_BRUSH_HEADS;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        // The list itself is queued, not copied; onResponse makes its copy only when the message
        // is processed.
        arrayList.add(elviVikList);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * Expects slot 3 to hold the ElviVik and slot 4 the silent flag, the layout
     * insertElviVikRecord builds.
     */
    private void processStoreElviVikResponse(int requestType, ContentResolver contentResolver, ArrayList<Object> arrayList) {
        ElviVik elviVik = (ElviVik) arrayList.get(3);
        // insertElviVikRecord supplies this as a primitive boolean; a null in this slot would
        // fail on unboxing.
        boolean isSilent = (Boolean) arrayList.get(4);
        // A null Uri from the container is passed to the callback unchanged and is treated below
        // as nothing stored.
        Uri dbResponse = elviVikContainer.insertElviVikDetails(contentResolver, elviVik);
        ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponse);
        // The callback is always told first; the observer fires only for a non-silent insert that
        // returned a Uri, so a silent or failed insert leaves it untouched.
        if (!isSilent && dbResponse != null) {
            elviVikObserver.onElviVikDbUpdated();
        }
    }

    /**
     * process update brush head response
     *
     * @param requestType     request type
     * @param contentResolver content resolver
     * @param arrayList       array list
     */
    private void processUpdateElviVikResponse(int requestType, ContentResolver contentResolver, ArrayList<Object> arrayList) {
        // Same slot layout as the store case, as built by updateElviVik: ElviVik in slot 3, silent
        // flag in slot 4.
        ElviVik elviVik = (ElviVik) arrayList.get(3);
        boolean isSilent = (Boolean) arrayList.get(4);
        int dbResponse = elviVikContainer.updateElviVik(contentResolver, elviVik);
        ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponse);
        // Fires only when the update touched at least one row and the caller did not ask for
        // silence; for example a count of 0 or a silent update of 3 rows sends no notification.
        if (!isSilent && dbResponse > 0) {
            elviVikObserver.onElviVikDbUpdated();
        }
    }

    /**
     * creates brush head content observer
     */
    protected void createElviVikContentObserver() {
        // The null check makes every write method share one observer instance across calls instead
        // of creating one per request.
        if (null == elviVikObserver) {
            // The observer is built from the application context held by UtilityAppContext, not
            // from anything the caller passes in.
            elviVikObserver = new ElviVikObserver(UtilityAppContext.getAppContext());
        }
    }

    /**
     * creates the brush head container
     *
     * @return new brush head container
     */
    protected ElviVikContainer createNewElviVikContainer() {
        // Overridable so a subclass can supply a different container; the constructor uses
        // whatever this returns for the helper's lifetime.
        return new ElviVikContainer();
    }

    /**
     * get all brush heads of a profile from local db
     *
     * @param profileId       profile id
     * @param callback        callback
     * @param contentResolver content resolver
     */
    public void getBrushHeadsList(String profileId, CallerDataCallback callback, ContentResolver contentResolver) {
        // Read-only request, so no observer is created; slot 3 carries the profile id that the
        // GET_BRUSHHEADS case reads.
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.GET_BRUSHHEADS;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(profileId);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * insert brush head only if it is not present and or update brush head status
     *
     * @param elviVikList   brush head list
     * @param callback        callback
     * @param contentResolver content resolver
     */
    public void insertAndUpdateStatusBulkBrushHeads(List<ElviVik> elviVikList, CallerDataCallback callback, ContentResolver contentResolver) {
        // No observer is created here, and the INSERT_AND_UPDATE_BRUSH_HEAD_LIST response never
        // notifies one; the caller learns the outcome only from the callback count.
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.INSERT_AND_UPDATE_BRUSH_HEAD_LIST;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(elviVikList);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * method to fetch all brush heads moments present in db
     *
     * @param callback        callback
     * @param contentResolver content resolver
     */
    public void getAllBHMoments(String mProfileId, CallerDataCallback callback, ContentResolver contentResolver, boolean valueAsProfileID) {
        Message messageFed = new Message();
        // The flag picks both the request code and the list length: true gives
        // GET_ALL_BH_MOMENTS_FOR_PROFILE with the profile id in slot 3, false gives
        // GET_ALL_BH_MOMENTS with only three slots and mProfileId ignored.
        if (valueAsProfileID) {
            messageFed.arg1 = HelperConstants.GET_ALL_BH_MOMENTS_FOR_PROFILE;
        } else {
            messageFed.arg1 = HelperConstants.GET_ALL_BH_MOMENTS;
        }
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        if (valueAsProfileID) {
            arrayList.add(mProfileId);
        }
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * method to fetch all brush heads moments to sync on cloud
     *
     * @param callback        callback
     * @param contentResolver content resolver
     */
    public void getBHMomentsToSync(String mProfileId, CallerDataCallback callback, ContentResolver contentResolver) {
        // Slot 3 carries the profile id that the GET_BH_MOMENTS_TO_SYNC case reads.
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.GET_BH_MOMENTS_TO_SYNC;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(mProfileId);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * delete particular brush head from db
     *
     * @param elviVik       brush head to be deleted
     * @param callback        callback
     * @param contentResolver content resolver
     */
    public void deleteElviVik(ElviVik elviVik, CallerDataCallback callback, ContentResolver contentResolver) {
        // Creates the observer because the delete response fires it whenever the deleted count is
        // above zero.
        createElviVikContentObserver();
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.DELETE_ELVIVIK;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(elviVik);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * brush head lifetime usage update
     *
     * @param mSerialNumber   serial number to be updated
     * @param elviVikUsage  brush head usage
     * @param callback        caller callback
     * @param contentResolver content resolver
     */
    public void updateElviVikLifeTimeUsage(String mSerialNumber, int elviVikUsage, boolean isSilent, CallerDataCallback callback, ContentResolver contentResolver) {
        // The values are stored as usage in slot 3, serial number in slot 4 and silent flag in
        // slot 5, a different order from the parameters; the primitives are autoboxed and unboxed
        // again in onResponse.
        createElviVikContentObserver();
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.UPDATE_ELVIVIK_LIFETIME_USAGE;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(elviVikUsage);
        arrayList.add(mSerialNumber);
        arrayList.add(isSilent);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * to update brush head uses percent
     *
     * @param elviVik       brush head
     * @param callback        caller callback
     * @param contentResolver content resolver
     */
    public void updateElviVikUsagePercent(ElviVik elviVik, CallerDataCallback callback, ContentResolver contentResolver) {
        // Creates the observer for the usage percent response, which notifies on any positive row
        // count and has no silent option.
        createElviVikContentObserver();
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.UPDATE_BRUSH_HEAD_USAGE_PERCENT;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(elviVik);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * get brush head of a profile based on its serial number
     *
     * @param profileID       profile id in context
     * @param serialNumber    serial number of brush head to be checked
     * @param callback        callback
     * @param contentResolver content resolver
     */
    public void getElviVikBasedOnSerialNumber(String profileID, String serialNumber, CallerDataCallback callback, ContentResolver contentResolver) {
        // Slot 3 holds the profile id and slot 4 the serial number, the order the
        // GET_ELVIVIK_ON_SERIALNUMBER case reads them.
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.GET_ELVIVIK_ON_SERIALNUMBER;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(profileID);
        arrayList.add(serialNumber);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * update brush head details received from cloud to db
     */
    public void updateBHMomentValues(ElviVik elviVik, CallerDataCallback callback, ContentResolver contentResolver) {
        // Creates the observer because the UPDATE_BH_SYNC_VALUES response fires it when the cloud
        // values changed at least one row.
        createElviVikContentObserver();
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.UPDATE_BH_SYNC_VALUES;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(elviVik);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * to update status of all brush heads to ordered
     *
     * @param profileId       profile id
     * @param callback        caller callback
     * @param contentResolver content resolver
     */
    public void updateAllBrushHeadsStatusToOrdered(String profileId, CallerDataCallback callback, ContentResolver contentResolver) {
        // Creates the observer because the response fires it when at least one row of the profile
        // was updated.
        createElviVikContentObserver();
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.UPDATE_ALL_BRUSH_HEAD_STATUS_TO_ORDERED;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(profileId);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * to get brush heads based on status
     *
     * @param profileId       profile id
     * @param callback        caller callback
     * @param contentResolver content resolver
     */
    public void getBHsBasedOnStatus(String profileId, PririrenConstants.BRUSH_HEAD_STATUS status, CallerDataCallback callback, ContentResolver contentResolver) {
        // The status enum goes into slot 4 and is cast back to BRUSH_HEAD_STATUS in the response.
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.GET_BH_MOMENTS_ON_STATUS;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(profileId);
        arrayList.add(status);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * to get brush head details based on zone
     *
     * @param profileId       profile id
     * @param callback        caller callback
     * @param contentResolver content resolver
     */
    public void getBHBasedOnZone(String profileId, int zoneId, CallerDataCallback callback, ContentResolver contentResolver) {
        // zoneId is autoboxed into slot 4 and unboxed with an int cast in the GET_BH_BY_ZONE case.
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.GET_BH_BY_ZONE;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(profileId);
        arrayList.add(zoneId);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * to get brush only based on serialNumber
     *
     * @param serialNumber    serial number
     * @param callback        caller callback
     * @param contentResolver content resolver
     */
    public void getBHOnlyBySerialNumber(String serialNumber, CallerDataCallback callback, ContentResolver contentResolver) {
        // Only three fixed slots plus the serial number; no profile id is sent, unlike
        // getElviVikBasedOnSerialNumber.
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.GET_ELVIVIK_ONLY_BY_SERIAL_NUMBER;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(serialNumber);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * A write that neither creates the observer nor, in its response, notifies it; the caller sees
     * the changed row count only through the callback.
     */
    public void updateElviVikZone(String serialNumber, int zone, CallerDataCallback callback, ContentResolver contentResolver) {
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.UPDATE_BRUSH_HEAD_ZONE;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(zone);
        arrayList.add(serialNumber);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * Slot 4 holds the silent flag, which processUpdateElviVikResponse uses to suppress the
     * observer notification.
     */
    public void updateElviVik(ElviVik elviVik, boolean isSilent, CallerDataCallback callback, ContentResolver contentResolver) {
        createElviVikContentObserver();
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.UPDATE_ELVIVIK;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(elviVik);
        arrayList.add(isSilent);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * Queues STORE_ELVIVIK with the silent flag in slot 4, which processStoreElviVikResponse
     * unboxes.
     */
    public void insertElviVikRecord(ElviVik elviVik, boolean isSilent, CallerDataCallback callback, ContentResolver contentResolver) {
        createElviVikContentObserver();
        Message messageFed = new Message();
        messageFed.arg1 = HelperConstants.STORE_ELVIVIK;
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(elviVik);
        arrayList.add(isSilent);
        messageFed.obj = arrayList;
        taskHandler.addMessages(messageFed);
    }

    /**
     * responseData is cast unchecked to the list built by the enqueuing method, so each case reads
     * slots by fixed index and requestType must be the code that was placed in arg1 for that list.
     */
    @Override
    public void onResponse(Object responseData, int requestType, ContentResolver contentResolver) {
        ArrayList<Object> arrayList = (ArrayList<Object>) responseData;
        switch (requestType) {
            case HelperConstants.STORE_ELVIVIK:
                processStoreElviVikResponse(requestType, contentResolver, arrayList);
                break;
            case HelperConstants.GET_BRUSHHEADS:
                String profileIdGetAllBH = (String) arrayList.get(3);
                ArrayList<ElviVik> elviVikList = elviVikContainer.getBrushHeadsForProfileId(contentResolver, profileIdGetAllBH);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, elviVikList);
                break;
            case HelperConstants.GET_LATEST_BH_FOR_PROFILEID:
                // Expects the profile id in slot 3 and passes whatever the container returns for
                // the last connected brush head, possibly null, straight to the callback.
                String profileId = (String) arrayList.get(3);
                ElviVik elviVik = elviVikContainer.getLastConnectedElviVikForProfileID(contentResolver, profileId);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, elviVik);
                break;
            case HelperConstants.UPDATE_ELVIVIK:
                processUpdateElviVikResponse(requestType, contentResolver, arrayList);
                break;
            case HelperConstants.UPDATE_ELVIVIK_LIFETIME_USAGE:
                // The int and boolean casts unbox the Integer and Boolean stored in slots 3 and 5;
                // a different object type there throws ClassCastException.
                int elviVikUsage = (int) arrayList.get(3);
                String mSerialNumber = (String) arrayList.get(4);
                boolean isSilent = (boolean) arrayList.get(5);
                int dbResponseLTUsageUpdate = elviVikContainer.updateElviVikLifeTimeUsage(contentResolver, mSerialNumber, elviVikUsage);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponseLTUsageUpdate);
                // Unlike the bulk and delete cases, this one honours the silent flag before
                // notifying.
                if (!isSilent && dbResponseLTUsageUpdate > 0) {
                    elviVikObserver.onElviVikDbUpdated();
                }
                break;
            case HelperConstants.INSERT_AND_UPDATE_BRUSH_HEAD_LIST:
                // The copy is made when the message is processed, not when queued, so the
                // container gets its own ArrayList but still sees any change the caller made to
                // the original list in between.
                ArrayList<ElviVik> brushHeads = new ArrayList<>((List<ElviVik>) arrayList.get(3));
                int dbResponseInsertAndUpdate = elviVikContainer.insertAndUpdateElviVikListStatus(brushHeads, contentResolver);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponseInsertAndUpdate);
                break;
            case HelperConstants.INSERT_BULK_BRUSH_HEADS:
                ArrayList<ElviVik> elviVikList1 = new ArrayList<>((List<ElviVik>) arrayList.get(3));
                int dbResponseInsertBulkBH = elviVikContainer.insertBulkBrushHeads(contentResolver, elviVikList1);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponseInsertBulkBH);
                // Notifies on any positive insert count; this request has no silent flag.
                if (dbResponseInsertBulkBH > 0)
                    elviVikObserver.onElviVikDbUpdated();
                break;
            case HelperConstants.UPDATE_BRUSH_HEAD_USAGE_PERCENT:
                ElviVik oblaNia = (ElviVik) arrayList.get(3);
                int dbResponseElviVikUsagePercent = elviVikContainer.updateElviVikUsesPercent(contentResolver, oblaNia);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponseElviVikUsagePercent);
                if (dbResponseElviVikUsagePercent > 0)
                    elviVikObserver.onElviVikDbUpdated();
                break;
            case HelperConstants.GET_ALL_BH_MOMENTS_FOR_PROFILE:
                String profileIdForAllBHMoments = (String) arrayList.get(3);
                // Slot 3 must hold the profile id, present only when getAllBHMoments was called
                // with valueAsProfileID true.
                List<ElviVik> elviVikResult = elviVikContainer.getAllBrushHeadsForProfile(contentResolver, profileIdForAllBHMoments);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, elviVikResult);
                break;
            case HelperConstants.GET_ELVIVIK_ON_SERIALNUMBER:
                String profileIdBH = (String) arrayList.get(3);
                String serialNumberBH = (String) arrayList.get(4);
                ElviVik elviVikSlectedSerialfromDB = elviVikContainer.getBHForSerialNumber(profileIdBH, serialNumberBH, contentResolver);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, elviVikSlectedSerialfromDB);
                break;
            case HelperConstants.GET_ALL_BH_MOMENTS:
                // Reads nothing past slot 2, matching the three-slot list getAllBHMoments builds
                // when the flag is false.
                List<ElviVik> allBrushHeadsMoments = elviVikContainer.getAllBrushHeads(contentResolver);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, allBrushHeadsMoments);
                break;
            case HelperConstants.UPDATE_ALL_BRUSH_HEAD_STATUS_TO_ORDERED:
                String profileIdUpdateBH = (String) arrayList.get(3);
                int dbResponseUpdateBH = elviVikContainer.updateAllBrushHeadsStatusToOrdered(profileIdUpdateBH, contentResolver);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponseUpdateBH);
                if (dbResponseUpdateBH > 0)
                    elviVikObserver.onElviVikDbUpdated();
                break;
            case HelperConstants.GET_BH_MOMENTS_TO_SYNC:
                String profileIdBHMomentsToSync = (String) arrayList.get(3);
                ArrayList<ElviVik> allBrushHeadsMomentToSync = elviVikContainer.getBrushHeadsToSync(contentResolver, profileIdBHMomentsToSync);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, allBrushHeadsMomentToSync);
                break;
            case HelperConstants.DELETE_ELVIVIK:
                ElviVik brush = (ElviVik) arrayList.get(3);
                int dbResponseDeleteBH = elviVikContainer.deleteElviVik(contentResolver, brush);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponseDeleteBH);
                // A count of 0, meaning no row matched the brush head, skips the notification.
                if (dbResponseDeleteBH > 0)
                    elviVikObserver.onElviVikDbUpdated();
                break;
            case HelperConstants.GET_BH_MOMENTS_ON_STATUS:
                String profileIdStatusBasedBH = (String) arrayList.get(3);
                // The status enum from slot 4 is passed unchanged to the container query.
                PririrenConstants.BRUSH_HEAD_STATUS status = (PririrenConstants.BRUSH_HEAD_STATUS) arrayList.get(4);
                ArrayList<ElviVik> elviVikStatusBasedList = elviVikContainer.getBrushHeadsBasedOnStatus(contentResolver, profileIdStatusBasedBH, status);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, elviVikStatusBasedList);
                break;
            case HelperConstants.GET_BH_BY_ZONE:
                String profileIdZoneBasedBH = (String) arrayList.get(3);
                // Unboxes the zone Integer from slot 4; the query result list goes to the callback
                // as returned.
                int zone = (int) arrayList.get(4);
                ArrayList<ElviVik> elviVikZoneBasedList = elviVikContainer.getBrushHeadsBasedOnZone(contentResolver, profileIdZoneBasedBH, zone);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, elviVikZoneBasedList);
                break;
            case HelperConstants.GET_ELVIVIK_ONLY_BY_SERIAL_NUMBER:
                String serialNumberZoneBasedBH = (String) arrayList.get(3);
                ElviVik elviVikSlectedSerial = elviVikContainer.getBHOnlyBySerialNumber(serialNumberZoneBasedBH, contentResolver);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, elviVikSlectedSerial);
                break;
            case HelperConstants.UPDATE_BRUSH_HEAD_ZONE:
                int zoneToBeUpdated = (int) arrayList.get(3);
                String serialNumberForUpdate = (String) arrayList.get(4);
                // Zone is read from slot 3 and serial number from slot 4, the reverse of the
                // argument order in updateElviVikZone's signature.
                int dbResponseZoneUpdate = elviVikContainer.updateElviVikZone(contentResolver, serialNumberForUpdate, zoneToBeUpdated);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponseZoneUpdate);
                break;
            case HelperConstants.UPDATE_BH_SYNC_VALUES:
                ElviVik elviVikUpdateForCloud = (ElviVik) arrayList.get(3);
                // Stores values received from the cloud; the observer fires only when at least one
                // row changed.
                int dbResponseElviVikUpdateForCloud = elviVikContainer.updateBHForCloud(elviVikUpdateForCloud, contentResolver);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, dbResponseElviVikUpdateForCloud);
                if (dbResponseElviVikUpdateForCloud > 0)
                    elviVikObserver.onElviVikDbUpdated();
                break;
            case HelperConstants.GET_BRUSH_HEAD_BY_MODEL_ID:
                String profileIdModelBH = (String) arrayList.get(3);
                // Expects slot 3 to hold a profile id and slot 4 an Integer model id; any other
                // type in slot 4 fails on the cast.
                int modelId = (int) arrayList.get(4);
                ArrayList<ElviVik> brushHeadsForModel = elviVikContainer.getBHListForModelId(profileIdModelBH, modelId, contentResolver);
                ((CallerDataCallback) arrayList.get(1)).onContainerResponse(requestType, brushHeadsForModel);
                break;
            // An unrecognised request code is only logged at verbose level, and the callback in
            // slot 1 is not called, so that caller receives no response.
            default:
                PririrenLog.v("DBTaskHandler", "Brush head container response failed ");
                break;
        }
    }
}
