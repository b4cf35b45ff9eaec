/*
 * Adds the cache-to-main move request to the session helper's queued request flow.
 * updateTheCacheTable packs this helper, the callback and the resolver into a Message and queues
 * it on the task handler. When the request comes back through onResponse, request type 534 runs
 * the move on the cache container and hands the moved sessions to the callback. Every other type
 * goes to the parent helper.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessioncache;

import android.content.ContentResolver;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionContainer;
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionContainerHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class SessionCacheContainerHelper extends SessionContainerHelper {

    public SessionCacheContainerHelper(TaskHandler taskHandler) {
        super(taskHandler);
    }

    /**
     * Factory override that makes the inherited sessionContainer a SessionCacheContainer; the cast
     * in onResponse depends on it.
     */
    @Override
    protected SessionContainer createNewSessionContainer() {
        return new SessionCacheContainer();
    }


    @Override
    public void onResponse(Object callerData, int requestType, ContentResolver cr) {
        PririrenLog.v("DBTaskHandler", "Request Received  " + requestType + " " + callerData);
        ArrayList dataFromTaskHandler = (ArrayList) callerData;
        SessionCacheContainer sessionContainer = (SessionCacheContainer) this.sessionContainer;
        // 534: move cached sessions to the main tables
        if (534 == requestType) {
            List<Session> sessionList = sessionContainer.moveSessionPelveRixAndOfflineDataCacheToMainTable(cr);
            // Index 1 of the argument list is the callback, matching the order in which
            // updateTheCacheTable builds the list.
            CallerDataCallback taskHandlerCallback = (CallerDataCallback) dataFromTaskHandler.get(1);
            taskHandlerCallback.onContainerResponse(requestType, sessionList);
            return;
        }
        // Reached only when requestType is not 534.
        super.onResponse(callerData, requestType, cr);
    }


    public void updateTheCacheTable(CallerDataCallback callerDataCallback, ContentResolver cr) {
        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_SESSION_CACHE_TO_MAIN_TABLE;
        ArrayList<Object> listOfArguments = new ArrayList<>();
        listOfArguments.add(this);
        listOfArguments.add(callerDataCallback);
        listOfArguments.add(cr);
        // The list order (helper, callback, resolver) must match the indexes onResponse reads.
        message.obj = listOfArguments;
        taskHandler.addMessages(message);
    }

}
