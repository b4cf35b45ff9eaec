/*
 * Rebuilds local ElviVik brush-head rows from moments the backend returned and saves them for the
 * current profile in one bulk insert. restoreElviVikMoments checks the response, and
 * storeNextMoment turns each moment into an ElviVik. Each detail goes to extractDetailsToMoment,
 * which reverses the detail types written by ElviVikMomentCreator. saveMomentToDb then hands the
 * whole list to the container helper. An exception during conversion or the insert call skips
 * everything after it.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.TimeUtils;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;

/**
 * Turns backend moments back into ElviVik rows for the current profile and bulk-inserts them.
 * The listener is called once per restore, whether it succeeds, fails or has nothing to restore.
 */
public class ElviVikMomentRestorer {
    private String profileId = null;
    /**
     * Collects every converted head so they go to the database in a single insertBulkBrushHeads
     * call.
     */
    private ArrayList<ElviVik> elviVikArrayList = new ArrayList<>();
    private Moments[] elviVikMoments;
    private Context context;
    private ElviVikMomentRestoreListener restoreListener;

    public ElviVikMomentRestorer(Context context,
                                   ElviVikMomentRestoreListener restoreListener) {

        this.context = context;
        this.restoreListener = restoreListener;
        // The profile id is read once here, so every row this instance restores gets the profile
        // current at construction.
        profileId = AppServices.getCache(context).getProfile().id;
    }

    /**
     * Sets only the ElviVik field named by the detail's type, and types it does not know are
     * ignored. Only RingId catches a non-numeric value. The other integer parses throw
     * NumberFormatException up to storeNextMoment, which then saves none of the batch.
     */
    private void extractDetailsToMoment(ElviVik elviVik, Detail details) {
        switch (details.type) {
            case "SerialNumber":
                elviVik.setSerialNumber(details.value);
                break;

            case "Type":
                PririrenConstants.BRUSH_HEAD_TYPES elviVikType = getType(details.value);
                // An unrecognised label leaves modelId at whatever ElviVik starts with.
                if (elviVikType != null) {
                    elviVik.setModelId(elviVikType.ordinal());
                }
                break;

            case "RingId":
                try {

                    // "3" gives ring id 3. "abc" is logged and the ring id is left unset, while
                    // the remaining details are still read.
                    elviVik.setRingId(Integer.parseInt(details.value));
                } catch (NumberFormatException e) {
                    PririrenLog.e("Backend", "Exception while extracting details to moment: " + e);
                }
                break;

            case "LifetimeUsage":
                elviVik.setLifeTimeUsage(Integer.parseInt(details.value));
                break;

            case "Status":
                elviVik.setStatus(Integer.parseInt(details.value));
                break;

            case "LifeTimeLimit":
                elviVik.setLifeTimeLimit(Integer.parseInt(details.value));
                break;

            case "LastConnectedTime":
                // Reverses the TimeUtils.toTimeString format the creator writes for this detail.
                elviVik.setLastConnectedTime(TimeUtils.parseTimeString(details.value));
                break;
        }
    }

    /**
     * Maps the creator's display labels back to enum constants, and anything else returns null.
     * The model id is stored as the constant's ordinal, matching the creator's values()[modelId]
     * lookup, so both sides depend on the enum's order.
     */
    private PririrenConstants.BRUSH_HEAD_TYPES getType(String value) {
        PririrenConstants.BRUSH_HEAD_TYPES elviVikType = null;
        switch (value) {
            case "Adaptive Clean":
                elviVikType = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_CLEAN;
                break;
            case "Adaptive White":
                elviVikType = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_WHITE;
                break;
            case "Premium All In One":
                elviVikType = PririrenConstants.BRUSH_HEAD_TYPES.PREMIUM_ALL_IN_ONE;
                break;
            case "Tongue Care":
            case "Tongue Clean":
                elviVikType = PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN;
                break;
            case "Adaptive Gums":
                elviVikType = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_GUMS;
                break;
            default:
                elviVikType = null;
                break;
        }
        return elviVikType;
    }

    private void saveMomentToDb() {
        // The callback only logs. The listener is called by storeNextMoment after this call
        // returns, not from this callback.
        AppServices.getTaskHandler(context).getElviVikContainerHelper().insertBulkBrushHeads(elviVikArrayList, (i, brushHeads) -> PririrenLog.d("Utils", "DataResotred for BHS: " + brushHeads), context.getContentResolver());
    }

    private void storeNextMoment() {
        try {
            for (Moments moment : elviVikMoments) {
                ElviVik elviVik = new ElviVik();
                // Rows restored from the backend are marked synced and carry the backend guid.
                elviVik.setSynced(true);
                elviVik.setGuid(moment.getGuid());
                // A missing version means version zero, which the creator leaves out. A
                // non-numeric version throws and abandons the whole batch.
                elviVik.setVersion(moment.getVersion() == null ? 0 : Integer.parseInt(moment.getVersion()));
                // A moment without details still yields a row holding only guid, version, synced
                // flag and profile id.
                if (moment.getDetails() != null) {
                    for (Detail details : moment.getDetails()) {
                        extractDetailsToMoment(elviVik, details);
                    }
                }

                elviVik.setProfileId(profileId);
                elviVikArrayList.add(elviVik);
            }
            saveMomentToDb();
            restoreListener.onRestoreBrushMomentRestored();
        } catch (Exception e) {
            PririrenLog.e("Backend", "Exception while restroring the brush head: " + e.toString());
            // Rows converted before the failure are not saved, because the save runs only after
            // the loop finishes.
            restoreListener.onRestoreBrushMomentRestored();
        }
    }

    public void restoreElviVikMoments(ElviVikMomentResponse elviVikMomentResponse) {

        // A null response, a null moments array or an empty array all end the restore at once with
        // nothing saved.
        if (elviVikMomentResponse == null || elviVikMomentResponse.getMoments() == null || elviVikMomentResponse.getMoments().length == 0) {
            restoreListener.onRestoreBrushMomentRestored();
            return;
        }
        elviVikMoments = elviVikMomentResponse.getMoments();
        storeNextMoment();
    }

    /**
     * Called when a restore attempt ends, with no result passed, so success and failure look the
     * same to the caller.
     */
    public interface ElviVikMomentRestoreListener {
        void onRestoreBrushMomentRestored();


    }

}
