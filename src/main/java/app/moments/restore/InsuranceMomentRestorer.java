/*
 * Restores insurance moments from a server response into local insurance records, one at a time
 * through a callback chain. storeNextMoment takes the next entry, and buildInsuranceFromMoment
 * turns its type/value details into an Insurance. A lookup by company name and id then decides
 * whether to insert a new record or merge into the first existing one. The store and update
 * callbacks both call storeNextMoment again. When the array is used up, checkNextMomentType moves
 * the restore manager to the ElviVik state. Entries without details, or that throw while being
 * built, are skipped.
 */
package app.moments.restore;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MomentResponse;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InsuranceMomentRestorer extends BaseRestoreTask {

    /**
     * Entries of the current response; filled by onResponse before the chain starts.
     */
    private Moments[] moments;

    /**
     * Position of the next entry to store; it only increases.
     */
    private int momentIndex = 0;

    public InsuranceMomentRestorer(final Context context, DataRestoreManager dataRestoreManager) {
        super(context, dataRestoreManager, MomentResponse.class);
    }

    @Override
    protected void registerSync() {
        // Passes the inherited request to sendInsuranceMoment on the backend service.
        AppServices.getBackendService(context).sendInsuranceMoment(request);
    }

    @Override
    public void checkNextMomentType() {
        PririrenLog.v("Backend", "checkForNextMomentType ");
        // Sets the next state first, then asks the manager to check for existing moments.
        dataRestoreManager.updateRestoreState(dataRestoreManager.getElviVikState());
        dataRestoreManager.checkForExistingMoment();
    }

    @Override
    public RestoreState getRestoreState() {
        return RestoreState.RESTORE_STATE_INSURANCE;
    }

    @Override
    protected void onResponse(final Object response) {
        moments = ((MomentResponse) response).getMoments();
        // A null or empty array skips straight to onEmptyResponse.
        if (moments != null && moments.length > 0) {
            processNextMoment();
        } else {
            onEmptyResponse();
        }
    }

    @Override
    public void processNextMoment() {
        storeNextMoment();
    }

    private void storeInsurance2(final Insurance currentInsurance) {
        PririrenLog.v("Backend", "storeInsuranceMomentLocally ");
        // Inserts a new record; the callback continues the chain when the insert reports back.
        AppServices.getTaskHandler(context).getInsuranceContainerHelper().storeInsurance(currentInsurance,
                (index, data) -> onInsuranceStored(index, data),
                context.getContentResolver());
    }

    private void onInsuranceStored(final int index, final Object data) {
        PririrenLog.v("Backend", "storeInsuranceMomentLocally inserted ");
        storeNextMoment();
    }

    private void onInsuranceUpdated(final int index, final Object data) {
        // Completion of an update to an existing record likewise continues with the next entry.
        storeNextMoment();
    }

    private void storeMoment(final Moments currentMoment) {
        PririrenLog.v("Backend", "storeDataCoreMomentLocally ");
        // Only entries with a non-null details list are built; others are skipped.
        if (currentMoment != null) {
            if (currentMoment.getDetails() != null) {
                buildInsuranceFromMoment(currentMoment);
                return;
            }
        }
        storeNextMoment();
    }

    private void buildInsuranceFromMoment(final Moments
                                                  currentMoment) {

        // Any exception while building or querying, for example from a null element in the details
        // list, is logged, and the entry is skipped so the chain keeps going.
        try {
            final Insurance currentInsurance = new Insurance();
            currentInsurance.setGuid(currentMoment.getGuid());
            final String version = currentMoment.getVersion();
            parseInsuranceVersion(currentInsurance, version);

            // Details are flattened into a type-to-value map; when a type repeats the last value
            // wins, and missing types read as null below.
            final HashMap<String, String> productMapping = new HashMap<>(7);
            final List<Detail> details = currentMoment.details;
            for (final Detail detail : details) {
                productMapping.put(detail.type, detail.value);
            }

            String companyName = productMapping.get("company");
            PririrenLog.d("Backend", "Insurance Company:" + companyName);

            // A missing company is replaced by an empty name and reported as a technical error, so
            // the name passed to the lookup below is "" rather than null.
            if (companyName == null) {
                companyName = "";
                AnalyticsTracker.trackAction("sendData", "technicalError",
                        "Company name is null for Insurance moment.");
            }

            currentInsurance.setInsuranceName(companyName);

            final String insuranceId = productMapping.get("id");
            PririrenLog.d("Backend", "Insurance Id:" + insuranceId);
            currentInsurance.setInsuranceId(insuranceId);

            final String subgroup1 = productMapping.get("subgroup1");
            PririrenLog.d("Backend", "Insurance subgroup1:" + subgroup1);
            currentInsurance.setSubGroup1(subgroup1);

            final String subgroup2 = productMapping.get("subgroup2");
            PririrenLog.d("Backend", "Insurance subgroup2:" + subgroup2);
            currentInsurance.setSubGroup2(subgroup2);

            final String str_consent_state = productMapping.get("consent");
            PririrenLog.d("Backend", "Consent State:" + str_consent_state);

            // "TRUE" or "true" stores 1, and any other value such as "yes" stores 0; a missing
            // consent leaves the Insurance's default untouched.
            if (null != str_consent_state) {
                final boolean consentState = str_consent_state.equalsIgnoreCase("true");
                currentInsurance.setConsent(consentState ? 1 : 0);
            }

            final String consent_start = productMapping.get
                    ("consent_start");
            PririrenLog.d("Backend", "Consent Start:" + consent_start);
            // The three consent dates are parsed even when absent, so parseTimestamp receives null
            // for a missing key.
            final long consentStart = PririrenDateUtils.parseTimestamp(consent_start);
            currentInsurance.setConsentStart(consentStart);

            final String consent_edited = productMapping.get
                    ("consent_edited");
            PririrenLog.d("Backend", "Consent Edited:" + consent_edited);
            final long consentEdited = PririrenDateUtils.parseTimestamp(consent_edited);
            currentInsurance.setConsentEdited(consentEdited);

            final String consent_end = productMapping.get
                    ("consent_end");
            PririrenLog.d("Backend", "Consent End:" + consent_end);
            final long consentEnd = PririrenDateUtils.parseTimestamp(consent_end);
            currentInsurance.setConsentEnd(consentEnd);

            final String strUserState = productMapping.get("2xUserState");
            PririrenLog.d("Backend", "Insurance 2xUserState:" + strUserState);
            currentInsurance.setUserState(strUserState);

            final String strDpAppointmentStatus = productMapping.get("DpAppointmentStatus");
            PririrenLog.d("Backend", "Insurance DpAppointmentStatus:" + strDpAppointmentStatus);
            currentInsurance.setDpAppointmentStatus(strDpAppointmentStatus);

            final String strDpAppointmentResponse = productMapping.get
                    ("DpAppointmentResponse");
            PririrenLog.d("Backend", "Insurance DpAppointmentResponse:" + strDpAppointmentResponse);
            currentInsurance.setDpAppointmentResponse(strDpAppointmentResponse);

            final String programCode = productMapping.get("programCode");
            PririrenLog.d("Backend", "Insurance programCode:" + programCode);
            currentInsurance.setProgramCode(programCode);

            final String onboardTimestamp = productMapping.get("onboardTimeStamp");
            PririrenLog.d("Backend", "Insurance onboardTimeStamp:" + onboardTimestamp);

            // Unlike the consent dates, the onboard time is only parsed and set when present.
            if (null != onboardTimestamp) {
                final long onboardedTimeStamp = PririrenDateUtils.parseTimestamp(onboardTimestamp);
                currentInsurance.setOnboardedTimeStamp(onboardedTimeStamp);
            }

            currentInsurance.setSynced(true);

            currentInsurance.setProfileId(AppServices.getCache(context).getProfile().id);

            // The lookup result arrives in the callback, which captures currentInsurance so it can
            // be inserted or merged.
            AppServices.getTaskHandler(context).getInsuranceContainerHelper().getInsuranceForNameId(
                    (index, data) -> onInsuranceQueried(currentInsurance, index, data),
                    context.getContentResolver(),
                    currentInsurance.getInsuranceName(),
                    currentInsurance.getInsuranceId());
        } catch (final Exception exception) {
            PririrenLog.d("Backend", "Error in Storing Insurance Moment:" + exception);
            storeNextMoment();
        }
    }

    private void onInsuranceQueried(final Insurance currentInsurance, final int index, final Object data) {
        // A null result or an empty list means no stored record matches the name and id, so a new
        // one is inserted; otherwise the first match is merged and updated.
        if (null == data) {
            storeInsurance2(currentInsurance);
        } else {
            final ArrayList<?> insuranceList = (ArrayList) data;
            if (null != insuranceList && !insuranceList.isEmpty()) {
                final Insurance details = mergeInsurance(insuranceList, currentInsurance);
                AppServices.getTaskHandler(context).getInsuranceContainerHelper().updateInsuranceDataCore(
                        (i, d) -> onInsuranceUpdated(i, d),
                        context.getContentResolver(), details);
            } else {
                storeInsurance2(currentInsurance);
            }
        }
    }

    private static Insurance mergeInsurance(final ArrayList<?> insuranceList, final Insurance currentInsurance) {

        // Only the first match is used. The server's guid, version, user state and appointment
        // fields overwrite it. The stored record keeps its own name, id, subgroups, consent
        // fields, program code and onboard time.
        final Insurance existingInsurance = (Insurance) insuranceList.get(0);
        existingInsurance.setGuid(currentInsurance.getGuid());
        existingInsurance.setVersion(currentInsurance.getVersion());

        existingInsurance.setUserState(currentInsurance.getUserState());
        existingInsurance.setDpAppointmentStatus(currentInsurance.getDpAppointmentStatus());
        existingInsurance.setDpAppointmentResponse(currentInsurance.getDpAppointmentResponse());

        boolean existingConsentState = (existingInsurance.getConsent() != 0) ? true : false;
        boolean incomingConsentState = (currentInsurance.getConsent() != 0) ? true : false;

        // Consent is compared as zero versus non-zero. Existing 2 and incoming 1 count as equal,
        // so the record is marked synced. Existing 1 and incoming 0 leave it unsynced.
        existingInsurance.setSynced(existingConsentState == incomingConsentState);

        return existingInsurance;
    }

    private void parseInsuranceVersion(final Insurance currentInsurance,
                                       final String version) {
        try {
            // A null or non-numeric version is logged and leaves the version unset; building
            // continues.
            currentInsurance.setVersion(Integer.parseInt(version));
        } catch (final NumberFormatException exception) {
            PririrenLog.printStackTrace(exception);
        }
    }

    private void storeNextMoment() {
        // Once momentIndex reaches the length, the chain ends in checkNextMomentType; storeMoment
        // and the store and update callbacks all lead back here.
        if (moments.length > momentIndex) {
            PririrenLog.v("Backend", "storeNextMoments ");
            storeMoment(moments[momentIndex++]);
        } else {
            checkNextMomentType();
        }
    }
}
