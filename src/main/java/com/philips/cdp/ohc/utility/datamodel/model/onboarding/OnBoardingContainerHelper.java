/*
 * Turns each on-boarding request into a Message queued on the TaskHandler. Its arg1 carries an
 * operation code: 80 stores one answer, 81 stores a list and 82 reads all answers. Its obj is a
 * list that starts with this helper, the caller's callback and the ContentResolver. onResponse
 * expects that same list layout, runs the matching OnBoardingContainer call and passes the result
 * to the callback at index 1, so the list positions and codes must change together in both places.
 */
package com.philips.cdp.ohc.utility.datamodel.model.onboarding;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * OnBoardingContainerHelper :
 * Creating Message will push into the TaskHandler and process into SubThread.
 */
public class OnBoardingContainerHelper implements ContainerHelperCallback {

    private TaskHandler taskHandler;
    /**
     * One container is created per helper and reused for every request.
     */
    private OnBoardingContainer onBoardingContainer;

    public OnBoardingContainerHelper(final TaskHandler taskHandler) {
        this.onBoardingContainer = new OnBoardingContainer();
        this.taskHandler = taskHandler;
    }

    /**
     * A read request carries only the three common entries, so case 82 reads nothing past index 2.
     */
    public void getOnBoarding(final CallerDataCallback uiCallback, final ContentResolver contentResolver) {
        final Message message = new Message();
        message.arg1 = 82;
        final ArrayList<Object> requestList = new ArrayList<>();
        // First Param - ContainerHelperCallback
        requestList.add(this);
        // Second Param - CallerDataCallback
        requestList.add(uiCallback);
        // Third Param - Used for further processing in DBTask Handler
        requestList.add(contentResolver);
        message.obj = requestList;
        taskHandler.addMessages(message);
    }

    /**
     * The answer and profile go at indexes 3 and 4, where case 80 reads them back.
     */
    public void storeOnBoarding(final OnBoarding onBoarding, final CallerDataCallback uiCallback, final ContentResolver contentResolver, final Profile profile) {
        final Message message = new Message();
        message.arg1 = 80;
        final ArrayList<Object> requestList = new ArrayList<>();
        // First Param - ContainerHelperCallback
        requestList.add(this);
        // Second Param - CallerDataCallback
        requestList.add(uiCallback);
        // Third Param - Used for further processing in DBTask Handler
        requestList.add(contentResolver);
        // Fourth Param - Will be used in Container
        requestList.add(onBoarding);
        // Fifth Param - Will be used in Container
        requestList.add(profile);
        message.obj = requestList;

        taskHandler.addMessages(message);
    }

    /**
     * Case 81 casts index 3 to ArrayList, so the list passed in must be an ArrayList or that cast
     * fails.
     */
    public void storeBulkOnBoarding(final List<OnBoarding> onBoardings, final CallerDataCallback uiCallback, final ContentResolver contentResolver, final Context context) {
        final Message message = new Message();
        message.arg1 = 81;
        final ArrayList<Object> requestList = new ArrayList<>();
        // First Param - ContainerHelperCallback
        requestList.add(this);
        // Second Param - CallerDataCallback
        requestList.add(uiCallback);
        // Third Param - Used for further processing in DBTask Handler
        requestList.add(contentResolver);
        // Fourth Param - Will be used in Container
        requestList.add(onBoardings);
        // Fifth Param - Context
        requestList.add(context);
        message.obj = requestList;

        taskHandler.addMessages(message);
    }

    @Override
    public void onResponse(Object responseObj, final int dataType, final ContentResolver contentResolver) {

        PririrenLog.v("DBTaskHandler", "Request Received  " + dataType + " " + responseObj);
        final ArrayList<Object> basketList = (ArrayList<Object>) responseObj;
        HashMap<Integer, OnBoarding> onBoardingHashMap = new HashMap<>();

        // Upon Task Complete calling call back onContainerResponse function for UI update
        switch (dataType) {
            case 80: {

                // Index 3 holds the answer and index 4 the profile, as storeOnBoarding added them.
                int arrayListIndex = 3;
                OnBoarding onBoarding = (OnBoarding) basketList.get(arrayListIndex);
                arrayListIndex = 4;
                Uri uri = onBoardingContainer.storeOnBoarding(contentResolver, onBoarding, (Profile) basketList.get(arrayListIndex));
                CallerDataCallback callerDataCallback = (CallerDataCallback) basketList.get(1);
                // The callback gets the inserted row's URI, or null when an existing answer was
                // updated.
                callerDataCallback.onContainerResponse(dataType, uri);
            }
            break;
            case 81: {
                int arrayListIndex = 3;
                ArrayList<OnBoarding> onBoardingArrayList = (ArrayList<OnBoarding>) basketList.get(arrayListIndex);
                int count = onBoardingContainer.storeBulkOnBoarding(contentResolver, onBoardingArrayList);
                CallerDataCallback callerDataCallback = (CallerDataCallback) basketList.get(1);
                // The count is the one bulkInsert reported, or 0 for an empty list.
                callerDataCallback.onContainerResponse(dataType, count);
            }
            break;
            case 82: {
                // The map is null only if the resolver passed in is null.
                onBoardingHashMap = onBoardingContainer.getOnBoarding(contentResolver);
                CallerDataCallback callerDataCallback = (CallerDataCallback) basketList.get(1);
                callerDataCallback.onContainerResponse(dataType,onBoardingHashMap);
            }
            break;
            // For an unknown code, only a log line is written and no callback is made.
            default:
                PririrenLog.v("DBTaskHandler", "OnBoardingContainerHelper no matching case");
                break;
        }
    }
}
