/*
 * Turns each settings preference request into an Android Message whose arg1 names the operation
 * and whose obj is a four-item task packet. It then queues that message on the TaskHandler instead
 * of touching the resolver. Given that packet, a request type and a resolver, onResponse runs the
 * matching SettingsPreferenceContainer method and passes the result to the packet's
 * CallerDataCallback. Callers therefore get results only through onContainerResponse, never as
 * return values, tagged with the same request type.
 */
package com.philips.cdp.ohc.utility.datamodel.model.settingspreference;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;

import java.util.ArrayList;
import java.util.List;

public class SettingsPreferenceContainerHelper implements ContainerHelperCallback {

    /**
     * Created once in the constructor and shared by every request; the container has no fields, so
     * sharing it carries no state between requests.
     */
    private SettingsPreferenceContainer settingsPreferenceContainer;

    /**
     * Receives every queued Message; the public request methods never do container work
     * themselves.
     */
    private TaskHandler taskHandler;

    public SettingsPreferenceContainerHelper(TaskHandler taskHandler) {

        this.settingsPreferenceContainer = new SettingsPreferenceContainer();
        this.taskHandler = taskHandler;
    }

    public void deleteSettingPreferenceByPurpose(CallerDataCallback callerDataCallback, ContentResolver contentResolver,
                                                 String purpose) {

        // Uses new Message() rather than Message.obtain(), so each request gets its own instance
        // that is not taken from the pool.
        Message message = new Message();

        message.arg1 = HelperConstants.DELETE_SETTINGS_PREFERENCE_BY_PURPOSE;
        // Order matters: onResponse casts index 1 to the callback and index 3 to the payload, so
        // reordering these adds breaks those casts.
        List listTaskPacket = new ArrayList();

        listTaskPacket.add(this);
        listTaskPacket.add(callerDataCallback);
        listTaskPacket.add(contentResolver);
        listTaskPacket.add(purpose);

        message.obj = listTaskPacket;
        taskHandler.addMessages(message);
    }

    /**
     * The callback receives null when nothing matches, as
     * SettingsPreferenceContainer.getSettingsInfoByPurpose returns it.
     */
    public void getSettingsInfoByPurpose(CallerDataCallback callerDataCallback, ContentResolver contentResolver, String purpose) {

        Message message = new Message();

        message.arg1 = HelperConstants.GET_SETTINGS_PREFERENCE_BY_PURPOSE;
        List listTaskPacket = new ArrayList();

        listTaskPacket.add(this);
        listTaskPacket.add(callerDataCallback);
        listTaskPacket.add(contentResolver);
        listTaskPacket.add(purpose);

        message.obj = listTaskPacket;
        taskHandler.addMessages(message);
    }

    // Task packet layout: [helper, callback, content resolver, payload]
    @Override
    public void onResponse(Object object, int requestType, ContentResolver contentResolver) {
        // Shared by the int-returning cases, each of which assigns it before use.
        int result=0;
        // Unchecked cast: any packet that is not a List throws ClassCastException here, before the
        // switch.
        List listTaskPacket = (List) object;

        // A request type with no case falls to default and the callback is never called.
        switch (requestType) {

            case HelperConstants.STORE_SETTINGS_PREFERENCE:
                // The resolver comes from the method parameter; the one the request method stored
                // at packet index 2 is not read.
                Uri returnUri = settingsPreferenceContainer.storeSettingsPreference(contentResolver, (SettingsPreference) listTaskPacket.get(3));
                ((CallerDataCallback) ((List) object).get(1)).onContainerResponse(requestType, returnUri);
                break;

            case HelperConstants.STORE_SETTINGS_PREFERENCE_BULK:
                // The callback gets bulkInsert's row count, or 0 for a null or empty list.
                result = settingsPreferenceContainer.storeBulkSettingPreference((List<SettingsPreference>) listTaskPacket.get(3), contentResolver);
                ((CallerDataCallback) listTaskPacket.get(1)).onContainerResponse(requestType, result);
                break;

            case HelperConstants.GET_SETTINGS_PREFERENCE_BY_PURPOSE:
                List<SettingsPreference> settingsPreferences = settingsPreferenceContainer.getSettingsInfoByPurpose(contentResolver, (String) listTaskPacket.get(3));
                ((CallerDataCallback) listTaskPacket.get(1)).onContainerResponse(requestType, settingsPreferences);
                break;

            case HelperConstants.UPDATE_SETTINGS_PREFERENCE:
                 // The callback receives the number of rows changed, where 0 or less means the key
                 // was not found; the container has already logged that case.
                 result = settingsPreferenceContainer.updateSettingPreference(contentResolver, (SettingsPreference) listTaskPacket.get(3));
                ((CallerDataCallback) ((List) object).get(1)).onContainerResponse(requestType, result);
                break;

            case HelperConstants.UPDATE_BULK_SETTINGS_PREFERENCE:
                // Each element is a separate resolver update, so earlier rows stay changed if a
                // later call throws. For example, three preferences with one unknown key report 2.
                List<SettingsPreference> settingsPreferenceList = (List<SettingsPreference>) listTaskPacket.get(3);
                int count = 0;
                for (SettingsPreference settingsPreference: settingsPreferenceList) {
                    result = settingsPreferenceContainer.updateSettingPreference(contentResolver, settingsPreference);
                    if (result >0) {
                        count++;
                    }
                }
                ((CallerDataCallback) listTaskPacket.get(1)).onContainerResponse(requestType, count);
                break;

            case HelperConstants.DELETE_SETTINGS_PREFERENCE_BY_PURPOSE:
                // The callback gets the number of rows with this purpose that were deleted.
                result = settingsPreferenceContainer.deleteSettingPreferenceByPurpose(contentResolver, (String) listTaskPacket.get(3));
                ((CallerDataCallback) ((List) object).get(1)).onContainerResponse(requestType, result);
                break;

            default:
                break;
        }
    }

    /**
     * Uses the same packet shape as the other request methods, with the whole list at index 3;
     * nothing reaches the resolver until onResponse handles it.
     */
    public void storeBulkSettingPreference(List<SettingsPreference> settingsPreferences, CallerDataCallback callerDataCallback,
                                           ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.STORE_SETTINGS_PREFERENCE_BULK;

        List listTaskPacket = new ArrayList();
        listTaskPacket.add(this);
        listTaskPacket.add(callerDataCallback);
        listTaskPacket.add(contentResolver);
        listTaskPacket.add(settingsPreferences);

        message.obj = listTaskPacket;
        taskHandler.addMessages(message);
    }

    public void storeSettingsPreference(SettingsPreference settingsPreference, CallerDataCallback callerDataCallback,
                                        ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.STORE_SETTINGS_PREFERENCE;

        List listTaskPacket = new ArrayList();
        listTaskPacket.add(this);
        listTaskPacket.add(callerDataCallback);
        listTaskPacket.add(contentResolver);
        listTaskPacket.add(settingsPreference);

        message.obj = listTaskPacket;
        taskHandler.addMessages(message);
    }

    /**
     * Queues one message for the whole list; onResponse then issues one update per element.
     */
    public void updateBulkSettingPreference(List<SettingsPreference> settingsPreferences, CallerDataCallback callerDataCallback,
                                            ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_BULK_SETTINGS_PREFERENCE;

        List listTaskPacket = new ArrayList();
        listTaskPacket.add(this);
        listTaskPacket.add(callerDataCallback);
        listTaskPacket.add(contentResolver);
        listTaskPacket.add(settingsPreferences);

        message.obj = listTaskPacket;
        taskHandler.addMessages(message);
    }

    public void updateSettingPreference(SettingsPreference settingsPreference, CallerDataCallback callerDataCallback,
                                        ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_SETTINGS_PREFERENCE;

        List listTaskPacket = new ArrayList();
        listTaskPacket.add(this);
        listTaskPacket.add(callerDataCallback);
        listTaskPacket.add(contentResolver);
        listTaskPacket.add(settingsPreference);

        message.obj = listTaskPacket;
        taskHandler.addMessages(message);
    }
}
