/*
 * Uploads the cached profile's unsynced insurance records one by one. startSync loads them, and
 * uploadNextInsurance walks the list with insuranceIndex, creating records that have no guid and
 * updating those that do. Each server reply or local save leads back to uploadNextInsurance until
 * the list is exhausted, and then onComplete hands over to the next state. A successful create
 * stores the returned guid at version 1, and a successful update takes the etag version when one
 * is present. A 409 on update fetches the server version, saves it locally and retries, while
 * other failures move on to the next record.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.uploadstates;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentUtil;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import app.resources2.FirebaseTraceHelper;
import io.reactivex.disposables.Disposable;

public class UploadInsuranceMomentState extends UploadState {

    /**
     * Holds the subscription that fetches the server version after a conflict. Both of its
     * handlers dispose it before moving on.
     */
    Disposable pendingRequest;
    private ArrayList<Insurance> insurances;
    /**
     * Index of the next record to send. uploadNextInsurance post-increments it, so after taking
     * record 0 it holds 1.
     */
    private int insuranceIndex;


    public UploadInsuranceMomentState(Context context, DataUploadManager stateListener) {
        super(context, stateListener);
    }

    /**
     * Success needs a 201 with a body from which extractGuid yields a guid. The record is then
     * marked synced at version 1 and saved, and the save callback advances. Any other outcome
     * advances immediately and leaves the record unsynced locally.
     */
    private HttpResponseListener createInsuranceCallback(Insurance insurance) {
        return new HttpResponseListener(stateListener) {
            @Override
            public void onResponse(int responseCode, String response) {
                PririrenLog.d("Backend", "Upload insurance moment response code:" + responseCode + " response:" + response);
                if (responseCode == HttpURLConnection.HTTP_CREATED && response != null) {
                    String guId = extractGuid(response);

                    if (guId != null) {
                        insurance.setSynced(true);
                        insurance.setVersion(1);
                        insurance.setGuid(guId);
                        saveInsuranceDataCore(insurance, true);
                        return;
                    }
                }
                uploadNextInsurance();
            }
        };
    }

    /**
     * A null response ends this state at once. The list size is recorded as a metric before the
     * emptiness check, so an empty list still reports zero.
     */
    private void onUnsyncedLoaded(int responseId, Object response) {
        if (response == null) {
            PririrenLog.v("UploadInsuranceMomentState", "response null");
            onComplete();
            return;
        }
        // Adding metric for insurance moments
        FirebaseTraceHelper.putMetric("all_moment_sync", "insurance_moments", ((ArrayList) response).size());
        insurances = (ArrayList<Insurance>) response;
        if (insurances != null && !insurances.isEmpty()) {
            insuranceIndex = 0;
            uploadNextInsurance();
            return;
        }
        onComplete();
    }

    /**
     * Advances only when uploadSuccess is true. Saves made during conflict handling pass false,
     * because the retried update drives the next step instead.
     */
    private void onDataCoreUpdated(boolean uploadSuccess, int responseId, Object response) {
        PririrenLog.i("Backend", "Session update with Data Core response = " + response);
        if (uploadSuccess) {
            uploadNextInsurance();
        }
    }

    private void updateInsuranceOnServer(Insurance insurance) {
        AppServices.getBackendService(context).sendInsuranceData(new HttpResponseListener(stateListener) {
            @Override
            public void onResponse(int responseCode, final String response) {
                // On 200 the record is marked synced and takes the etag version only if one was
                // captured. Otherwise its current version is kept.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    insurance.setSynced(true);
                    if (MomentUtil.Companion.getEtagVersion() != null) {
                        insurance.setVersion(MomentUtil.Companion.getEtagVersion());
                    }
                    PririrenLog.d("Backend", "Insurance update response:" + response);
                    saveInsuranceDataCore(insurance, true);
                } else if (responseCode == HttpURLConnection.HTTP_CONFLICT) {
                    logError("Insurance moment version conflict insurance id " + insurance.getId());
                    PririrenLog.d("Backend", "Insurance moment version conflict current version : " + insurance.getVersion());
                    // The local version is stale, so the server's version for this guid is
                    // fetched. The flow then continues in handleVersionConflict or
                    // handleUpdateError.
                    pendingRequest = sendMoment(context, stateListener, insurance.getGuid()).subscribe(
                            serverVersion -> handleVersionConflict(insurance, serverVersion),
                            error -> handleUpdateError(error));


                } else {
                    PririrenLog.d("Backend", "Update InsuranceMoment Failed:" + responseCode);
                    uploadNextInsurance();
                }
            }

            // A numeric server version is written into the record and saved without advancing, and
            // the update is sent again with it. A non-numeric version abandons this record.
            private void handleVersionConflict(Insurance insurance, String serverVersion) throws Exception {
                PririrenLog.d("Backend", "Insurance moment version conflict read new version from server: " + serverVersion);

                if (parseVersion(serverVersion, insurance)) {
                    saveInsuranceDataCore(insurance, false);
                    pendingRequest.dispose();
                    updateInsuranceOnServer(insurance);
                } else {
                    pendingRequest.dispose();
                    uploadNextInsurance();
                }
            }

            private void handleUpdateError(Throwable error) throws Exception {
                PririrenLog.e("Backend Error", error.getMessage());
                pendingRequest.dispose();
                uploadNextInsurance();
            }
        }, insurance);
    }

    private void saveInsuranceDataCore(Insurance insurance, final boolean iscontinueUploading) {
        AppServices.getBackendService(context).getTaskHandler().getInsuranceContainerHelper()
                .updateInsuranceDataCore((responseId, response) -> onDataCoreUpdated(iscontinueUploading, responseId, response), context.getContentResolver(), insurance);
    }

    /**
     * Returns true and sets the version only when the text parses as an int: "7" gives version 7,
     * while "7a" leaves the version unchanged and returns false.
     */
    private boolean parseVersion(String serverVersion, Insurance insurance) {
        boolean isValidVersion = false;
        try {
            int etag = Integer.parseInt(serverVersion);
            insurance.setVersion(etag);
            isValidVersion = true;
        } catch (NumberFormatException e) {
            PririrenLog.e("Backend Error", e.getMessage());
        }
        return isValidVersion;
    }


    private void createInsuranceOnServer(Insurance insurance) {
        AppServices.getBackendService(context).sendInsurance(createInsuranceCallback(insurance), insurance);
    }

    /**
     * Records that already carry a guid are updated. Records without one are created, and the
     * create response supplies the guid.
     */
    private void uploadNextInsurance() {
        if (insurances != null && insurances.size() > insuranceIndex) {
            Insurance insurance = insurances.get(insuranceIndex++);
            if (insurance.getGuid() != null) {
                updateInsuranceOnServer(insurance);
            } else {
                createInsuranceOnServer(insurance);
            }
        } else {
            onComplete();
        }
    }

    @Override
    public void startSync() {
        if (UtilityAppContext.getApplicationCache().getProfile() == null)
            return;
        AppServices.getBackendService(context).getTaskHandler().getInsuranceContainerHelper()
                .getUnsyncedInsurance((responseId, response) -> onUnsyncedLoaded(responseId, response), context.getContentResolver(), UtilityAppContext.getApplicationCache().getProfile().id);
    }

    @Override
    public void onComplete() {
        PririrenLog.d("Backend", "Start uploading ......UploadFlossMomentState");
        stateListener.setCompletionHandler(stateListener.getPrisaVoUploadState());
        stateListener.onStateComplete();
    }
}
