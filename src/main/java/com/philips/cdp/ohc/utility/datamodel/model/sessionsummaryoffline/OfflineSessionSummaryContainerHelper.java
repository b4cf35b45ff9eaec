/*
 * Serves offline summary requests through a task handler instead of calling the container
 * directly. Each request method packs the same argument list into a Message whose arg1 is the
 * request code, and queues it. The list holds this helper at index 0, the caller's callback at 1,
 * the resolver at 2 and the payload at 3. When the request is dispatched back to onResponse, the
 * code selects the container call to run on that payload and passes the result to the callback.
 * The list order in the senders and the indexes read in onResponse must stay the same.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;

public class OfflineSessionSummaryContainerHelper implements ContainerHelperCallback {

    /**
     * Queue that every request message is added to.
     */
    protected TaskHandler taskHandler;
    /**
     * Created once, in the constructor, through the overridable factory, so subclasses can supply
     * another container.
     */
    protected OfflineSessionSummaryContainer offlineSessionSummaryContainer;

    public OfflineSessionSummaryContainerHelper(TaskHandler taskHandler) {
        this.taskHandler = taskHandler;
        // Calls an overridable method from the constructor, so a subclass override runs before the
        // subclass's own fields are initialised.
        this.offlineSessionSummaryContainer = createNewOfflineSessionSummaryContainer();
    }

    protected OfflineSessionSummaryContainer createNewOfflineSessionSummaryContainer() {
        return new OfflineSessionSummaryContainer();
    }

    /**
     * The payload is the summary row id; the callback later receives the number of deleted rows.
     */
    public void deleteOfflineSessionSummaryForGivenId(int id, CallerDataCallback containerResponseCallback, ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.DELETE_OFFLINE_SESSION_SUMMARY_ID;
        ArrayList<Object> listOfArguments = new ArrayList<>();
        listOfArguments.add(this);
        listOfArguments.add(containerResponseCallback);
        listOfArguments.add(contentResolver);
        // Autoboxed to Integer; onResponse unboxes it with an int cast.
        listOfArguments.add(id);
        message.obj = listOfArguments;
        taskHandler.addMessages(message);

    }

    public OfflineSessionSummaryContainer getOfflineSessionSummaryContainer() {
        return offlineSessionSummaryContainer;
    }

    /**
     * The callback later receives the matching summary, or null if there is none.
     */
    public void getOfflineSessionSummaryForSession(Session session, CallerDataCallback containerResponseCallback, ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.GET_OFFLINE_SESSION_SUMMARY_FOR_SESSION_ID;
        ArrayList<Object> listOfArguments = new ArrayList<>();
        listOfArguments.add(this);
        listOfArguments.add(containerResponseCallback);
        listOfArguments.add(contentResolver);
        listOfArguments.add(session);
        message.obj = listOfArguments;
        taskHandler.addMessages(message);
    }

    @Override
    public void onResponse(Object callerData, int requestType, ContentResolver cr) {
        PririrenLog.v("DBTaskHandler", "Request Received  " + requestType + " " + callerData);
        ArrayList dataFromTaskHandler = (ArrayList) callerData;
        switch (requestType) {

            // store summary
            case HelperConstants.STORE_OFFLINE_SESSION_SUMMARY: {
                OfflineSessionSummary offlineSessionSummary = (OfflineSessionSummary) dataFromTaskHandler.get(3);
                Uri offlineSummaryStored = offlineSessionSummaryContainer.storeOfflineSessionSummery(cr, offlineSessionSummary);
                CallerDataCallback callback = (CallerDataCallback) dataFromTaskHandler.get(1);
                // The callback receives the inserted row's URI, which can be null if the provider
                // did not insert the row.
                callback.onContainerResponse(requestType, offlineSummaryStored);
                break;

            }
            // get summary for session
            case HelperConstants.GET_OFFLINE_SESSION_SUMMARY_FOR_SESSION_ID: {
                Session session = (Session) dataFromTaskHandler.get(3);
                OfflineSessionSummary offlineSummaryStored = offlineSessionSummaryContainer.getSessionsSummaryForSession(cr, session);
                CallerDataCallback callback = (CallerDataCallback) dataFromTaskHandler.get(1);
                callback.onContainerResponse(requestType, offlineSummaryStored);
                break;
            }
            // delete summary by id
            case HelperConstants.DELETE_OFFLINE_SESSION_SUMMARY_ID: {
                // The cast unboxes the Integer added by deleteOfflineSessionSummaryForGivenId; a
                // missing or non-Integer payload would throw.
                int id = (int) dataFromTaskHandler.get(3);
                int deleted = offlineSessionSummaryContainer.deleteSessionSummaryForGivenId(id, cr);
                CallerDataCallback callback = (CallerDataCallback) dataFromTaskHandler.get(1);
                callback.onContainerResponse(requestType, deleted);
                break;
            }
            // Unknown request codes are only logged and no callback is made, so the caller gets no
            // response.
            default: {
                PririrenLog.d("DBTaskHandler", "OfflineSessionSummaryContainerHelper no matching case");
            }
        }

    }

    /**
     * Insert session summary
     */
    public void storeOfflineSessionSummary(OfflineSessionSummary offlineSessionSummary, CallerDataCallback containerResponseCallback, ContentResolver contentResolver) {
        // The callback later receives the URI of the inserted row.
        Message message = new Message();
        message.arg1 = HelperConstants.STORE_OFFLINE_SESSION_SUMMARY;
        ArrayList<Object> listOfArguments = new ArrayList<>();
        listOfArguments.add(this);
        listOfArguments.add(containerResponseCallback);
        listOfArguments.add(contentResolver);
        listOfArguments.add(offlineSessionSummary);
        message.obj = listOfArguments;
        taskHandler.addMessages(message);
    }

}
