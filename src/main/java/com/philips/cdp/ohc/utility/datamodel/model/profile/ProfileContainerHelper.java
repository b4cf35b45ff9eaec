/*
 * Queues profile database requests on a TaskHandler and later runs them through ProfileContainer,
 * answering each caller through a CallerDataCallback. Each request method builds a Message whose
 * arg1 is a HelperConstants code and whose obj is a list holding this helper at index 0, the
 * caller callback at 1, the resolver at 2 and, for most requests, the argument at 3. onResponse
 * switches on the code, reads the callback and argument from those fixed positions, and passes the
 * container's result back to the callback. That result is a URI, a row count or a list of
 * profiles.
 */
package com.philips.cdp.ohc.utility.datamodel.model.profile;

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

public class ProfileContainerHelper implements ContainerHelperCallback {

    /**
     * The handler is supplied by the caller. The container is created once per helper and is used
     * for every request.
     */
    private TaskHandler taskHandler = null;
    private ProfileContainer profileContainer = null;

    public ProfileContainerHelper(TaskHandler taskHandler) {
        profileContainer = new ProfileContainer();
        this.taskHandler = taskHandler;
    }

    /**
     * The object is cast without a check to the list built by the request methods. The resolver
     * used is this parameter, not list index 2. Codes that read index 3 need a list of at least
     * four entries.
     */
    @Override
    public void onResponse(Object object, int requestCode, final ContentResolver contentResolver) {

        PririrenLog.v("DBTaskHandler", "Request Received  " + requestCode + " " + object);
        // request list: [0] this helper, [1] caller callback, [2] resolver, [3] request argument
        final ArrayList<Object> arrList = (ArrayList<Object>) object;
        switch (requestCode) {

            case HelperConstants.STORE_PROFILE: {
                Profile profile = (Profile) arrList.get(3);
                Uri isStored = profileContainer.storeProfile(contentResolver, profile);
                CallerDataCallback callBack_store = (CallerDataCallback) arrList.get(1);
                callBack_store.onContainerResponse(requestCode, isStored);
                break;
            }

            case HelperConstants.REMOVE_PROFILE: {
                Profile profile = (Profile) arrList.get(3);
                int isDeleted = profileContainer.removeProfile(contentResolver, profile);
                CallerDataCallback callBack_delete = (CallerDataCallback) arrList.get(1);
                callBack_delete.onContainerResponse(requestCode, isDeleted);
                break;
            }

            // GET_PROFILE reads nothing at index 3, which matches getProfile adding only three
            // entries.
            case HelperConstants.GET_PROFILE: {

                List<Profile> profileList = profileContainer.getProfile(contentResolver);
                CallerDataCallback callBack_get = (CallerDataCallback) arrList.get(1);
                callBack_get.onContainerResponse(requestCode, profileList);
                break;
            }

            case HelperConstants.UPDATE_PROFILE_NAME: {

                Profile profile = (Profile) arrList.get(3);
                int isUpdated = profileContainer.updateProfileNameChange(contentResolver, profile);
                CallerDataCallback callBack_name = (CallerDataCallback) arrList.get(1);
                callBack_name.onContainerResponse(requestCode, isUpdated);
                break;
            }

            case HelperConstants.UPDATE_PROFILE_POINTS: {

                Profile profile = (Profile) arrList.get(3);
                int isUpdated = profileContainer.updateProfilePoints(contentResolver, profile);
                CallerDataCallback callBack_points = (CallerDataCallback) arrList.get(1);
                callBack_points.onContainerResponse(requestCode, isUpdated);
                break;
            }

            // A null id returns every profile through getProfile; any other id filters by _id. For
            // example, getActiveProfile(null, ...) answers with the whole table, possibly empty.
            case HelperConstants.GET_ACTIVE_PROFILE: {

                String profileId = (String) arrList.get(3);
                List<Profile> profileList = null;
                if (profileId == null) {
                    profileList = profileContainer.getProfile(contentResolver);
                } else {
                    profileList = profileContainer.getActiveProfile(contentResolver, profileId);
                }
                CallerDataCallback callBack_get = (CallerDataCallback) arrList.get(1);
                callBack_get.onContainerResponse(requestCode, profileList);
                break;
            }

            // This is the code queued by updateElviVikTimeStamp. The container marks the profile
            // unsynced before writing.
            case HelperConstants.UPDATE_PROFILE_BRUSH_HEAD_TIMESTAMP: {
                Profile profile = (Profile) arrList.get(3);
                int isUpdated = profileContainer.updateElviVikChangeTimeStamp(contentResolver, profile);
                CallerDataCallback callBack_timestamp = (CallerDataCallback) arrList.get(1);
                callBack_timestamp.onContainerResponse(requestCode, isUpdated);
                break;
            }

            /* Sync */
            case HelperConstants.UPDATE_PROFILE_DATA_CORE: {
                Profile profile = (Profile) arrList.get(3);
                int isUpdated = profileContainer.updateProfileDataCore(contentResolver, profile);
                CallerDataCallback callBack_timestamp = (CallerDataCallback) arrList.get(1);
                callBack_timestamp.onContainerResponse(requestCode, isUpdated);
                break;
            }

            case HelperConstants.UPDATE_PROFILE_SYNC_STATUS: {
                Profile profile = (Profile) arrList.get(3);
                int isUpdated = profileContainer.updateProfileSyncedStatus(contentResolver, profile);
                CallerDataCallback callBack_timestamp = (CallerDataCallback) arrList.get(1);
                callBack_timestamp.onContainerResponse(requestCode, isUpdated);
                break;
            }

            // Queued by updateProfileFromDataCore. The update's count is returned even when it is
            // not one; the container only logs that case.
            case HelperConstants.UPDATE_PROFILE: {
                Profile profile = (Profile) arrList.get(3);
                int isUpdated = profileContainer.updateProfileFromDataCore(contentResolver, profile);
                CallerDataCallback callBack_timestamp = (CallerDataCallback) arrList.get(1);
                callBack_timestamp.onContainerResponse(requestCode, isUpdated);
                break;
            }

            // An unknown code is only logged, and the caller's callback is never invoked.
            default: {
                PririrenLog.v("DBTaskHandler", "ProfileContainerHelper no matching case");
            }
        }
    }

    /**
     * The context is added at index 4, but onResponse never reads it.
     */
    public void storeProfile(Profile profile, CallerDataCallback callerDataCallback, ContentResolver contentResolver, Context context) {

        Message message = new Message();
        message.arg1 = HelperConstants.STORE_PROFILE;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerDataCallback);
        arrList.add(contentResolver);
        arrList.add(profile);
        arrList.add(context);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    /**
     * Only three entries are added, because GET_PROFILE takes no argument.
     */
    public void getProfile(CallerDataCallback callerCallback, ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.GET_PROFILE;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerCallback);
        arrList.add(contentResolver);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    /**
     * The removal is keyed on the profile's name, so every profile sharing that name is deleted
     * when the message runs.
     */
    public void removeProfile(Profile profile, CallerDataCallback callerDataCallback, ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.REMOVE_PROFILE;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerDataCallback);
        arrList.add(contentResolver);
        arrList.add(profile);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    public void updateProfileName(Profile profile, CallerDataCallback callerDataCallback, ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_PROFILE_NAME;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerDataCallback);
        arrList.add(contentResolver);
        arrList.add(profile);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    public void updateProfilePoints(Profile profile, CallerDataCallback callerCallback, ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_PROFILE_POINTS;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerCallback);
        arrList.add(contentResolver);
        arrList.add(profile);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    /**
     * The id may be null to ask for every profile instead of one.
     */
    public void getActiveProfile(String id, CallerDataCallback callerCallback, ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = HelperConstants.GET_ACTIVE_PROFILE;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerCallback);
        arrList.add(contentResolver);
        arrList.add(id);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    /**
     * Queued under UPDATE_PROFILE_BRUSH_HEAD_TIMESTAMP, which onResponse routes to
     * updateElviVikChangeTimeStamp.
     */
    public void updateElviVikTimeStamp(Profile profile, CallerDataCallback callerCallback, ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_PROFILE_BRUSH_HEAD_TIMESTAMP;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerCallback);
        arrList.add(contentResolver);
        arrList.add(profile);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    /* Sync implementation */
    public void updateProfileForDataCore(Profile profile, CallerDataCallback callerDataCallback, ContentResolver contentResolver) {
        // Queued under UPDATE_PROFILE_DATA_CORE.
        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_PROFILE_DATA_CORE;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerDataCallback);
        arrList.add(contentResolver);
        arrList.add(profile);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    public void updateProfileFromDataCore(Profile profile, CallerDataCallback callerDataCallback, ContentResolver contentResolver) {
        Message message = new Message();
        // Queued under UPDATE_PROFILE, whose handler writes the values from
        // getDataCoreUpdateContentValues.
        message.arg1 = HelperConstants.UPDATE_PROFILE;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerDataCallback);
        arrList.add(contentResolver);
        arrList.add(profile);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }

    /**
     * The callback receives the row count, and the container logs an error when that count is not
     * one.
     */
    public void updateProfileSyncedStatus(Profile profile, CallerDataCallback callerDataCallback, ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_PROFILE_SYNC_STATUS;

        ArrayList arrList = new ArrayList();
        arrList.add(this);
        arrList.add(callerDataCallback);
        arrList.add(contentResolver);
        arrList.add(profile);
        message.obj = arrList;
        taskHandler.addMessages(message);
    }
}
