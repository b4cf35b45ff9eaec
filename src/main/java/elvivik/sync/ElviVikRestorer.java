/*
 * Turns brush-head moments from a backend response back into ElviVik records for the cached
 * profile, then bulk-inserts them through the task handler's container helper. handleResponse is
 * the entry point. A missing or empty response ends at once. Otherwise restoreBrushHeads builds
 * one ElviVik per moment, applies each Detail by its type key, stamps the profile id and inserts
 * the whole list. The callback's onComplete is called on the empty, success and exception paths
 * alike.
 */
package elvivik.sync;

import android.content.Context;

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment.ElviVikMomentResponse;
import com.philips.cdp.ohc.pririren.utils.AppServices;
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;

public class ElviVikRestorer {

    private Context context;
    private RestoreCallback callback;
    private String profileId = null;
    private Moments[] moments;
    private ArrayList<ElviVik> brushHeads = new ArrayList<>();

    public interface RestoreCallback {
        void onComplete();
    }

    public ElviVikRestorer(Context context, RestoreCallback callback) {
        this.context = context;
        this.callback = callback;
        // The profile id is read once, here, and is stamped on every brush head this instance
        // restores.
        profileId = AppServices.getCache(context).getProfile().id;
    }

    /**
     * Type keys are matched exactly, case included, so a detail with an unknown key is skipped
     * without a log entry.
     */
    private void applyDetail(final ElviVik elviVik, final Detail detail) {
        switch (detail.type) {
            case "SerialNumber":
                elviVik.setSerialNumber(detail.value);
                break;
            case "Type":
                // The model id is stored as the enum ordinal, which MomentBuilder turns back into
                // a name with values()[id]. An unrecognised name returns null and leaves the model
                // id untouched.
                final PririrenConstants.BRUSH_HEAD_TYPES type = parseElviVikType(detail.value);
                if (type != null)
                    elviVik.setModelId(type.ordinal());
                break;
            case "RingId":
                // Only RingId catches a non-numeric value here. A bad LifetimeUsage, Status or
                // LifeTimeLimit throws out to the catch in restoreBrushHeads instead.
                try {
                    elviVik.setRingId(Integer.parseInt(detail.value));
                } catch (final NumberFormatException ex) {
                    PririrenLog.e("Backend", "Exception while extracting details to moment: " + ex);
                }
                break;
            case "LifetimeUsage":
                elviVik.setLifeTimeUsage(Integer.parseInt(detail.value));
                break;
            case "Status":
                elviVik.setStatus(Integer.parseInt(detail.value));
                break;
            case "LastConnectedTime":
                elviVik.setLastConnectedTime(PririrenDateUtils.parseTimestamp(detail.value));
                break;
            case "LifeTimeLimit":
                elviVik.setLifeTimeLimit(Integer.parseInt(detail.value));
                break;
        }
    }

    /**
     * Maps a backend display name to a BRUSH_HEAD_TYPES constant. Both "Tongue Care" and "Tongue
     * Clean" give TONGUE_CLEAN, and MomentBuilder writes "Tongue Care". Any other name is logged
     * and yields null.
     */
    private PririrenConstants.BRUSH_HEAD_TYPES parseElviVikType(final String value) {
        PririrenConstants.BRUSH_HEAD_TYPES toRet = null;
        switch (value) {
            case "Adaptive Clean":
                toRet = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_CLEAN;
                break;
            case "Adaptive White":
                toRet = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_WHITE;
                break;
            case "Sensitive":
                toRet = PririrenConstants.BRUSH_HEAD_TYPES.SENSITIVE;
                break;
            case "Adaptive Gums":
                toRet = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_GUMS;
                break;
            case "Premium All In One":
                toRet = PririrenConstants.BRUSH_HEAD_TYPES.PREMIUM_ALL_IN_ONE;
                break;
            case "Tongue Care":
            case "Tongue Clean":
                toRet = PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN;
                break;
            default:
                PririrenLog.e("Backend", "default case: " + value);
                break;
        }
        return toRet;
    }

    /**
     * Matches the shape of the bulk-insert callback and logs only the data argument.
     */
    private static void logRestored(final int error, Object data) {
        PririrenLog.d("Utils", "DataResotred for BHS: " + data);
    }

    private void insertBrushHeads() {
        AppServices.getTaskHandler(context).getElviVikContainerHelper().insertBulkBrushHeads(brushHeads, ElviVikRestorer::logRestored, context.getContentResolver());
    }

    /**
     * The whole loop sits in one try. If any moment throws, the loop stops and insertBrushHeads is
     * skipped, so nothing from this response is stored.
     */
    private void restoreBrushHeads() {
        try {
            for (final Moments moment : moments) {
                final ElviVik elviVik = new ElviVik();
                // Each record comes from a backend copy, so it starts out marked as synced.
                elviVik.setSynced(true);
                elviVik.setGuid(moment.getGuid());
                // The version arrives as a string. A non-numeric value throws here and takes the
                // catch path.
                elviVik.setVersion(Integer.parseInt(moment.getVersion()));
                if (moment.getDetails() != null) {
                    for (final Detail detail : moment.getDetails()) {
                        applyDetail(elviVik, detail);
                    }
                }
                elviVik.setProfileId(profileId);
                brushHeads.add(elviVik);
            }
            insertBrushHeads();
            callback.onComplete();
        } catch (Exception ex) {
            PririrenLog.e("Backend", "Exception while restroring the brush head: " + ex.toString());
            callback.onComplete();
        }
    }

    public void handleResponse(final ElviVikMomentResponse response) {
        // A null response, null moments or a zero-length array skips the restore and still signals
        // completion.
        if (response == null || response.getMoments() == null || response.getMoments().length == 0) {
            callback.onComplete();
            return;
        }
        moments = response.getMoments();
        restoreBrushHeads();
    }

}
