/*
 * Splits each event request into two halves so the database work runs where the TaskHandler
 * processes messages. A public method packs the helper itself, the caller's CallerDataCallback,
 * the resolver and the request arguments into a list, tags it with a request code in arg1 and
 * queues it. onResponse, the ContainerHelperCallback method, later reads that list back by
 * position, performs the matching EventContainer call and reports the result to the callback at
 * index 1.
 */
package com.philips.cdp.ohc.utility.datamodel.model.dpvisit;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class EventContainerHelper implements ContainerHelperCallback {
    private EventContainer eventContainer;
    private TaskHandler taskHandler;

    public EventContainerHelper(TaskHandler taskHandler) {
        eventContainer = new EventContainer();
        this.taskHandler = taskHandler;
    }

    /**
     * Queues a delete; profileId and eventId must stay in this order because the
     * DELETE_DP_VISIT_EVENT branch reads them from indexes 3 and 4.
     */
    public void deleteEventFromDB(String profileId, CallerDataCallback callerDataCallback, ContentResolver contentResolver, String eventId) {
        Message message = new Message();
        message.arg1 = HelperConstants.DELETE_DP_VISIT_EVENT;
        ArrayList dataList = new ArrayList();
        dataList.add(this);
        dataList.add(callerDataCallback);
        dataList.add(contentResolver);
        dataList.add(profileId);
        dataList.add(eventId);

        message.obj = dataList;
        taskHandler.addMessages(message);
    }

    /**
     * Queues a lookup of every event for profileId, which the GET_DP_VISIT_EVENT_ID_DATA branch
     * reads back from index 3.
     */
    public void getAllEvent(String profileId, CallerDataCallback callerDataCallback, ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.GET_DP_VISIT_EVENT_ID_DATA;
        ArrayList dataList = new ArrayList();
        dataList.add(this);
        dataList.add(callerDataCallback);
        dataList.add(contentResolver);
        dataList.add(profileId);
        message.obj = dataList;
        taskHandler.addMessages(message);
    }

    // dataList layout: [helper, callback, resolver, request arguments...]
    @Override
    public void onResponse(Object data, int requestType, ContentResolver contentResolver) {
        PririrenLog.v("DBTaskHandler", "Request Received  " + requestType + " " + data);
        // The resolver passed to this method is the one used for the database call, not the copy
        // stored at index 2 of the list.
        ArrayList dataList = (ArrayList) data;
        switch (requestType) {
            // Lookup result: the list comes from getEventListByProfileId, empty when the profile
            // has no events.
            case HelperConstants.GET_DP_VISIT_EVENT_ID_DATA: {
                String profileId = (String) dataList.get(3);
                List<Event> eventList = eventContainer.getEventListByProfileId(contentResolver, profileId);
                ((CallerDataCallback) dataList.get(1)).onContainerResponse(requestType, eventList);
            }
            break;
            case HelperConstants.STORE_DP_VISIT_EVENT_ID: {
                Event event = (Event) dataList.get(3);
                Uri uri = eventContainer.insertEvent(contentResolver, event);
                ((CallerDataCallback) dataList.get(1)).onContainerResponse(requestType, uri);
            }
            break;
            case HelperConstants.DELETE_DP_VISIT_EVENT: {
                String profileId = (String) dataList.get(3);
                String eventId = (String) dataList.get(4);
                // The callback receives the deleted row count boxed as an Integer.
                int affectedRows = eventContainer.deleteEventFromDB(contentResolver, profileId, eventId);
                ((CallerDataCallback) dataList.get(1)).onContainerResponse(requestType, affectedRows);
            }
            break;
            // Unknown request codes are only logged, and no callback is invoked for them.
            default: {
                PririrenLog.v("DBTaskHandler", "Event Helper no matching case");
            }
            break;
        }
    }

    /**
     * Takes a single Event despite the parameter name and queues it at index 3; the callback later
     * receives the Uri returned by the insert.
     */
    public void storeEvent(Event eventList, CallerDataCallback callerDataCallback, ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.STORE_DP_VISIT_EVENT_ID;
        ArrayList dataList = new ArrayList();
        dataList.add(this);
        dataList.add(callerDataCallback);
        dataList.add(contentResolver);
        dataList.add(eventList);

        message.obj = dataList;
        taskHandler.addMessages(message);
    }
}
