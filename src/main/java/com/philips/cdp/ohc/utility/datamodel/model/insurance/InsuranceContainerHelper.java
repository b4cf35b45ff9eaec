/*
 * Queues insurance database requests on a TaskHandler and, once onResponse is called back, runs
 * the matching InsuranceContainer operation and hands its result to the caller's
 * CallerDataCallback. Each public request method wraps its arguments in a Message: arg1 carries a
 * request code and obj carries an ArrayList laid out as [this helper, caller callback,
 * ContentResolver, request arguments...]. onResponse switches on the code it gets as requestType
 * and reads the callback from index 1 and the arguments from index 3 onward. The list layout and
 * the codes must therefore stay in step on both sides. The request methods return at once, and
 * results arrive only through the callback.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insurance;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class InsuranceContainerHelper implements ContainerHelperCallback {

    /**
     * Receives every queued request Message; nothing is run directly from the request methods.
     */
    private final TaskHandler taskHandler;
    /**
     * Created by the constructor and used only inside onResponse to do the actual database work.
     */
    private final InsuranceContainer insuranceContainer;
    /**
     * Request codes 801 to 810 are all distinct, and each one selects one case in onResponse, so a
     * new request needs both a constant and a matching case.
     */
    private static final int STORE_INSURANCE = 801;
    private static final int UPDATE_CONSENT = 802;

    private static final int UPDATE_DC = 803;

    private static final int GET_UNSYNCED = 804;

    private static final int GET_INS_NAME_ID = 805;

    private static final int GET_INS_FOR_BACKEND = 806;

    private static final int GET_INS_PROGRAM_CODE = 807;

    private static final int UPDATE_BCBS = 808;

    private static final int GET_INS_PROGRAM = 809;

    private static final int UPDATE_ONBG_TIMESTAMP = 810;

    public InsuranceContainerHelper(TaskHandler taskHandler) {
        this.taskHandler = taskHandler;

        insuranceContainer = new InsuranceContainer();

    }

    @Override

    public void onResponse(Object obj, int requestType, ContentResolver contentResolver) {
        PririrenLog.v("DBTaskHandler", "Request Received  " + requestType + " " + obj);

        // Assumes obj is the ArrayList built by one of the request methods. Any other object fails
        // this cast with a ClassCastException.
        ArrayList requestdata = (ArrayList) obj;

        switch (requestType) {

            case STORE_INSURANCE:

                // Index 3 is the fourth list entry, where storeInsurance put the Insurance. Index
                // 1 is the caller's callback.
                Insurance insurance = (Insurance) requestdata.get(3);
                // The Uri from the container is passed unchanged to the callback as the response
                // object.
                Uri uri = insuranceContainer.storeInsurance(contentResolver, insurance);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, uri);
                break;
            case UPDATE_CONSENT:

                insurance = (Insurance) requestdata.get(3);
                // The int status from the container goes back to the caller as the response. The
                // same pattern is used by the other update cases below.
                int status = insuranceContainer.updateConsentEdit(contentResolver, insurance);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, status);
                break;

            // Reached from updateUserState, whose request code is UPDATE_BCBS.
            case UPDATE_BCBS:

                insurance = (Insurance) requestdata.get(3);
                status = insuranceContainer.updateBcbsUserstate(contentResolver, insurance);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, status);
                break;

            case UPDATE_DC:

                insurance = (Insurance) requestdata.get(3);
                status = insuranceContainer.updateInsuranceDataCore(contentResolver, insurance);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, status);
                break;
            case GET_UNSYNCED:
                // For GET_UNSYNCED, index 3 holds the profile id String, not an Insurance.
                String profileId = (String) requestdata.get(3);
                List<Insurance> insuranceUnsyncList = insuranceContainer.getUnsyncedInsurance(contentResolver, profileId);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, insuranceUnsyncList);

                break;
            case UPDATE_ONBG_TIMESTAMP:
                insurance = (Insurance) requestdata.get(3);
                status = insuranceContainer.updateOnboardTime(contentResolver, insurance);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, status);
                break;
            case GET_INS_NAME_ID:
                String insuranceName = (String) requestdata.get(3);
                // Only this request has a fifth list entry: getInsuranceForNameId adds the name at
                // index 3 and the id at index 4.
                String insuranceId = (String) requestdata.get(4);
                List<Insurance> insuranceList = insuranceContainer.getInsuranceForNameId(contentResolver, insuranceName, insuranceId);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, insuranceList);
                break;
            case GET_INS_PROGRAM:
                // No arguments are read, because getInsuranceOfPrograms adds only the three fixed
                // entries.
                List<Insurance> programList = insuranceContainer.getInsuranceOfPrograms(contentResolver);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, programList);
                break;
            case GET_INS_PROGRAM_CODE:
                String programCode = (String) requestdata.get(3);
                List<Insurance> insDetailsList= insuranceContainer.getInsuranceByProgramCode(contentResolver, programCode);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, insDetailsList);
                break;
            // Reached from getInsuranceDetailsForBackend, with the consumer id at index 3.
            case GET_INS_FOR_BACKEND:
                String consumerId = (String) requestdata.get(3);
                List<Insurance> insuranceList1 = insuranceContainer.getInsuranceForBackend(contentResolver, consumerId);
                ((CallerDataCallback) requestdata.get(1)).
                        onContainerResponse(requestType, insuranceList1);
                break;
            // An unknown code is only logged. No callback is invoked, so that caller never gets a
            // response.
            default:
                PririrenLog.e("DBTaskHandler", "Request ID not implemented:: " + requestType);
        }

    }

    public void storeInsurance(Insurance insurance, CallerDataCallback callback, ContentResolver contentResolver) {

        Message message = new Message();
        message.arg1 = STORE_INSURANCE;

        // The entry order here is the layout onResponse depends on: helper, callback, resolver,
        // then the payload at index 3.
        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(insurance);

        message.obj = arrayList;

        // Only queues the work. The store itself runs when the handler passes the request back to
        // onResponse.
        taskHandler.addMessages(message);
    }

    public void updateConsentEdit(CallerDataCallback callback, ContentResolver contentResolver, Insurance insurance) {
        Message message = new Message();
        message.arg1 = UPDATE_CONSENT;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(insurance);

        message.obj = arrayList;

        taskHandler.addMessages(message);
    }

    public void updateInsuranceDataCore(CallerDataCallback callback, ContentResolver contentResolver, Insurance insurance) {
        Message message = new Message();
        message.arg1 = UPDATE_DC;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(insurance);

        message.obj = arrayList;

        taskHandler.addMessages(message);
    }


    /**
     * Puts the profile id in the payload slot, which onResponse reads as a String.
     */
    public void getUnsyncedInsurance(CallerDataCallback callback, ContentResolver contentResolver, String profileId) {
        Message message = new Message();
        message.arg1 = GET_UNSYNCED;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(profileId);

        message.obj = arrayList;

        taskHandler.addMessages(message);

    }


    /**
     * Uses code UPDATE_ONBG_TIMESTAMP, which onResponse maps to the container's updateOnboardTime.
     */
    public void updateOnbgTimestamp(CallerDataCallback callback, ContentResolver contentResolver, Insurance insurance) {

        Message message = new Message();
        message.arg1 = UPDATE_ONBG_TIMESTAMP;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(insurance);

        message.obj = arrayList;

        taskHandler.addMessages(message);
    }

    /**
     * Both strings are added in the order name, then id, which matches indexes 3 and 4 in
     * onResponse.
     */
    public void getInsuranceForNameId(CallerDataCallback callback, ContentResolver contentResolver, String insuranceName, String insuranceId) {

        Message message = new Message();
        message.arg1 = GET_INS_NAME_ID;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(insuranceName);
        arrayList.add(insuranceId);

        message.obj = arrayList;

        taskHandler.addMessages(message);
    }

    /**
     * Sends no payload, so the list has exactly three entries.
     */
    public void getInsuranceOfPrograms(CallerDataCallback callback, ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = GET_INS_PROGRAM;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);

        message.obj = arrayList;

        taskHandler.addMessages(message);
    }

    public void getInsuranceByProgramCode(CallerDataCallback callback, ContentResolver contentResolver,String programCode )
                                                            {
        Message message = new Message();
        message.arg1 = GET_INS_PROGRAM_CODE;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(programCode);

        message.obj = arrayList;

        taskHandler.addMessages(message);
    }

    /**
     * The request code GET_INS_FOR_BACKEND leads to the container's getInsuranceForBackend with
     * this consumer id.
     */
    public void getInsuranceDetailsForBackend(CallerDataCallback callback, ContentResolver contentResolver, String consumerId){
        Message message = new Message();
        message.arg1 = GET_INS_FOR_BACKEND;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(consumerId);

        message.obj = arrayList;

        taskHandler.addMessages(message);
    }

    /**
     * Uses code UPDATE_BCBS, which onResponse maps to the container's updateBcbsUserstate.
     */
    public void updateUserState(CallerDataCallback callback, ContentResolver contentResolver, Insurance insurance){

        Message message = new Message();
        message.arg1 = UPDATE_BCBS;

        ArrayList arrayList = new ArrayList();
        arrayList.add(this);
        arrayList.add(callback);
        arrayList.add(contentResolver);
        arrayList.add(insurance);

        message.obj = arrayList;

        taskHandler.addMessages(message);
    }

}
